/*
 * Regex checks for password strength and phone-number format, each returning false for null.
 */
package ui.zennoria.com.util;

/**
 * <pre>
 *     desc   : 正则校验
 */
public class RegularUtils {

    /**
     * 密码：6-16位数字和字母组合
     */
    public static boolean isPassword(String password) {
        // The lookaheads reject all-digit and all-letter strings: "abc123" passes, while "123456",
        // "abcdef" and anything with other characters fail.
        return password != null && password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }

    /**
     * 手机号或固定电话（区号-号码）
     */
    public static boolean IsTelled(String phone) {
        // For example, "13900000000" and "010-12345678" both match.
        return phone != null && phone.matches("^(1[3-9]\\d{9})|(0\\d{2,3}-?\\d{7,8})$");
    }
}
