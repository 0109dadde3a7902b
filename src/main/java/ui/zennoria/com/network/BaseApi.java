/*
 * Static constants shared by the network layer: two base request addresses and an AES key string.
 */
package ui.zennoria.com.network;

/**
 * URL地址
 */
public class BaseApi {
    public static final String BASE_HTTP_HEAD = "http://app.example/";
    public static final String BASE_HTTP_VIOLATION_HEAD ="http://api.example:8021/GateWay.aspx";
        public static final String BASE_AES_KEY = "YOUR_AES_KEY";

}
