package com.garlario.android.library.base;

import android.content.Context;

import com.garlario.android.library.baserx.RxManager;

/**
 * MVP 中 Presenter 的基类。
 * T 为 Model 类型，E 为 View 类型（各 Contract 写作 Presenter extends ExBasePresenter&lt;Model, View&gt;）。
 * BaseActivity / BaseFragment 通过 setContext、setVM 交给它上下文、View 和 Model，再调用 onStart()；
 * 界面销毁时调用 onDestroy()，取消本 Presenter 发起的所有订阅。
 */
public abstract class BasePresenter<T, E> {

    private Context mContext;
    private T mModel;
    private E mView;
    /**
     * Owned by the presenter. onDestroy clears it, and it stays usable afterwards.
     */
    private final RxManager mRxManage = new RxManager();

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setVM(E v, T m) {
        this.mView = v;
        this.mModel = m;
    }

    /**
     * View 与 Model 交付之后、界面 initView() 之前调用；子类在这里取出 Model 和 View。
     */
    public void onStart() {
    }

    /**
     * 界面销毁时调用：取消订阅并释放 View、Model 和上下文。
     */
    public void onDestroy() {
        mRxManage.clear();
        // After onDestroy, getView, getModel and getContext return null, so late callbacks must
        // check for that.
        mView = null;
        mModel = null;
        mContext = null;
    }

    public T getModel() {
        return mModel;
    }

    public E getView() {
        return mView;
    }

    public Context getContext() {
        return mContext;
    }

    public RxManager getRxManage() {
        return mRxManage;
    }
}
