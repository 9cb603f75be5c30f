/*
 * Runs every home-screen request the same way: it subscribes to the model's Observable with an
 * RxSubscriber, shows the loading text when the subscription starts, passes the body to the
 * matching view callback on success, and passes the error message to showErrorTip on failure. Each
 * subscription is added to mRxManage with the presenter's others. The five methods differ only in
 * the model call they make and the view method they feed.
 */
package com.fenlerix.firstaid.ui.main.main;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.AccessToken;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.MainBean;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.PersonalBean;

import java.util.Map;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void getAppMain(String selectNum) {
        // The subscriber is built with mContext and true; subscribe runs onStart before any result
        // arrives, so the loading text always shows first.
        mRxManage.add(mModel.getAppMain(selectNum).subscribe(new RxSubscriber<MainBean>(mContext, true) {
            @Override
            public void onStart() {
                // super.onStart() runs RxSubscriber's own start handling before the loading text
                // is shown.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(MainBean body) {
                // The body is forwarded without any look at its contents; only a failed stream
                // reaches _onError.
                mView.returnAppMain(body);
            }

            @Override
            protected void _onError(String message) {
                // Gets a message string from RxSubscriber rather than the Throwable, so the view
                // can show only text.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo().subscribe(new RxSubscriber<PersonalBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(PersonalBean body) {
                // PersonalBean's code and msg reach the view unchecked, so a failure reported
                // inside the body still arrives here and not in _onError.
                mView.returnPersonal(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void qryUserMsg(int current, int size) {
        mRxManage.add(mModel.qryUserMsg(current, size).subscribe(new RxSubscriber<MessageBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(MessageBean body) {
                mView.returnUserMsg(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void jPushBingUser(Map<String, Object> map) {
        mRxManage.add(mModel.jPushBingUser(map).subscribe(new RxSubscriber<CodeBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                // The bind result goes to the view as it is; this presenter keeps nothing from it.
                mView.returnjPush(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getYsAccessToken() {
        mRxManage.add(mModel.getYsAccessToken().subscribe(new RxSubscriber<AccessToken>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(AccessToken body) {
                mView.returnAccessToken(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
