/*
 * Ties the level-management screen together: the Model returns an Observable of LevelBean for a
 * user's agency query, the Presenter runs that query, and the View receives the LevelBean through
 * returnLevelBean.
 */
package com.fenlerix.firstaid.ui.main.level;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.LevelBean;

import rx.Observable;

public interface LevelManaContract {

    interface View extends BaseView {

        void returnLevelBean(LevelBean body);

    }

    interface Model extends BaseModel {
        Observable<LevelBean> qryMyUserAgency(String userId, int userType, int current, int size);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void qryMyUserAgency(String manUserId, int userType, int current, int size);

    }

}
