/*
 * Declares the three roles for the volunteer list screen: the model fetches one page of volunteers
 * as an Observable, the presenter requests that page, and the view receives the returned
 * VoluntBean.
 */
package com.fenlerix.firstaid.ui.fragment.volunt;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.VoluntBean;

import rx.Observable;

public interface VoluntContract {
    interface View extends BaseView {
        void returnVolunteerBody(VoluntBean body);
    }

    interface Model extends BaseModel {
        Observable<VoluntBean> qryVolunteers(String manUserId,int current,int size);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qryVolunteers(String manUserId,int current,int size);
    }
}
