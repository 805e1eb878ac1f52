/*
 * Every screen built on this class goes through one fixed setup and teardown, and gets shared
 * helpers for opening screens, toasts, a loading dialog and a two-button alert. The presenter and
 * model come from TUtil by reflection on the subclass's declared type arguments, so both need a
 * public no-argument constructor. When none can be built, the fields stay null and every later
 * presenter call is skipped.
 */
package com.garlario.android.library.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.garlario.android.library.baseapp.AppManager;
import com.garlario.android.library.baserx.RxManager;
import com.garlario.android.library.commonutils.ToastUitl;
import com.garlario.android.library.commonwidget.LoadingDialog;

import butterknife.ButterKnife;

import lqm.myproject.R;

/**
 * Activity 基类。
 * onCreate 中：加入 AppManager，设置 getLayoutId() 布局，绑定 ButterKnife，
 * 按泛型参数 P、M 创建 Presenter 和 Model，把本界面（View）、Model、上下文交给 Presenter 并调用其 onStart()，
 * 最后调用 initView()。onDestroy 中释放 Presenter、订阅和绑定，并从 AppManager 移除。
 * 子类也可以不写泛型参数（extends BaseActivity），此时没有 Presenter 和 Model。
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {

    /**
     * Evaluated per instance, so it holds the concrete subclass name, not BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();
    public P mPresenter;
    public M mModel;
    public Context context;
    public RxManager mRxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the manager's stack follows this screen's
        // lifetime.
        AppManager.getAppManager().addActivity(this);
        context = this;
        mRxManager = new RxManager();
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks up the annotated views in the layout
        // just set.
        ButterKnife.bind(this);
        // Indexes 0 and 1 pick the first and second type argument; passing BaseActivity.class
        // stops TUtil's walk up the class chain at this class.
        mPresenter = TUtil.getT(this, 0, BaseActivity.class);
        mModel = TUtil.getT(this, 1, BaseActivity.class);
        // setContext and setVM must precede onStart, since onStart is where subclasses read the
        // view and model back out.
        if (mPresenter != null) {
            mPresenter.setContext(this);
            mPresenter.setVM(this, mModel);
            mPresenter.onStart();
        }
        // Called last, so subclasses can use both the bound views and a started presenter.
        initView();
    }

    /**
     * 界面布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化界面，Presenter 已可用
     */
    protected abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * A null bundle starts the target with no extras; the requestCode variant below follows the
     * same rule.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    public void showLongToast(String text) {
        ToastUitl.showLong(text);
    }

    /**
     * 带图片的提示，res 为 0 时只显示文字
     */
    public void showToastWithImg(String text, int res) {
        ToastUitl.showToastWithImg(text, res);
    }

    /**
     * 带图片、背景和文字颜色的提示
     */
    public void showToastWithImgAndBgTxt(String text, int res, int bgRes, int textColorRes) {
        ToastUitl.showToastWithImgAndBgTxt(text, res, bgRes, textColorRes);
    }

    /**
     * 网络异常提示
     */
    public void showNetErrorTip() {
        showToastWithImg(getString(R.string.net_error), R.mipmap.network_err);
    }

    /**
     * Pair each call with stopProgressDialog; onDestroy here does not close the dialog.
     */
    public void startProgressDialog(String msg) {
        LoadingDialog.showDialogForLoading(this, msg, true);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    /**
     * 两个按钮的提示框：左边 negativeText，右边 positiveText
     */
    public void showAlertDialog(String title, String message,
                                DialogInterface.OnClickListener negativeListener, String negativeText,
                                DialogInterface.OnClickListener positiveListener, String positiveText) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in this order: the presenter first, which cancels its own subscriptions
        // and drops its view reference, then this screen's subscriptions, view bindings and
        // AppManager entry.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
