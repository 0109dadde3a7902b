/*
 * Holds an upload response: status code, message and a data block whose only field is a name
 * string; the block is null when unfilled.
 */
package com.eb.xinganxian.data.model.bean;

public class UploadImgBean {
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
        private String name;

        public String getName() {
            return name;
        }
    }
}
