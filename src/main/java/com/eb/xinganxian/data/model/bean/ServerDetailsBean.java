/*
 * Holds the details of one service: an int code, a message and a DataBean with names, ids, prices,
 * counts, a score, an address and a list of CommentsBean entries. Every getter returns the value
 * its setter last stored, with no checks, so numbers start at zero while strings and the comment
 * list start at null. The fields mix types: some ids are strings and some are ints, and prices
 * appear both as a string and as a double. Callers must therefore convert values before comparing
 * them.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class ServerDetailsBean {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String collectState;
        /**
         * shopId is an int while serverId and serverguigeId are strings, so ids from this class
         * cannot be compared with each other without conversion.
         */
        private int shopId;
        private String shopName;
        private String serverguigeId;
        private String serverName;
        private String serverguige;
        /**
         * The field name begins with a capital letter while its accessors are getCoodfees and
         * setCoodfees, so anything that reads fields by name sees the capitalised form.
         */
        private int Coodfees;
        /**
         * price is a string while groupPrice is a double; showing or comparing the two side by
         * side needs price parsed first, and a malformed price only fails at that point.
         */
        private String price;
        private String serverImage;
        private double groupPrice;
        private String serverId;
        private String adderss;
        /**
         * A float that reads 0.0 when unset, so an unscored service and a score of zero look the
         * same here.
         */
        private float comscore;
        /**
         * diffNumber, fullNumber and number are stored separately, and nothing here keeps any
         * relation among them, so each must be set on its own.
         */
        private int diffNumber;
        private int fullNumber;
        private String serverType;
        private int number;
        /**
         * Keeps the reference passed to setComments; it is null until set, and edits made through
         * getComments change this bean.
         */
        private List<CommentsBean> comments;
        private String serverjieshou;

        public String getCollectState() {
            return collectState;
        }

        public void setCollectState(String collectState) {
            this.collectState = collectState;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getServerguigeId() {
            return serverguigeId;
        }

        public void setServerguigeId(String serverguigeId) {
            this.serverguigeId = serverguigeId;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getServerguige() {
            return serverguige;
        }

        public void setServerguige(String serverguige) {
            this.serverguige = serverguige;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public String getServerjieshou() {
            return serverjieshou;
        }

        public void setServerjieshou(String serverjieshou) {
            this.serverjieshou = serverjieshou;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getCoodfees() {
            return Coodfees;
        }

        public void setCoodfees(int Coodfees) {
            this.Coodfees = Coodfees;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getServerImage() {
            return serverImage;
        }

        public void setServerImage(String serverImage) {
            this.serverImage = serverImage;
        }

        public double getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getServerType() {
            return serverType;
        }

        public void setServerType(String serverType) {
            this.serverType = serverType;
        }

        public float getComscore() {
            return comscore;
        }

        public void setComscore(float comscore) {
            this.comscore = comscore;
        }

        public int getDiffNumber() {
            return diffNumber;
        }

        public void setDiffNumber(int diffNumber) {
            this.diffNumber = diffNumber;
        }

        public int getFullNumber() {
            return fullNumber;
        }

        public void setFullNumber(int fullNumber) {
            this.fullNumber = fullNumber;
        }

        public String getAdderss() {
            return adderss;
        }

        public void setAdderss(String adderss) {
            this.adderss = adderss;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * Comment entry whose six fields are all strings, including commindex and commdate, so any
         * numeric or date use must parse them outside this class.
         */
        public static class CommentsBean {

            private String commName;
            private String commThumb;
            private String commindex;
            private String comment;
            private String commdate;
            private String commeimages;

            public String getCommThumb() {
                return commThumb;
            }

            public void setCommThumb(String commThumb) {
                this.commThumb = commThumb;
            }

            public String getCommName() {
                return commName;
            }

            public void setCommName(String commName) {
                this.commName = commName;
            }

            public String getCommindex() {
                return commindex;
            }

            public void setCommindex(String commindex) {
                this.commindex = commindex;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCommeimages() {
                return commeimages;
            }

            public void setCommeimages(String commeimages) {
                this.commeimages = commeimages;
            }

            public String getCommdate() {
                return commdate;
            }

            public void setCommdate(String commdate) {
                this.commdate = commdate;
            }
        }
    }
}
