/*
 * Feedback reply: a status code and a server message, read through getters.
 */
package com.zennoria.setting.data.model.bean;

public class FeedBackBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
