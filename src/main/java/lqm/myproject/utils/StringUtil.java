/*
 * Validates input strings: blank checks, mainland mobile numbers, 15- or 18-character ID numbers,
 * and website scheme prefixes. The phone and ID checks trim the input first, so surrounding spaces
 * do not cause a rejection.
 */
package lqm.myproject.utils;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringUtil {

    /**
     * Matches 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 11 位大陆手机号
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 身份证号：15 位全数字，或 18 位且最后一位校验码正确
     */
    public static boolean isRealIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        // Each of the first 17 digits is multiplied by the weight at its position, and the sum
        // modulo 11 picks the expected check character. For example, a sum of 100 gives index 1,
        // so the last character must be '0'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A lowercase x is accepted because the last character is upper-cased before the
        // comparison.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }

    /**
     * 网址缺少协议头时补上 http://
     */
    public static String checkWebSite(String url) {
        if (url == null) {
            return "";
        }
        String site = url.trim();
        if (!site.toLowerCase().startsWith("http://") && !site.toLowerCase().startsWith("https://")) {
            site = "http://" + site;
        }
        return site;
    }
}
