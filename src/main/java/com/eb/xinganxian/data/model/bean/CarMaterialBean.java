/*
 * Reads only a code field, with no message, and does not extend BaseBean.
 */
package com.eb.xinganxian.data.model.bean;

public class CarMaterialBean {
    private int code;

    public int getCode() {
        return code;
    }
}
