package com.pelvarel.skydstore.exh.util;

import java.math.BigDecimal;

/**
 * Money texts: the server counts in fen, the screens show yuan.
 */
public class PriceUtil {

    /** Fen to yuan with two decimals ("12345" → "123.45"); an empty or bad text gives "0.00". */
    public static String changeF2Y(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /** Yuan to whole fen ("123.45" → "12345"); an empty or bad text gives "0". */
    public static String changeY2F(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /** a − b, exactly; an empty or bad text counts as 0. */
    public static String sub(String a, String b) {
        return number(a).subtract(number(b)).toPlainString();
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
