/*
 * Holds a page's view, model and Context, plus an RxManager for its subscriptions; the host's
 * onDestroy calls onDestroy here to clear them.
 */
package com.fenlerix.firstaid.base;

import android.content.Context;

import com.fenlerix.firstaid.base.baserx.RxManager;

/**
 * Describe: MVP 中 Presenter 的基类，持有 View、Model 和本页的订阅
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public T mView;
    public E mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
