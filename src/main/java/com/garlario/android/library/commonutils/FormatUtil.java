/*
 * Validates mobile numbers with a precompiled pattern; null or empty input is rejected before
 * matching.
 */
package com.garlario.android.library.commonutils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class FormatUtil {

    /**
     * 手机号码：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // matches() requires the whole string to match, so spaces or a country prefix fail.
        return MOBILE.matcher(mobiles).matches();
    }
}
