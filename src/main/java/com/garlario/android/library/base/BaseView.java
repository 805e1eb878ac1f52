package com.garlario.android.library.base;

/**
 * MVP 中 View 层的标记接口，各 Contract.View 继承它，由 Activity/Fragment 实现。
 */
public interface BaseView {
}
