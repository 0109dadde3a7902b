/*
 * Read-only code and message fields shared by the response beans that extend it.
 */
package com.eb.xinganxian.data;

public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
