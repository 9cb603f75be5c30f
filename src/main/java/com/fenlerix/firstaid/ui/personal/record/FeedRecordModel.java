/*
 * Fetches one page of a user's feedback records through Api.getDefault(1) and applies
 * RxSchedulers.io_main() before handing the stream to the presenter.
 */
package com.fenlerix.firstaid.ui.personal.record;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.FeedRecordBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * @描述: APP反馈历史
 */
public class FeedRecordModel implements FeedRecordContract.Model {
    @Override
    public Observable<FeedRecordBean> qryFeedback(int current, int size, String userId) {
        return Api.getDefault(1)
                .qryFeedback(current, size, userId)
                .map(new Func1<FeedRecordBean, FeedRecordBean>() {
                    @Override
                    public FeedRecordBean call(FeedRecordBean body) {
                        return body;
                    }
                }).compose(RxSchedulers.<FeedRecordBean>io_main());
    }
}
