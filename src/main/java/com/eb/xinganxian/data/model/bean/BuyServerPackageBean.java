/*
 * Holds code and message itself instead of extending BaseBean, and keeps the order number one
 * level down, so getData() must be checked for null first.
 */
package com.eb.xinganxian.data.model.bean;

public class BuyServerPackageBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderSn;

        public String getOrderSn() {
            return orderSn;
        }
    }
}
