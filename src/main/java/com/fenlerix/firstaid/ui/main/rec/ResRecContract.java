/*
 * Declares the three roles for the rescue record list. The model returns an Observable of
 * ResRecBean for a user id, page number and page size, and the presenter takes the same arguments.
 * The view receives the whole response body.
 */
package com.fenlerix.firstaid.ui.main.rec;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.ResRecBean;

import rx.Observable;

public interface ResRecContract {
    interface Model extends BaseModel {

        Observable<ResRecBean> qryUserPun(String manUserId, int current, int size);
    }

    interface View extends BaseView {

        void returnResRecBody(ResRecBean resRecBody);
    }

    abstract static class Presenter extends BasePresenter<ResRecContract.View, ResRecContract.Model> {

        public abstract void qryUserPun(String manUserId, int current, int size);
    }
}
