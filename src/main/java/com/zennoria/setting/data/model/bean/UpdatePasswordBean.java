/*
 * Password-change reply; UpdatePasswordActivity shows getMessage and finishes on code 200.
 */
package com.zennoria.setting.data.model.bean;

public class UpdatePasswordBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
