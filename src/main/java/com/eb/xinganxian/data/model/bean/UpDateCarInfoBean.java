/*
 * Carries only the int status code of a car update response.
 */
package com.eb.xinganxian.data.model.bean;

public class UpDateCarInfoBean {
    private int code;

    public int getCode() {
        return code;
    }
}
