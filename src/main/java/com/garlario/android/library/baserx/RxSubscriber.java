/*
 * Ties the optional loading dialog to the subscription lifecycle and reduces any failure to one of
 * the ExceptionCode strings, so subclasses handle only a result or a code. onStart shows the
 * dialog, onCompleted or onError closes it, and onNext passes the value straight through.
 */
package com.garlario.android.library.baserx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.garlario.android.library.commonutils.NetWorkUtils;
import com.garlario.android.library.commonwidget.LoadingDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 请求订阅者：需要时在请求期间显示加载框，成功交给 _onNext，失败把错误码（见 ExceptionCode）交给 _onError：
 * 没有网络 "-10001"，超时 "-10002"，服务器出错或连不上 "-10003"，其它错误 "-100010"。
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "RxSubscriber";

    private final Context mContext;
    private final String msg;
    private final boolean showDialog;

    /**
     * @param msg        加载框文字
     * @param showDialog 是否显示加载框
     */
    public RxSubscriber(Context context, String msg, boolean showDialog) {
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    /**
     * 不显示加载框
     */
    public RxSubscriber(Context context) {
        this(context, "", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog needs an Activity; with any other Context nothing is shown, though the cancel
        // calls below still run.
        if (showDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading((Activity) mContext, msg, true);
        }
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        String code;
        // Connectivity is checked first, so with no active network every error becomes the
        // no-connection code, even a timeout.
        if (!NetWorkUtils.isNetConnected(mContext)) {
            code = ExceptionCode.ERR_NO_CONNECTION;
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            code = ExceptionCode.ERR_TIME_OUT;
        } else if (e instanceof HttpException || e instanceof ServerException || e instanceof IOException) {
            // SocketTimeoutException is an IOException, so the timeout test must come before this
            // branch.
            code = ExceptionCode.ERR_SERVICE;
        } else {
            code = ExceptionCode.ERR_ORTHER;
        }
        // Only the code reaches subclasses; the throwable itself is only logged above.
        _onError(code);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
