/*
 * Runs the create, edit, upload and lookup requests for the today-events screen, and sends every
 * result to mView. Each method subscribes to one mModel Observable, adds the subscription to
 * mRxManage, shows a loading message when the request starts, and sends the reply to one matching
 * view callback or the error text to showErrorTip. The uploads, add and modify pass false as
 * RxSubscriber's second argument; the two queries pass true. Its effect comes from RxSubscriber.
 */
package com.fenlerix.firstaid.ui.main.events.today;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.ChooseTypeBean;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.SymptomBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

public class TodayEventsPresenter extends TodayEventsContract.Presenter {

    @Override
    public void uploadImage(MultipartBody.Part pathPart, MultipartBody.Part filePart) {
        // The subscription is added to mRxManage so it can be released together with the
        // presenter's other requests, instead of running on by itself.
        mRxManage.add(mModel.uploadImage(pathPart, filePart).subscribe(new RxSubscriber<UploadBean>(mContext, false) {

            @Override
            public void onStart() {
                // super.onStart() runs before the loading message, so the base subscriber's start
                // steps still happen.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(UploadBean body) {
                // The upload reply goes to returnUploadBean unchanged; how the uploaded file is
                // recorded is left to the view.
                mView.returnUploadBean(body);
            }

            @Override
            protected void _onError(String message) {
                // Upload failures reach the view only as a message string; the part data is not
                // handed back for a retry.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void uploadVideo(MultipartBody.Part pathPart, MultipartBody.Part videoPart) {
        mRxManage.add(mModel.uploadVideo(pathPart, videoPart).subscribe(new RxSubscriber<UploadBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(UploadBean body) {
                // Video replies go to a different callback than image replies, even though both
                // carry an UploadBean, so the view knows which list to update.
                mView.returnUploadVideo(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void addTodayEvent(Map<String, Object> paramsMap) {
        mRxManage.add(mModel.addTodayEvent(paramsMap).subscribe(new RxSubscriber<CodeBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(CodeBean body) {
                // The add result goes to returnTodayEvent; this name differs from the method that
                // triggered it.
                mView.returnTodayEvent(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void modTodayEvent(Map<String, Object> paramsMap) {
        mRxManage.add(mModel.modTodayEvent(paramsMap).subscribe(new RxSubscriber<CodeBean>(mContext, false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(CodeBean body) {
                // The modify result has its own callback, so the view can react to a change
                // differently from a new event.
                mView.returnModTodayEvent(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }


    @Override
    public void qryCallHelp(int callType, int current, int size) {
        // This query passes true to RxSubscriber, unlike the uploads and writes above.
        mRxManage.add(mModel.qryCallHelp(callType, current, size).subscribe(new RxSubscriber<ChooseTypeBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(ChooseTypeBean body) {
                // The call-help type list goes to the view whole; no paging state is kept here, so
                // the caller must track current.
                mView.returnChooseType(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void qrySymptom(int symStatus, int statusNo, int current, int size) {
        mRxManage.add(mModel.qrySymptom(symStatus, statusNo, current, size).subscribe(new RxSubscriber<SymptomBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading)); //显示进度条
            }

            @Override
            protected void _onNext(SymptomBean body) {
                // Symptom replies reach the view unchanged; filtering by symStatus or statusNo is
                // left to the API.
                mView.returnSymptomType(body);
            }

            @Override
            protected void _onError(String message) {
                // Every method ends in this same error path, so all failures on this screen look
                // the same to the view.
                mView.showErrorTip(message);
            }
        }));
    }
}
