/*
 * Holds a status code and a data block with the balance as text, which must be parsed before any
 * arithmetic.
 */
package com.eb.xinganxian.data.model.bean;

public class UserBalanceBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
