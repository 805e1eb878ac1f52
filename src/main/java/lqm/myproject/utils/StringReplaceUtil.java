/*
 * Masks personal data for display. Each method keeps a few leading and trailing characters and
 * fills the middle with asterisks from one shared helper.
 */
package lqm.myproject.utils;

import android.text.TextUtils;

/**
 * 敏感信息打星号
 */
public class StringReplaceUtil {

    /**
     * 名字类：只留第一个字，两个字的名字为 "张*"，更长的再留最后一个字，例如 "张小明" → "张*明"
     */
    public static String userNameReplaceWithStar(String userName) {
        // Null, empty and single-character names are returned unchanged.
        if (TextUtils.isEmpty(userName) || userName.length() < 2) {
            return userName;
        }
        if (userName.length() == 2) {
            return userName.charAt(0) + "*";
        }
        return userName.charAt(0) + stars(userName.length() - 2) + userName.charAt(userName.length() - 1);
    }

    /**
     * 证件号类：保留前 4 位和后 4 位，中间打星号；不超过 8 位的原样返回
     */
    public static String idCardReplaceWithStar(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() <= 8) {
            return idCard;
        }
        // An 18-character ID keeps 4 characters at each end with 10 stars between; a 9-character
        // ID gets a single star.
        return idCard.substring(0, 4) + stars(idCard.length() - 8) + idCard.substring(idCard.length() - 4);
    }

    /**
     * 手机号：保留前 3 位和后 4 位，例如 13812345678 → 138****5678；不足 7 位的原样返回
     */
    public static String mobileReplaceWithStar(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() < 7) {
            return mobile;
        }
        // An 11-digit number gets 4 stars. A 7-digit number gets none, so it comes back unchanged.
        return mobile.substring(0, 3) + stars(mobile.length() - 7) + mobile.substring(mobile.length() - 4);
    }

    /**
     * Builds count asterisks; a count of zero or less gives an empty string.
     */
    private static String stars(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
