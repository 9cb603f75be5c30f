/*
 * Subscribes to each LoginModel Observable and relays the outcome to the login view. All three
 * methods have the same shape. onStart calls showLoading, a result goes to the matching return
 * callback, and an error message goes to showErrorTip. Every subscription is registered with
 * mRxManage.
 */
package com.fenlerix.firstaid.ui.login.login;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.LoginBean;

import java.util.Map;

public class LoginPresenter extends LoginContract.Presenter{
    @Override
    public void getLoginCode(String telPhone) {
        // Adding the subscription to mRxManage keeps it in the shared manager rather than dropping
        // the reference.
        mRxManage.add(mModel.getLoginCode(telPhone)
                .subscribe(new RxSubscriber< CodeBean >(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading text comes from R.string.loading, but LoginActivity's
                        // showLoading ignores it.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CodeBean data) {
                        // The bean is forwarded whatever its code, and returnLoginCode decides
                        // between starting the countdown and showing the message.
                        mView.returnLoginCode(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only the message string reaches the view, and LoginActivity shows
                        // nothing for it.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getLogin(String loginNo, String password, int isApp) {
        mRxManage.add(mModel.getLogin(loginNo,password,isApp)
                .subscribe(new RxSubscriber< LoginBean >(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(LoginBean data) {
                        // Success and server-side rejection both arrive here, and returnLoginBean
                        // tells them apart by the code field.
                        mView.returnLoginBean(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void loginCode(Map< String, String > map) {
        mRxManage.add(mModel.loginCode(map)
                .subscribe(new RxSubscriber< LoginBean >(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(LoginBean data) {
                        // This goes to returnLoginCodeBean, not returnLoginBean, although the two
                        // handle the result the same way.
                        mView.returnLoginCodeBean(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
