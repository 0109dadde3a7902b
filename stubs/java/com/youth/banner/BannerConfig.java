// Stand-in for the Banner library's BannerConfig (youth Banner 1.4, not served): where the page dots sit (the code also passes 7 for right).
package com.youth.banner;

public class BannerConfig {

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
