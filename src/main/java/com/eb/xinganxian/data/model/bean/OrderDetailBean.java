/*
 * Extends BaseBean with one DataBean describing an order. It holds three time strings (addTime,
 * payTime, cancelTime), address, userName, phone, note, orderNumber, courierNumber and way. It
 * also holds freight and total as doubles, and a list of GoodListBean lines. Each line gives
 * goodsId, goodsName, goodsParameter, goodsimages, an int number and a double price. Everything is
 * read through getters; nothing here computes or checks totals, and each field keeps its Java
 * default until written from outside.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class OrderDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String addTime;
        private String payTime;
        private String cancelTime;
        private String address;
        private String userName;
        private String phone;
        private String note;
        private String orderNumber;
        private String courierNumber;
        private String way;
        private double freight;
        /**
         * total and freight are separate doubles. For example, a total of 0.0 may mean the field
         * was never assigned, since 0.0 is the default.
         */
        private double total;
        private List<GoodListBean> goodList;

        public String getAddTime() {
            return addTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getAddress() {
            return address;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getNote() {
            return note;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCourierNumber() {
            return courierNumber;
        }

        public String getWay() {
            return way;
        }

        public double getFreight() {
            return freight;
        }

        public double getTotal() {
            return total;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public static class GoodListBean {

            /**
             * goodsId is a String here while ShoppingCarBean.CarsBean.goodsid is an int, so
             * matching the two needs parsing.
             */
            private String goodsId;
            private String goodsName;
            private String goodsParameter;
            private String goodsimages;
            /**
             * number and price are stored per line, but no subtotal is kept. A line with number 2
             * and price 19.9 gives 39.8 only if the caller multiplies, with double rounding in
             * mind.
             */
            private int number;
            private double price;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsParameter() {
                return goodsParameter;
            }

            public String getGoodsimages() {
                return goodsimages;
            }

            public int getNumber() {
                return number;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
