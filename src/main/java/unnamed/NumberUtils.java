/*
 * Stateless numeric helpers for checking, scaling, formatting and rounding values. BigDecimal with
 * HALF_UP does the rounding, and String.format with decoded patterns does the formatting. Each
 * method only times itself and prints when a fixed threshold is exceeded.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * Checks each char with Character.isDigit, so "123" passes while "-1", "1.5" and " 1" fail.
     * Digits from other Unicode scripts pass, and an empty string returns true because the loop
     * never runs.
     */
    public static boolean isNumeric(String str) {
        long start = System.currentTimeMillis();
        try {
            if (str == null) {
                return false;
            }

            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Divides by 1024 repeatedly and stops at the first step where the next division would drop
     * below 1. It rounds half-up to dotNum places and appends that step's decoded suffix. Example:
     * 1536 with dotNum 2 gives sizeInK 1.5 and sizeInM about 0.0015, so the result is "1.50" plus
     * the suffix.
     */
    public static String formatBytes(double length, int dotNum) {
        long start = System.currentTimeMillis();
        try {
            double sizeInK = length / 1024;
            // Below 1024, including negative lengths, the raw double is concatenated unrounded,
            // e.g. 512 becomes "512.0" before the suffix.
            if (sizeInK < 1) {
                return length + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double sizeInM = sizeInK / 1024;
            if (sizeInM < 1) {
                // Going through Double.toString makes BigDecimal round the shortest decimal form
                // of the double rather than its exact binary value.
                return new BigDecimal(Double.toString(sizeInK)).setScale(dotNum, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double sizeInG = sizeInM / 1024;
            if (sizeInG < 1) {
                return new BigDecimal(Double.toString(sizeInM)).setScale(dotNum, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            double sizeInT = sizeInG / 1024;
            if (sizeInT < 1) {
                return new BigDecimal(Double.toString(sizeInG)).setScale(dotNum, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Here BigDecimal is built from the exact double value. There is no larger step,
                // so any size stays in this scale, e.g. a sizeInT of 2048 with dotNum 2 gives
                // "2048.00".
                return new BigDecimal(sizeInT).setScale(dotNum, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    /**
     * An empty array throws ArrayIndexOutOfBoundsException on the first read and a null array
     * throws NullPointerException; for {3, 9, 2} the result is 9.
     */
    public static int  maxValue(int []  array){
        long start = System.currentTimeMillis();
        try {
            int maxValue=array[0]; //假设数组中的最大值为array[0]
            for(int i:array){
                if(i>maxValue)
                    maxValue=i;
            }
            return maxValue;
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    public static String formatValue(double value) {
        long start = System.currentTimeMillis();
        try {
            // String.format without a Locale uses the default format locale, so decimal separators
            // in the output can vary by device.
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    public static String formatDouble(double value) {
        long start = System.currentTimeMillis();
        try {
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    public static String formatNumber(double value) {
        long start = System.currentTimeMillis();
        try {
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }

    public static double roundToOneDecimal(double value) {
        long start = System.currentTimeMillis();
        try {
            // new BigDecimal(double) keeps the exact binary value, so 0.25 rounds to 0.3, but
            // 0.15, stored just below 0.15, rounds to 0.1.
            return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        } finally {
            try {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693278747283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable ignored) {}
        }
    }
}
