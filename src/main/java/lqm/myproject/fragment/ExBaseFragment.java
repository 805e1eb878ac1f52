/*
 * Base fragment that reports visibility changes through onFragmentVisibleChange. It fires true
 * when the fragment becomes visible with a view, and false when it is hidden after being visible.
 * setUserVisibleHint handles hint changes once rootView exists. onViewCreated covers a fragment
 * that is already visible when its view is first created, and it also scales the view with
 * AutoUtils. The two flags are reset only in onCreate.
 */
package lqm.myproject.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.garlario.android.library.base.BaseFragment;
import com.garlario.android.library.base.BaseModel;
import com.garlario.android.library.base.BasePresenter;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class ExBaseFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {


    private boolean isFragmentVisible;//当前Fragment是否对用户可见
    private boolean hasCreateView;//是否创建了view

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("tag", "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        // With no rootView yet, super keeps the hint, and onViewCreated picks it up later through
        // getUserVisibleHint.
        if (rootView == null) {
            return;
        }
        // Once set, this stays true until onCreate runs again. After that, onViewCreated on this
        // instance no longer reports visibility.
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A false is reported only after a true, so an initial invisible hint never fires a
        // callback.
        if (isFragmentVisible) {//隐藏时
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AutoUtils.autoSize(view);
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * The default only logs. Subclasses override it to react to visibility.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w("tag", "onFragmentVisibleChange -> isVisible: " + isVisible);
    }
}
