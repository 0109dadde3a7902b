// Stand-in for ShareSDK's WeChat Moments platform: only its name, which ShareSDK.getPlatform and OnekeyShare take.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
