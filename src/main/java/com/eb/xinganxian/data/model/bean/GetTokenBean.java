/*
 * Carries a token and a userId, both strings, read only through getters.
 */
package com.eb.xinganxian.data.model.bean;

public class GetTokenBean {

    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
