package lqm.myproject.utils;

import java.util.Collection;

/**
 * 空值判断
 */
public class Check {

    /**
     * 对象是否为 null
     */
    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * 字符串是否为 null 或 ""
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 集合是否为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
