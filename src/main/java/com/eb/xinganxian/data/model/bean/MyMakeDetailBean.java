/*
 * Extends BaseBean with one DataBean describing a single record. It holds shopId and shopName,
 * plateNumber, several time values, couponMoney, totalprice, and a list of ShopServiceListBean
 * items with name, images, price, spec, type and address. Times come in two forms: dateTime is a
 * long, while addTime, payTime and cancelTime are strings. Money values are doubles. No setters or
 * constructors appear, so every field keeps its default (0, 0.0 or null) unless written from
 * outside.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class MyMakeDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int shopId;
        private String shopName;
        private String plateNumber;
        /**
         * dateTime is a long while the three other times are strings, so do not assume they share
         * one format.
         */
        private long dateTime;
        private String addTime;
        private String payTime;
        private String cancelTime;
        /**
         * Nothing in this class links couponMoney to totalprice or to the item prices; any check
         * that they agree must be made by the caller. A value of 0.0 can also mean the field was
         * never assigned.
         */
        private double couponMoney;
        private double totalprice;
        private List<ShopServiceListBean> shopServiceList;

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public long getDateTime() {
            return dateTime;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public double getCouponMoney() {
            return couponMoney;
        }

        public double getTotalprice() {
            return totalprice;
        }

        public List<ShopServiceListBean> getShopServiceList() {
            return shopServiceList;
        }

        public static class ShopServiceListBean {

            private String name;
            private String images;
            /**
             * price is a double here, while GetMyServerPackageDetailsBean and
             * ServerCardDetailsBean keep item prices as strings.
             */
            private double price;
            private String spec;
            private String type;
            private String address;

            public String getName() {
                return name;
            }

            public String getImages() {
                return images;
            }

            public double getPrice() {
                return price;
            }

            public String getSpec() {
                return spec;
            }

            public String getType() {
                return type;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
