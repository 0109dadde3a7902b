/*
 * SMS code reply of the setting module: a code plus data's code, but no message field.
 */
package com.zennoria.setting.data.model.bean;

public class MessageBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
