/*
 * Declares the feedback screen's three operations at each layer: loading feedback types,
 * submitting a feedback map, and uploading one image. The Model returns each operation as an
 * Observable, the Presenter starts it, and the View receives each result through its own callback.
 */
package com.fenlerix.firstaid.ui.personal.feed;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.FeedbackBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface FeedbackContract {
    //view
    interface View extends BaseView {
        void returnFeedback(FeedbackBean feedbackBean);
        void returnAddFeed(CodeBean codeBean);
        void returnUploadBean(UploadBean uploadBean);
    }

    //model
    interface Model extends BaseModel {
        Observable<FeedbackBean> qryFeedType();

        /**
         * The screen fills this map with the keys content, contractNumber, backtypeId and picUrl.
         */
        Observable<CodeBean> addFeedback(Map<String, Object> reqbody);

        Observable<UploadBean> uploadImage(MultipartBody.Part folderName, MultipartBody.Part body);
    }

    //persenter
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qryFeedType();

        public abstract void addFeedback(Map<String, Object> reqbody);

        public abstract void uploadImage(MultipartBody.Part folderName, MultipartBody.Part body);
    }
}
