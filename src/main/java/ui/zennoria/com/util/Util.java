/*
 * Formats a numeric string with exactly two decimal places.
 */
package ui.zennoria.com.util;

import java.text.DecimalFormat;

/**
 * <pre>
 *     desc   : 金额格式
 */
public class Util {

    /**
     * 保留两位小数，如 "2.5" 得 "2.50"
     */
    public static String tran0_00(String number) {
        // DecimalFormat rounds half-even, so "2.125" gives "2.12". A non-numeric string throws
        // NumberFormatException.
        return new DecimalFormat("0.00").format(Double.valueOf(number));
    }
}
