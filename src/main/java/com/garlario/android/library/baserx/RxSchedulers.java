/*
 * Supplies a Transformer for Observable.compose so every request chain gets the same thread
 * switch.
 */
package com.garlario.android.library.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */
public class RxSchedulers {

    /**
     * 在 io 线程执行请求，在主线程回调结果
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn places the upstream work on the io pool; observeOn then delivers
                // every notification on the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
