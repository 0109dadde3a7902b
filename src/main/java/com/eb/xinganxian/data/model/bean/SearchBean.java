/*
 * Holds an int code, a message and a DataBean that groups lists of goods, stores, articles and
 * services, plus a totalNum string. Every nested type is a plain holder, and each getter returns
 * what the matching setter last stored, so unset lists read as null and unset numbers read as
 * zero. Its nested entries have the same shape as those in MyCollectsBean, but several shared
 * field names use different Java types here. For that reason, entries of one type cannot be handed
 * to code written for the other without conversion.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class SearchBean {

    private int code;
    /**
     * Null until setData is called, so callers must check it before reading any list.
     */
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The four lists are independent, and any of them may be null or empty while others are
     * filled.
     */
    public static class DataBean {
        private List<GoodList> goodList;
        private List<StoreList> storeList;
        private List<ArticleList> articleList;
        private List<ServiceList> serviceList;
        /**
         * A string rather than a count; nothing here checks it against the sizes of the four
         * lists, so the two can disagree.
         */
        private String totalNum;

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public List<GoodList> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodList> goodList) {
            this.goodList = goodList;
        }

        public List<StoreList> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<StoreList> storeList) {
            this.storeList = storeList;
        }

        public List<ArticleList> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleList> articleList) {
            this.articleList = articleList;
        }

        public List<ServiceList> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<ServiceList> serviceList) {
            this.serviceList = serviceList;
        }

        /**
         * In this service entry directStore is an int, while distance and beautySales are strings,
         * the reverse of the types used for those names in the MyCollectsBean service entry. For
         * example, a distance of "1.5" must be parsed before it can be compared numerically.
         */
        public static class ServiceList {
            private int beautyId;
            private int directStore;
            /**
             * beautyimages and beautyImage are separate fields whose names differ only in one
             * letter's case, and each has its own getter and setter.
             */
            private String beautyimages;
            private String beautyImage;
            private String distance;
            private int scoringIndex;
            private String beautyName;
            private String beautySales;

            public int getDirectStore() {
                return directStore;
            }

            public void setDirectStore(int directStore) {
                this.directStore = directStore;
            }

            public int getBeautyId() {
                return beautyId;
            }

            public void setBeautyId(int beautyId) {
                this.beautyId = beautyId;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getScoringIndex() {
                return scoringIndex;
            }

            public void setScoringIndex(int scoringIndex) {
                this.scoringIndex = scoringIndex;
            }

            public String getBeautyImage() {
                return beautyImage;
            }

            public void setBeautyImage(String beautyImage) {
                this.beautyImage = beautyImage;
            }

            public String getBeautyimages() {
                return beautyimages;
            }

            public void setBeautyimages(String beautyimages) {
                this.beautyimages = beautyimages;
            }

            public String getBeautyName() {
                return beautyName;
            }

            public void setBeautyName(String beautyName) {
                this.beautyName = beautyName;
            }

            public String getBeautySales() {
                return beautySales;
            }

            public void setBeautySales(String beautySales) {
                this.beautySales = beautySales;
            }
        }

        /**
         * Same fields as the article entry in MyCollectsBean, all strings except the int ticleId.
         */
        public static class ArticleList {
            private String collectState;

            public String getCollectState() {
                return collectState;
            }

            public void setCollectState(String collectState) {
                this.collectState = collectState;
            }

            private String dateTime;
            private String ticleName;
            private int ticleId;
            private String daily;
            private String ticleimages;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getTicleName() {
                return ticleName;
            }

            public void setTicleName(String ticleName) {
                this.ticleName = ticleName;
            }

            public int getTicleId() {
                return ticleId;
            }

            public void setTicleId(int ticleId) {
                this.ticleId = ticleId;
            }

            public String getDaily() {
                return daily;
            }

            public void setDaily(String daily) {
                this.daily = daily;
            }

            public String getTicleimages() {
                return ticleimages;
            }

            public void setTicleimages(String ticleimages) {
                this.ticleimages = ticleimages;
            }
        }

        /**
         * Store entry with only a name, an id and images; unlike the store entry in MyCollectsBean
         * it has no address or phone fields.
         */
        public static class StoreList {
            private String storeName;
            private int storeId;
            private String storeimages;

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreimages() {
                return storeimages;
            }

            public void setStoreimages(String storeimages) {
                this.storeimages = storeimages;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }
        }

        /**
         * Goods entry: goodsprice is kept as text, so any sum or sort by price must parse it
         * first.
         */
        public static class GoodList {

            private int goodsId;
            private String goodsName;
            private String goodsimages;
            private String goodsprice;

            public String getGoodsprice() {
                return goodsprice;
            }

            public void setGoodsprice(String goodsprice) {
                this.goodsprice = goodsprice;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsimages() {
                return goodsimages;
            }

            public void setGoodsimages(String goodsimages) {
                this.goodsimages = goodsimages;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }
    }
}
