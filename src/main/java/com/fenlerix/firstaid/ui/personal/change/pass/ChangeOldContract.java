/*
 * Defines the three roles of the password-change screen. The Model returns one Observable of
 * CodeBean per request, the Presenter runs those requests, and the View receives each result
 * through its own callback.
 */
package com.fenlerix.firstaid.ui.personal.change.pass;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.Map;

import rx.Observable;

public interface ChangeOldContract {
    interface View extends BaseView {
        void returnUpdatePwd(CodeBean body);

        void returnForgetPwd(CodeBean body);
    }

    interface Model extends BaseModel {
        Observable<CodeBean> updatePwd(Map<String, String> map);

        Observable<CodeBean> forgetPwd(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void updatePwd(Map<String, String> map);

        public abstract void forgetPwd(Map<String, String> map);
    }
}
