/*
 * Holds the status code and message returned by a user info update.
 */
package com.eb.xinganxian.data.model.bean;

public class UpdateUserInfoBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
