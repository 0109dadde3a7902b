/*
 * Lists after-sales orders under data as DataBean entries, each with shop details, totals, refund
 * freight details and a list of GoodsBean lines. Ids are Strings, while money fields are doubles,
 * and every value is read through getters only.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class GetMyAfterSalesBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ordersn;
        private String orderId;
        private String shopId;
        private String shopname;
        private String shopimages;
        /**
         * state is an int here, while evaluateState beside it is a String.
         */
        private int state;
        private String evaluateState;
        /**
         * total and freight are doubles, unlike the String total of an order in GetMyOrderBean.
         */
        private double total;
        /**
         * totalnumber is a separate int count; nothing here derives it from the goods list.
         */
        private int totalnumber;
        private double freight;
        /**
         * refundFreightsn and refundFreightCompany are Strings that stay null until set.
         */
        private String refundFreightsn;
        private String refundFreightCompany;
        private List<GoodsBean> goods;

        public String getOrdersn() {
            return ordersn;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopimages() {
            return shopimages;
        }

        public int getState() {
            return state;
        }

        public String getEvaluateState() {
            return evaluateState;
        }

        public double getTotal() {
            return total;
        }

        public int getTotalnumber() {
            return totalnumber;
        }

        public double getFreight() {
            return freight;
        }

        public String getRefundFreightsn() {
            return refundFreightsn;
        }

        public String getRefundFreightCompany() {
            return refundFreightCompany;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * GoodsBean carries an ordersn of its own alongside the goods fields.
         */
        public static class GoodsBean {

            private String goodsId;
            private String goodsName;
            private String goodsParameter;
            private String goodsimages;
            private int number;
            /**
             * price is a double and number an int; no line total is computed here.
             */
            private double price;
            private String ordersn;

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

            public String getOrdersn() {
                return ordersn;
            }
        }
    }
}
