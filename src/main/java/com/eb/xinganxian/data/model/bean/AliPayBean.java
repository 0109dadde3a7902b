/*
 * Adds an orderSn and a string data payload to the inherited code and message.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;

public class AliPayBean extends BaseBean {

    private String orderSn;
    private String data;

    public String getOrderSn() {
        return orderSn;
    }

    public String getData() {
        return data;
    }
}
