/*
 * Holds only code and a list of DataBean coupons; it does not extend BaseBean and has no message
 * field.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class CouponBean {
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
        private String couponNumber;
        /**
         * couponPrice is a double, the only numeric coupon field; reduction and role are Strings.
         */
        private double couponPrice;
        /**
         * dateTime is kept as text, not as a numeric time.
         */
        private String dateTime;
        private String reduction;
        private String role;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponNumber() {
            return couponNumber;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getReduction() {
            return reduction;
        }

        public String getRole() {
            return role;
        }
    }
}
