/*
 * Sends the two video requests, answerUserPunVideo and endUserPunVideo, through the model and
 * routes each outcome to the view. Each call registers its subscription in mRxManage and shows a
 * loading message on start. A successful CodeBean goes to returnAnswer or returnEnd, and an
 * error's text goes to showErrorTip.
 */
package com.fenlerix.firstaid.ui.main.video;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.Map;

public class VideoPresenter extends VideoContract.Presenter {

    @Override
    public void answerUserPunVideo(Map<String, Object> map) {
        // The subscription is stored in mRxManage, not discarded. The second RxSubscriber argument
        // is false here but true in endUserPunVideo; what that flag controls lives in
        // RxSubscriber.
        mRxManage.add(mModel.answerUserPunVideo(map).subscribe(new RxSubscriber<CodeBean>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading text is shown in onStart, after super.onStart, so it appears before
                // the model's request emits anything.
                mView.showLoading(mContext.getString(R.string.loading));
            }
            @Override
            protected void _onNext(CodeBean data) {
                mView.returnAnswer(data);
            }
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void endUserPunVideo(Map<String, Object> map) {
        // This follows the same flow as answerUserPunVideo, except the subscriber is built with
        // true and success goes to returnEnd.
        mRxManage.add(mModel.endUserPunVideo(map).subscribe(new RxSubscriber<CodeBean>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }
            @Override
            protected void _onNext(CodeBean data) {
                mView.returnEnd(data);
            }
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
