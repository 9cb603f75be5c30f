/*
 * Builds the three network Observables for the feedback screen from the service returned by
 * Api.getDefault(1). Each call passes the response through an identity map unchanged, then applies
 * the shared RxSchedulers.io_main() transformer. The presenter therefore only has to subscribe,
 * and it receives the bean exactly as the service emitted it.
 */
package com.fenlerix.firstaid.ui.personal.feed;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.FeedbackBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Observable<FeedbackBean> qryFeedType() {
        return Api.getDefault(1)
                .qryFeedType()
                .map(new Func1<FeedbackBean, FeedbackBean>() {
                    // The identity map returns the same bean, so it adds no conversion and drops
                    // nothing.
                    @Override
                    public FeedbackBean call(FeedbackBean feedbackBean) {
                        return feedbackBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CodeBean> addFeedback(Map<String, Object> reqbody) {
        return Api.getDefault(1)
                .addFeedback(reqbody)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean codeBean) {
                        return codeBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<UploadBean> uploadImage(MultipartBody.Part folderName, MultipartBody.Part body) {
        return Api.getDefault(1)
                .uploadImage(folderName, body)
                .map(new Func1<UploadBean, UploadBean>() {
                    @Override
                    public UploadBean call(UploadBean uploadBean) {
                        return uploadBean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
