/*
 * Gives fragments the same presenter and model wiring as activities, adapted to the fragment
 * lifecycle. The view can be destroyed and recreated while the fragment lives on, so view bindings
 * are released in onDestroyView but the presenter and subscriptions only in onDestroy. It also
 * adds status bar switching and a single-permission request with an optional rationale dialog.
 * Navigation, dialogs and the presenter context all use getActivity(), so these helpers expect the
 * fragment to be attached.
 */
package com.garlario.android.library.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.commonutils.StatusBarUtils;
import com.garlario.android.library.commonutils.ToastUitl;
import com.garlario.android.library.commonwidget.LoadingDialog;

import butterknife.ButterKnife;

import lqm.myproject.R;

/**
 * Fragment 基类。
 * onCreateView 中：加载 getLayoutResource() 布局为 rootView，绑定 ButterKnife，
 * 按泛型参数 T、E 创建 Presenter 和 Model，把本界面（View）、Model、所在 Activity 交给 Presenter 并调用其 onStart()，
 * 最后调用 initView()。销毁时释放 Presenter、订阅和绑定。
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

    protected View rootView;
    public T mPresenter;
    public E mModel;
    /**
     * Created with the fragment rather than in onCreateView, so it survives view recreation and is
     * cleared once in onDestroy.
     */
    public RxManager mRxManager = new RxManager();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        // 同一个 Fragment 的界面可能被重建（如 ViewPager 中移出再移入），Presenter 只创建一次
        if (mPresenter == null) {
            // BaseFragment.class bounds TUtil's search; index 0 is the presenter type argument, 1
            // the model.
            mPresenter = TUtil.getT(this, 0, BaseFragment.class);
            mModel = TUtil.getT(this, 1, BaseFragment.class);
            if (mPresenter != null) {
                // The presenter gets the host activity as its context, not the fragment.
                mPresenter.setContext(getActivity());
                mPresenter.setVM(this, mModel);
                mPresenter.onStart();
            }
        }
        // Runs on every view creation, including recreations where the presenter already exists,
        // so initView must set up everything again on the new rootView.
        initView();
        return rootView;
    }

    /**
     * 界面布局
     */
    protected abstract int getLayoutResource();

    /**
     * 初始化界面，Presenter 已可用
     */
    protected abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    /**
     * 带图片的提示，res 为 0 时只显示文字
     */
    public void showToastWithImg(String text, int res) {
        ToastUitl.showToastWithImg(text, res);
    }

    /**
     * 网络异常提示
     */
    public void showNetErrorTip() {
        showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
    }

    public void startProgressDialog(String msg) {
        LoadingDialog.showDialogForLoading(getActivity(), msg, true);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    /**
     * 切换状态栏：透明状态栏，isDark 为 true 时状态栏文字和图标用深色（浅色页面），否则用浅色
     */
    public void changStatusBar(boolean isDark) {
        // The mode is stored before setTransparent reads it; in the other order the previous mode
        // would be applied.
        StatusBarUtils.setDarkMode(isDark);
        StatusBarUtils.setTransparent(getActivity());
    }

    /**
     * 申请一项权限；需要向用户说明时先弹出 rationale，确认后再申请。结果回到 onRequestPermissionsResult。
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // The rationale check exists only from M; on older versions, or when no explanation is
        // needed, the request is made directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("权限申请")
                    .setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the same request code as the direct path, so
                            // onRequestPermissionsResult handles both alike; choosing cancel makes
                            // no request and no result arrives.
                            requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings point into the destroyed view, so they are released here rather than waiting
        // for onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter outlives view recreation and is released only here, together with the
        // fragment's subscriptions.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
    }
}
