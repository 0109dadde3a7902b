/*
 * Holds a response split in two top-level parts. data is a list of DataBean products (productsId,
 * productName, productPrice, images). shopData is one ShopDataBean for the shop itself (shopId,
 * shopName, shopLogo, shopImgs, collectState). The two sit side by side rather than one inside the
 * other, so either can be null independently of the other. Getters only.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class ShopDetailsBean {
    private int code;
    private String message;
    private List<DataBean> data;
    private ShopDataBean shopData;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public ShopDataBean getShopData() {
        return shopData;
    }

    public static class DataBean {
        private int productsId;
        private String productName;
        /**
         * productPrice is a String, so totals or comparisons need parsing.
         */
        private String productPrice;
        private String images;

        public int getProductsId() {
            return productsId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getImages() {
            return images;
        }
    }

    public static class ShopDataBean {
        /**
         * shopId is a String here, while other beans in this package hold shop ids as int, so
         * matching against them needs parsing.
         */
        private String shopId;
        private String shopName;
        private String shopLogo;
        private String shopImgs;
        /**
         * An int here but a String in InquiryMotorBean.DataBean; its default is 0 when unassigned.
         */
        private int collectState;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopImgs() {
            return shopImgs;
        }

        public int getCollectState() {
            return collectState;
        }
    }
}
