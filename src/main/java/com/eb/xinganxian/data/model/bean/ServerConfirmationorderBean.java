/*
 * Holds an int code, a message and a list of DataBean entries, each carrying one orderSn. Unlike
 * GoodConfirmOrderBean, data is a list, so callers read orderSn from an element such as
 * getData().get(0), after checking the list is non-null and non-empty.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class ServerConfirmationorderBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderSn;

        public String getOrderSn() {
            return orderSn;
        }
    }
}
