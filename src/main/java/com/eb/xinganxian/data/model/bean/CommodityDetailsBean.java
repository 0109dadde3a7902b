/*
 * Nests one DataBean under data, which holds a product's own fields plus two lists of further
 * static beans, content and guigeList. Every class here exposes its fields through getters only,
 * and the prices and image fields stay plain strings with no parsing or splitting done in the
 * bean.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class CommodityDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All fields are private with getters and no setters, so they can be set only by reflection or
     * from inside the class.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * Kept as a String, as is GuigeListBean.price, so any arithmetic needs parsing first.
         */
        private String price;
        private String shopName;
        private String storeId;
        private String goodDetail;
        private String goodDetailImages;
        private String imgs;
        private String collectState;
        private int payNum;
        /**
         * Both lists stay null, not empty, when never set, so check before iterating.
         */
        private List<ContentBean> content;
        private List<GuigeListBean> guigeList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getShopName() {
            return shopName;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getGoodDetail() {
            return goodDetail;
        }

        public String getGoodDetailImages() {
            return goodDetailImages;
        }

        public String getImgs() {
            return imgs;
        }

        public String getCollectState() {
            return collectState;
        }

        public int getPayNum() {
            return payNum;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public List<GuigeListBean> getGuigeList() {
            return guigeList;
        }

        public static class ContentBean {

            private String content;
            private String contentImages;
            private String imp;
            private String scale;
            /**
             * time is a long, while every other ContentBean field is a String.
             */
            private long time;
            private String userName;

            public String getContent() {
                return content;
            }

            public String getContentImages() {
                return contentImages;
            }

            public String getImp() {
                return imp;
            }

            public String getScale() {
                return scale;
            }

            public long getTime() {
                return time;
            }

            public String getUserName() {
                return userName;
            }
        }

        public static class GuigeListBean {

            /**
             * id here is a String, unlike the int id of DataBean.
             */
            private String id;
            private String guige;
            private String price;

            public String getId() {
                return id;
            }

            public String getGuige() {
                return guige;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
