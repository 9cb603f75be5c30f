/*
 * Returns a Transformer for compose() that subscribes upstream on the io scheduler and delivers
 * its emissions on the Android main thread.
 */
package com.fenlerix.firstaid.base.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 请求在 io 线程执行，结果回到主线程
 */
public class RxSchedulers {
    public static <T> Observable.Transformer<T, T> io_main() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
