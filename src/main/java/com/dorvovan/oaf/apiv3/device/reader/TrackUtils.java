/*
 * Static helpers that parse a magnetic-track string of the form card number, separator, 4-digit
 * expiry, 3-digit service code. A 'D' or 'd' separator counts the same as '='. Each method finds
 * the first separator and cuts fixed offsets from it. It returns null, or false, on empty input or
 * when the string is too short.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import android.text.TextUtils;

/**
 * 磁道工具类
 */

public class TrackUtils {
    /**
     * 获取服务码
     * 磁道字符串格式：卡号=有效期(4位)服务码(3位)...，分隔符也可能是'D'
     *
     * @param input    轨道的原始字符串
     */
    public static String getServiceCode(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        // Case is folded and the replacement keeps every position, so the index found also fits
        // the original input.
        String cardData = input.toUpperCase().replaceAll("D", "=");
        int index = cardData.indexOf('=');
        if (index > 0 && index + 8 <= input.length()) {
            // The code takes the three characters after the separator and the 4-digit expiry. For
            // example, "1234567890=99991010000" has its separator at 10 and yields "101".
            return input.substring(index + 5, index + 8);
        }

        return null;
    }

    /**
     * 获取失效日期
     *
     * @param input    轨道的原始字符串
     */
    public static String getExpiredDate(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        String cardData = input.toUpperCase().replaceAll("D", "=");
        int index = cardData.indexOf('=');
        // The code takes the four characters after the separator; "1234567890=9999101" yields
        // "9999". A separator at index 0 gives null.
        if (index > 0 && index + 5 <= input.length()) {
            return input.substring(index + 1, index + 5);
        }

        return null;
    }

    /**
     * 是否带有IC数据
     *
     * @param input    轨道的原始字符串
     */
    public static boolean isMagWithIC(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        String cardData = input.toUpperCase().replaceAll("D", "=");
        int index = cardData.indexOf('=');
        if (index > 0 && index + 5 < input.length()) {
            // The check looks at the first service-code digit, which is 2 or 6 here, so
            // "1234567890=99992010" returns true.
            return input.charAt(index + 5) == '2' || input.charAt(index + 5) == '6';
        }

        return false;
    }

    /**
     * 获取卡号
     *
     * @param input    轨道的原始字符串
     */
    public static String getCardNo(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        String cardData = input.toUpperCase().replaceAll("D", "=");

        int index = cardData.indexOf('=');
        // The card number is everything before the first separator, so an input with no separator,
        // or one at index 0, gives null.
        if (index > 0) {
            return input.substring(0, index);
        }

        return null;
    }
}
