/*
 * Carries only an int code; there is no data or message field.
 */
package com.eb.xinganxian.data.model.bean;

public class InsertUserCouponBean {
    private int code;

    public int getCode() {
        return code;
    }
}
