/*
 * Reply of the forgotten-password request, carrying only its code.
 */
package com.zennoria.login.data.model.bean;

public class ForgetPasswordBean {
    private int code;

    public int getCode() {
        return code;
    }
}
