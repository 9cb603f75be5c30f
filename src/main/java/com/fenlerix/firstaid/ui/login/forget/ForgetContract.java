/*
 * Declares the password-reset screen's roles. The model returns Observables for sending a reset
 * code to a phone and for submitting the new password as a string map. The presenter starts each
 * request, and the view receives each CodeBean reply.
 */
package com.fenlerix.firstaid.ui.login.forget;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.Map;

import rx.Observable;

public interface ForgetContract {
    interface View extends BaseView {
        void returnForgetCode(CodeBean body);

        void returnForgetPwd(CodeBean body);
    }

    interface Model extends BaseModel {
        Observable<CodeBean> getForgetCode(String telPhone);
        Observable<CodeBean> forgetPwd(Map<String,String> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getForgetCode(String telPhone);
        public abstract void forgetPwd(Map<String,String> map);
    }
}
