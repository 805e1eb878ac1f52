/*
 * Wraps a CompositeSubscription; each base activity, fragment and presenter owns one, so teardown
 * cancels everything added in one call.
 */
package com.garlario.android.library.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 收集界面或 Presenter 发起的订阅，界面销毁时一并取消。
 */
public class RxManager {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 保存订阅，便于统一取消
     */
    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /**
     * 取消所有已保存的订阅；之后仍可继续 add
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
