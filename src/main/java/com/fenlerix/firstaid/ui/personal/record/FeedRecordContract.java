/*
 * Declares the feedback-history contract: the model fetches one page of a user's records as an
 * Observable, the presenter starts that fetch, and the view receives the parsed FeedRecordBean.
 */
package com.fenlerix.firstaid.ui.personal.record;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.FeedRecordBean;

import rx.Observable;

/**
 * @描述: APP反馈历史
 */
public interface FeedRecordContract {

    interface Model extends BaseModel {
        Observable<FeedRecordBean> qryFeedback(int current, int size, String userId);
    }

    interface View extends BaseView {
        void returnFeedRecord(FeedRecordBean body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qryFeedback(int current, int size, String userId);
    }

}
