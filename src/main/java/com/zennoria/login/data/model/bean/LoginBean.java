/*
 * Reply of both login requests: the presenter forwards getCode as the listener's code, message
 * holds server text, and data holds the user.
 */
package com.zennoria.login.data.model.bean;

public class LoginBean {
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

    /**
     * User fields of a login reply: token, a numeric user_id, user_code and phone.
     */
    public static class DataBean {
        private String token;
        private int user_id;
        private String user_code;
        private String phone;

        public String getToken() {
            return token;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getPhone() {
            return phone;
        }
    }
}
