/*
 * Holds code and a list of DataBean coupons without extending BaseBean; each coupon keeps its
 * money amounts as Strings and its effective time as a long.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class GetMyCouponListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String couponId;
        private String couponName;
        private String type;
        /**
         * discount, cashMoney, fullMoney and minusMoney are all Strings, so they must be parsed
         * before any arithmetic.
         */
        private String discount;
        private String cashMoney;
        private String fullMoney;
        private String minusMoney;
        private String ruleContent;
        /**
         * effectiveTime is a long, the only numeric field of a coupon.
         */
        private long effectiveTime;
        /**
         * goodsId and serviceId are Strings that stay null until set.
         */
        private String goodsId;
        private String serviceId;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getType() {
            return type;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCashMoney() {
            return cashMoney;
        }

        public String getFullMoney() {
            return fullMoney;
        }

        public String getMinusMoney() {
            return minusMoney;
        }

        public String getRuleContent() {
            return ruleContent;
        }

        public long getEffectiveTime() {
            return effectiveTime;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getServiceId() {
            return serviceId;
        }
    }
}
