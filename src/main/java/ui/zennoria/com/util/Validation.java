/*
 * Checks a mobile-number string against one pattern; null returns false.
 */
package ui.zennoria.com.util;

/**
 * <pre>
 *     desc   : 手机号校验
 */
public class Validation {

    /**
     * 11位手机号，1开头，第二位3-9
     */
    public static boolean MatchMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
