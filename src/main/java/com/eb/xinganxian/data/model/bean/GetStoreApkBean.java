/*
 * Wraps an int code and one DataBean whose only field is apk_file_url. Both getters return null
 * until something outside this class assigns the fields.
 */
package com.eb.xinganxian.data.model.bean;

public class GetStoreApkBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String apk_file_url;

        public String getApk_file_url() {
            return apk_file_url;
        }
    }
}
