/*
 * Reply of the SMS code request. RegisterActivity shows getMessage, and on code 200 it keeps
 * data's code to compare with the typed code.
 */
package com.zennoria.login.data.model.bean;

public class MessageBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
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
