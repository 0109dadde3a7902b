/*
 * Reply of the token request: the code the presenter forwards, the token and the user id.
 */
package com.zennoria.login.data.model.bean;

public class GetTokenBean {
    private int code;
    private String token;
    private String userId;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
