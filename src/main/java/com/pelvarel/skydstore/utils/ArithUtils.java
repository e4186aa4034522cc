package com.pelvarel.skydstore.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/** Number text helpers for counts and money. */
public class ArithUtils {

    /** The sum of two numbers given as text (empty counts as 0), without a trailing ".0". */
    public static String add2(String a, String b) {
        BigDecimal sum = number(a).add(number(b));
        return sum.stripTrailingZeros().toPlainString();
    }

    /** type 0: money with 2 decimals; type 1: a discount with up to 2 decimals. */
    public static String format(int type, String value) {
        return new DecimalFormat(type == 0 ? "#0.00" : "#0.##").format(number(value));
    }

    public static String format3(String pattern, String value) {
        return new DecimalFormat(pattern).format(number(value));
    }

    /** Money with 2 decimals. */
    public static String convert(double value) {
        return new DecimalFormat("#0.00").format(value);
    }

    private static BigDecimal number(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
