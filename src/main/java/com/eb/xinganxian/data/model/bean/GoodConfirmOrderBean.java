/*
 * Extends BaseBean with a single DataBean holding an orderSn string. getData() is null when data
 * was never assigned, so check it before reading orderSn.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;

public class GoodConfirmOrderBean extends BaseBean {

    private DataBean data;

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
