/*
 * Status code and message of the add-address reply, read-only and built by HttpUtil.post.
 */
package com.zennoria.address.data.model.bean;

public class AddAddressBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
