/*
 * Lists orders under data as DataBean entries, each with shop fields, totals, freight details, a
 * note and a list of GoodsBean lines. Unlike the other beans here, both nested classes are
 * Serializable and have a public no-argument constructor and a setter for each field. An order can
 * therefore be built empty, changed field by field, and put into a Bundle or Intent extra with
 * putExtra.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.io.Serializable;
import java.util.List;

public class GetMyOrderBean extends BaseBean {

    /**
     * The outer bean is not Serializable; only DataBean and GoodsBean are, so only orders, not
     * this whole response, can go through Java serialization.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and any field
     * change makes older serialized forms unreadable.
     */
    public static class DataBean implements Serializable {

        private String ordersn;
        private String orderId;
        private String shopId;
        private String shopname;
        private String shopimages;
        /**
         * state and total are Strings here, where GetMyAfterSalesBean uses an int state and a
         * double total.
         */
        private String state;
        private String total;
        private int totalnumber;
        private double freight;
        private String freightSn;
        private String freightCompanyName;
        private String note;
        /**
         * GoodsBean is Serializable too, so the whole order serializes, provided the List instance
         * given is itself Serializable, as ArrayList is.
         */
        private List<GoodsBean> goods;

        /**
         * The explicit public no-argument constructor lets the bean be created empty and then
         * filled through the setters.
         */
        public DataBean() {
        }

        public String getOrdersn() {
            return ordersn;
        }

        /**
         * Setters store the value as given, without null or format checks, and replace any earlier
         * value.
         */
        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopimages() {
            return shopimages;
        }

        public void setShopimages(String shopimages) {
            this.shopimages = shopimages;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getTotalnumber() {
            return totalnumber;
        }

        public void setTotalnumber(int totalnumber) {
            this.totalnumber = totalnumber;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public String getFreightSn() {
            return freightSn;
        }

        public void setFreightSn(String freightSn) {
            this.freightSn = freightSn;
        }

        public String getFreightCompanyName() {
            return freightCompanyName;
        }

        public void setFreightCompanyName(String freightCompanyName) {
            this.freightCompanyName = freightCompanyName;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getGoods().
         */
        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Static, so it serializes without pulling in an enclosing instance.
         */
        public static class GoodsBean implements Serializable {

            private String goodsId;
            private String goodsName;
            private String goodsParameter;
            private String goodsimages;
            private int number;
            /**
             * price is a double and number an int; no line total is derived here.
             */
            private double price;
            /**
             * Each goods line keeps its own ordersn next to the one on its DataBean; nothing here
             * keeps the two in step.
             */
            private String ordersn;

            public GoodsBean() {
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsParameter() {
                return goodsParameter;
            }

            public void setGoodsParameter(String goodsParameter) {
                this.goodsParameter = goodsParameter;
            }

            public String getGoodsimages() {
                return goodsimages;
            }

            public void setGoodsimages(String goodsimages) {
                this.goodsimages = goodsimages;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public void setOrdersn(String ordersn) {
                this.ordersn = ordersn;
            }
        }
    }
}
