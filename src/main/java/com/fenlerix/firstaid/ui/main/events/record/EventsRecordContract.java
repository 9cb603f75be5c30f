/*
 * Defines the MVP contract for the events record screen: the presenter takes the three requests,
 * the model turns each one into an RxJava Observable, and the view receives one result bean per
 * request. qryTodayEvent has the same five arguments on both the presenter and the model, while
 * recall and delete take a request map that EventsRecordActivity fills with just the record id.
 */
package com.fenlerix.firstaid.ui.main.events.record;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EventsBean;

import java.util.Map;

import rx.Observable;

public interface EventsRecordContract {
    interface View  extends BaseView {
        void returnTodayEvent(EventsBean bean);
        void returnRecallToday(CodeBean codeBean);
        void returnDelToday(CodeBean codeBean);

    }

    abstract class Presenter extends BasePresenter<View, Model>{
        /**
         * current is the 1-based page number and size the page length; EventsRecordActivity always
         * passes 1 for isApp.
         */
        public abstract void qryTodayEvent(String sickName, String userId, int current, int size, int isApp);
        public abstract void recallTodayEvent(Map<String, Object> requestMap);
        public abstract void delTodayEvent(Map<String, Object> requestMap);

    }

    interface Model extends BaseModel{
        Observable<EventsBean> qryTodayEvent(String sickName,String userId, int current, int size, int isApp);
        Observable<CodeBean> recallTodayEvent(Map<String, Object> requestMap);
        Observable<CodeBean> delTodayEvent(Map<String, Object> requestMap);

    }
}
