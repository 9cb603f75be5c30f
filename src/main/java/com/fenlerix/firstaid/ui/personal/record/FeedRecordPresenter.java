/*
 * Starts a feedback-history query through the model and routes the outcome to the view. A parsed
 * body goes to returnFeedRecord, and an error message goes to showErrorTip.
 */
package com.fenlerix.firstaid.ui.personal.record;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.FeedRecordBean;

/**
 * @描述: APP反馈历史
 */
public class FeedRecordPresenter extends FeedRecordContract.Presenter {
    @Override
    public void qryFeedback(int current, int size, String userId) {
        // The subscription is kept in mRxManage. onStart asks the view for the loading text before
        // any reply arrives.
        mRxManage.add(mModel.qryFeedback(current, size, userId).subscribe(new RxSubscriber<FeedRecordBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(FeedRecordBean body) {
                mView.returnFeedRecord(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
