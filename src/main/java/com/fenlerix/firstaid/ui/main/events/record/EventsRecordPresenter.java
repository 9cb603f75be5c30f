/*
 * Starts the query, recall and delete requests for today's events, and sends each result back to
 * mView. Each method subscribes to the matching mModel Observable and adds the subscription to
 * mRxManage. At subscribe time it shows a loading message, then passes either the reply bean to
 * the matching view callback or the error text to showErrorTip. mModel, mView, mContext and
 * mRxManage are inherited and must be set before any method is called, or these calls hit null
 * fields.
 */
package com.fenlerix.firstaid.ui.main.events.record;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EventsBean;

import java.util.Map;

public class EventsRecordPresenter extends EventsRecordContract.Presenter {

    @Override
    public void qryTodayEvent(String sickName, String userId, int current, int size, int isApp) {
        // The subscription goes into mRxManage rather than being dropped, so the presenter can
        // release it together with its other requests.
        mRxManage.add(mModel.qryTodayEvent(sickName, userId, current, size, isApp).subscribe(new RxSubscriber<EventsBean>(mContext, true) {

            @Override
            public void onStart() {
                // super.onStart() runs first so the base subscriber's own start steps happen
                // before the view reacts.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(EventsBean body) {
                // The query reply goes to the view whole, without any field checks, so the view
                // must deal with empty or partial pages.
                mView.returnTodayEvent(body);
            }

            @Override
            protected void _onError(String message) {
                // Errors arrive already reduced to a message string, so the view only sees text,
                // never the exception.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void recallTodayEvent(Map<String, Object> paramsMap) {
        mRxManage.add(mModel.recallTodayEvent(paramsMap).subscribe(new RxSubscriber<CodeBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(CodeBean body) {
                // The recall reply is passed on as it is; this presenter does not check its result
                // code.
                mView.returnRecallToday(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void delTodayEvent(Map<String, Object> paramsMap) {
        mRxManage.add(mModel.delTodayEvent(paramsMap).subscribe(new RxSubscriber<CodeBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(CodeBean body) {
                // The delete reply goes to returnDelToday without any check here, so any success
                // check falls to the view.
                mView.returnDelToday(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
