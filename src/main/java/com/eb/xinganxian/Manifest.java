/*
 * Holds the name string of the app's custom push-message permission.
 */
package com.eb.xinganxian;

public final class Manifest {
    public static final class permission {
        //自定义极光推送消息权限名称
        public static final String JPUSH_MESSAGE = "com.eb.xinganxian.permission.JPUSH_MESSAGE";
    }
 }
