/*
 * Puts a disk cache in front of a network Observable, keyed by cacheKey. The cache read runs on
 * the io scheduler and is delivered on the main thread; the network stream stores each item with
 * expireTime before passing it on. In cache-first mode concat subscribes the network only after a
 * cache miss, and first() keeps one item.
 */
package com.garlario.android.library.baserx;

import android.content.Context;

import com.garlario.android.library.commonutils.ACache;

import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * DES: 缓存机制
 */
public class RxCache {

    /**
     * @param onlyNetwork :true 只调用网络请求
     */
    public static <T> Observable<T> load(final Context context, final String cacheKey, final int expireTime, Observable<T> observable, boolean onlyNetwork) {

        Observable cacheObservable = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T data = (T) ACache.get(context).getAsObject(cacheKey);
                if (data != null) {
                    subscriber.onNext(data);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Observable networkObservable = observable.map(new Func1<T, T>() {
            @Override
            public T call(T data) {
                ACache.get(context).put(cacheKey, (Serializable) data, expireTime);
                return data;
            }
        });

        if (onlyNetwork) {
            //只调用网络请求
            return networkObservable;
        } else {
            // With first(), a cache miss followed by a network stream that emits nothing ends in
            // an error rather than completion.
            return Observable.concat(cacheObservable, networkObservable).first();
        }

    }
}
