/*
 * Starts each model request and routes its outcome to the view. Every subscription is added to
 * mRxManage, and onStart calls showLoading with the loading string. A received bean goes to the
 * matching return callback, and an error message goes to showErrorTip. The three methods differ
 * only in which request they start and which callback they invoke.
 */
package com.fenlerix.firstaid.ui.personal.feed;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.FeedbackBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    @Override
    public void qryFeedType() {
        // Each RxSubscriber here is built with the context and false, the same arguments in all
        // three methods.
        mRxManage.add(mModel.qryFeedType().subscribe(new RxSubscriber<FeedbackBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(FeedbackBean feedbackBean) {
                mView.returnFeedback(feedbackBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void addFeedback(Map<String, Object> reqbody) {
        mRxManage.add(mModel.addFeedback(reqbody).subscribe(new RxSubscriber<CodeBean>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean codeBean) {
                mView.returnAddFeed(codeBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void uploadImage(MultipartBody.Part folderName, MultipartBody.Part body) {
        // Handles one picture per call. The activity calls it again from returnUploadBean until
        // its queue is empty, so uploads run one after another and never overlap.
        mRxManage.add(mModel.uploadImage(folderName, body).subscribe(new RxSubscriber<UploadBean>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(UploadBean uploadBean) {
                mView.returnUploadBean(uploadBean);
            }

            // The activity's showErrorTip stops its progress dialog, so a failed upload still
            // closes the dialog opened on submit.
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
