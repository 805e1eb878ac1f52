/*
 * Reflection helper shared by the base activity and fragment that turns a declared type argument
 * into a new instance.
 */
package com.garlario.android.library.base;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按界面类声明的泛型参数创建 Presenter / Model。
 * 例如 BuildingActivity extends BaseActivity&lt;BuildingPresenter, BuildingModel&gt;：
 * getT(activity, 0) 返回新的 BuildingPresenter，getT(activity, 1) 返回新的 BuildingModel。
 * 没有写泛型参数的界面（直接 extends BaseActivity）得到 null。
 */
final class TUtil {

    private TUtil() {
    }

    /**
     * 从 o 的类开始沿父类向上，找到第一个带实际类型参数的父类，取第 i 个参数并用无参构造创建实例。
     */
    static <T> T getT(Object o, int i, Class<?> base) {
        Class<?> c = o.getClass();
        // Only classes below base are examined, so type arguments declared above it are never
        // read.
        while (c != null && c != base) {
            Type type = c.getGenericSuperclass();
            // The nearest parameterized superclass decides: if its i-th argument is missing or not
            // a plain class, the result is null with no further search.
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (i < args.length && args[i] instanceof Class) {
                    try {
                        // Needs an accessible no-argument constructor; otherwise the error is
                        // logged and null is returned.
                        return (T) ((Class<?>) args[i]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        Log.e("TUtil", "cannot create " + args[i], e);
                        return null;
                    }
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
