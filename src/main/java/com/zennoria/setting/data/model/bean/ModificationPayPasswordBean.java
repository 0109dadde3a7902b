/*
 * Pay-password change reply, holding only its status code.
 */
package com.zennoria.setting.data.model.bean;

public class ModificationPayPasswordBean {
    private int code;

    public int getCode() {
        return code;
    }
}
