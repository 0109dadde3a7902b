/*
 * Holds an int code, a message and a DataBean payload that groups four separate lists of entries:
 * articles, goods, services and stores. Each nested type is a plain holder whose getters return
 * exactly what the matching setter last stored, with no checks or conversion, so a list field
 * stays null and a number stays zero until it is set. Callers reach an item through getData, then
 * one of the four list getters, then the element's own getters. Any level can be null, so each
 * step needs its own check.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class MyCollectsBean {

    /**
     * Starts at zero when never set, so this class alone cannot tell a real zero from a missing
     * value.
     */
    private int code;
    /**
     * Null until setData is called; getData hands back the same DataBean object, so edits made
     * through it change this bean.
     */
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

    /**
     * The four lists are independent: one can be null or empty while another is filled, and no
     * count ties them together.
     */
    public static class DataBean {
        /**
         * These list fields keep the reference passed to their setters and return it unchanged, so
         * a caller adding to a returned list changes the contents of this bean.
         */
        private List<ArticleListBean> articleList;
        private List<GoodListBean> goodList;
        private List<ServiceListBean> serviceList;
        private List<StoreListBean> storeList;

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodListBean> goodList) {
            this.goodList = goodList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<ServiceListBean> serviceList) {
            this.serviceList = serviceList;
        }

        public List<StoreListBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<StoreListBean> storeList) {
            this.storeList = storeList;
        }

        /**
         * Store entry: storeId is an int and the other four fields are strings, including phone
         * and images, which are kept as raw text with no parsing.
         */
        public static class StoreListBean {

            private int storeId;
            private String storeName;
            private String storeaddress;
            private String storeimages;
            private String storephone;

            public String getStorephone() {
                return storephone;
            }

            public void setStorephone(String storephone) {
                this.storephone = storephone;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getStoreimages() {
                return storeimages;
            }

            public void setStoreimages(String storeimages) {
                this.storeimages = storeimages;
            }

            public String getStoreaddress() {
                return storeaddress;
            }

            public void setStoreaddress(String storeaddress) {
                this.storeaddress = storeaddress;
            }
        }

        /**
         * Service entry. beautyimages and beautyImage are two distinct fields whose names differ
         * only in the case of one letter, each with its own getter and setter, so code must pick
         * the one it needs by its exact name.
         */
        public static class ServiceListBean {

            private int beautyId;
            private String beautyName;
            private String beautyimages;
            private String beautyImage;
            private int beautySales;
            private int scoringIndex;
            /**
             * A double that reads 0.0 when unset; this class fixes no unit for it.
             */
            private double distance;
            /**
             * Held as a string here, while the service entry in SearchBean keeps a field of the
             * same name as an int, so values cannot move between the two types without conversion.
             */
            private String directStore;

            public String getDirectStore() {
                return directStore;
            }

            public void setDirectStore(String directStore) {
                this.directStore = directStore;
            }

            public int getBeautyId() {
                return beautyId;
            }

            public void setBeautyId(int beautyId) {
                this.beautyId = beautyId;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public int getScoringIndex() {
                return scoringIndex;
            }

            public void setScoringIndex(int scoringIndex) {
                this.scoringIndex = scoringIndex;
            }

            public int getBeautySales() {
                return beautySales;
            }

            public void setBeautySales(int beautySales) {
                this.beautySales = beautySales;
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
        }

        /**
         * Article entry: collectState and dateTime are strings, so any state comparison or date
         * handling must parse them outside this class.
         */
        public static class ArticleListBean {

            private String collectState;
            private String dateTime;
            private String ticleName;
            private int ticleId;
            private String daily;
            private String ticleimages;

            public String getCollectState() {
                return collectState;
            }

            public void setCollectState(String collectState) {
                this.collectState = collectState;
            }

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

        public static class GoodListBean {

            private String goodsName;
            private String goodsimages;
            private int goodsId;
            /**
             * The price is text, so arithmetic on it needs parsing first, and a non-numeric value
             * only fails at that point.
             */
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
