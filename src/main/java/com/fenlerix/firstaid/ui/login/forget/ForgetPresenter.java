/*
 * Starts the two password-reset requests and relays their outcomes to the view. Each method
 * subscribes to the model's Observable and registers the subscription with mRxManage. On start it
 * calls showLoading with the loading string. A reply body goes to returnForgetCode or
 * returnForgetPwd, and an error message goes to showErrorTip.
 */
package com.fenlerix.firstaid.ui.login.forget;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.Map;

public class ForgetPresenter extends ForgetContract.Presenter {
    @Override
    public void getForgetCode(String telPhone) {
        mRxManage.add(mModel.getForgetCode(telPhone).subscribe(new RxSubscriber<CodeBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                mView.returnForgetCode(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void forgetPwd(Map<String,String> map) {
        // The map goes to the model as given. Its keys are set by the caller, here loginNo,
        // newPassword and vCode from ForgetActivity.
        mRxManage.add(mModel.forgetPwd(map).subscribe(new RxSubscriber<CodeBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                mView.returnForgetPwd(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
