/*
 * Ties the paged record query together: the Model returns an Observable for one page, the
 * Presenter subscribes to it, and the View receives each decoded ArkVoluntBean through
 * returnArkVoluntBean.
 */
package com.fenlerix.firstaid.ui.main.ark.volunt;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.ArkVoluntBean;

import rx.Observable;

public interface ArkVoluntContract {
    interface Model extends BaseModel {
        Observable<ArkVoluntBean> qryFacCabVolunteer(String userId, int current, int size);
    }

    interface View extends BaseView {
        void returnArkVoluntBean(ArkVoluntBean body);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void qryFacCabVolunteer(String userId, int current, int size);
    }
}
