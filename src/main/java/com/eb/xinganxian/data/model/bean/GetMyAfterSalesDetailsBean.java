/*
 * Holds one after-sales record under data: times, consignee and refund fields as Strings, freight
 * and refundprice as doubles, totalnumber as an int, and a shopData list of ShopDataBean goods
 * lines. Everything is read through getters only.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class GetMyAfterSalesDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * addTime, payTime and cancelTime are plain Strings, so no date parsing or ordering
         * happens in this bean.
         */
        private String addTime;
        private String payTime;
        private String cancelTime;
        private String note;
        private String orderNumber;
        private String consigneeName;
        private String deliveryArea;
        private String phone;
        /**
         * refundtion, refundtype, refundwhy and refundRemark are all free Strings, with no fixed
         * set of values defined here.
         */
        private String refundtion;
        private String refundtype;
        private String refundwhy;
        private String refundRemark;
        private String refundFreightsn;
        /**
         * refundimages is one String, not a list, even though shopData beside it is a list.
         */
        private String refundimages;
        private double freight;
        /**
         * refundprice is a double kept apart from freight; nothing here adds the two.
         */
        private double refundprice;
        private int totalnumber;
        /**
         * Stays null, not empty, when unset, so iterate only after a null check.
         */
        private List<ShopDataBean> shopData;

        public String getAddTime() {
            return addTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getNote() {
            return note;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getDeliveryArea() {
            return deliveryArea;
        }

        public String getPhone() {
            return phone;
        }

        public String getRefundtion() {
            return refundtion;
        }

        public String getRefundtype() {
            return refundtype;
        }

        public String getRefundwhy() {
            return refundwhy;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        public String getRefundFreightsn() {
            return refundFreightsn;
        }

        public String getRefundimages() {
            return refundimages;
        }

        public double getFreight() {
            return freight;
        }

        public double getRefundprice() {
            return refundprice;
        }

        public int getTotalnumber() {
            return totalnumber;
        }

        public List<ShopDataBean> getShopData() {
            return shopData;
        }

        public static class ShopDataBean {

            /**
             * goodsId is an int here, unlike the String goodsId in GetMyAfterSalesBean's goods
             * lines.
             */
            private int goodsId;
            private String goodsname;
            private String goodsParameter;
            private String goodsimages;
            /**
             * goodsNum is the count field here, where the other goods beans use number.
             */
            private int goodsNum;
            private double price;

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsParameter() {
                return goodsParameter;
            }

            public String getGoodsimages() {
                return goodsimages;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
