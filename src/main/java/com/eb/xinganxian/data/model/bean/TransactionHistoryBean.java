/*
 * Holds a response status code and a list of transactions, each with a text price, an int status
 * and a long time value; the list stays null when unfilled.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class TransactionHistoryBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String price;
        private int status;
        private long time;

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public long getTime() {
            return time;
        }
    }
}
