// Stand-in for ShareSDK's WeChat platform: only its name, which ShareSDK.getPlatform and OnekeyShare take.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
