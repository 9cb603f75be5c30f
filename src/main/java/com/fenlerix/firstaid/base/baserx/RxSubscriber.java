/*
 * Base subscriber that shows a progress dialog while a request runs and hides it on completion or
 * error, but only when showDialog is set and the context is a BaseActivity. Each value is passed
 * straight to _onNext. Any error is reduced to one message string for _onError: a ResultException
 * keeps its own message, an IOException becomes a network-failure text, and anything else becomes
 * a generic failure text.
 */
package com.fenlerix.firstaid.base.baserx;

import android.content.Context;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.api.ResultException;
import com.fenlerix.firstaid.base.BaseActivity;

import java.io.IOException;

import rx.Subscriber;

/**
 * Describe: 订阅者基类：按需显示加载框，把各种异常转成可读的提示交给 _onError
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startProgressDialog(mContext.getString(R.string.loading));
        }
    }

    @Override
    public void onCompleted() {
        stopDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed before _onError runs, so a subclass that shows its own error UI
        // does not have the dialog left on top.
        stopDialog();
        if (e instanceof ResultException) {
            _onError(e.getMessage());
        } else if (e instanceof IOException) {
            _onError("网络连接失败，请检查网络");
        } else {
            _onError("请求失败，请稍后再试");
        }
    }

    private void stopDialog() {
        if (showDialog && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).stopProgressDialog();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
