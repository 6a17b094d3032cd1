/*
 * Numeric helpers: a digit-only string test, a file size scaled by 1024 through up to four levels
 * with HALF_UP rounding, the maximum of an int array, String.format wrappers using decoded
 * patterns, and rounding to one decimal place. The methods are independent and keep no state.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    public static boolean isNumeric(String str) {
        if (null == str) {
            return false;
        }
        // An empty string never enters the loop and returns true. A sign or decimal point fails
        // Character.isDigit.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatFileSize(double fileSize, int keepBits) {
        double kb = fileSize / 1024.0;
        if (Double.compare(kb, 1) < 0) {
            // Sizes under 1024 are not rounded. They are appended as the double's own text, such
            // as "512.0", followed by the decoded unit.
            return fileSize + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double mb = kb / 1024.0;
        if (Double.compare(mb, 1) < 0) {
            // Going through Double.toString rounds the printed decimal value. For example, 1536
            // bytes gives kb 1.5, and with keepBits 1 that is "1.5".
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            return bd.setScale(keepBits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gb = mb / 1024.0;
        if (Double.compare(gb, 1) < 0) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            return bd.setScale(keepBits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double tb = gb / 1024.0;
        if (Double.compare(tb, 1) < 0) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            return bd.setScale(keepBits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        BigDecimal bd = new BigDecimal(tb);
        return bd.setScale(keepBits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static int maxValue(int[] array) {
        // array[0] is read first, so an empty array throws ArrayIndexOutOfBoundsException.
        int max = array[0];
        for (int a : array) {
            if (a > max) {
                max = a;
            }
        }
        return max;
    }

    /**
     * @return 转化后的字符串
     */
    public static String formatDecimal(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * @return 转化后的字符串
     */
    public static String formatNumber(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * @return 转化后的字符串
     */
    public static String formatValue(double value) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static double roundToOneDecimal(double value){
        // new BigDecimal(double) keeps the exact binary value. 0.25 rounds up to 0.3, but 0.15,
        // stored as slightly below 0.15, rounds to 0.1.
        BigDecimal decimalValue = new BigDecimal(value);
        // 四舍五入保留一位小数
        decimalValue = decimalValue.setScale(1, BigDecimal.ROUND_HALF_UP);
        return decimalValue.doubleValue();
    }

}
