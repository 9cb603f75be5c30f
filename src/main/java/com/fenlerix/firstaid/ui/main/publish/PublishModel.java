/*
 * Builds the two publish requests from Api.getDefault(1): one posts the task parameter map and the
 * other sends the two multipart parts. Both pass their bean through an identity map and compose
 * RxSchedulers.io_main(), and neither is sent until it is subscribed.
 */
package com.fenlerix.firstaid.ui.main.publish;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class PublishModel implements PublishContract.Model {
    @Override
    public Observable<CodeBean> addVolunteerTask(Map<String, Object> parameters) {
        // The parameter map goes to the API as given; PublishActivity fills it with userId,
        // taskDes and taskUrl.
        return Api.getDefault(1)
                .addVolunteerTask(parameters)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean codeBean) {
                        return codeBean;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }

    @Override
    public Observable<UploadBean> uploadImage(MultipartBody.Part folderName,
                                              MultipartBody.Part file) {
        // Each call uploads one file; PublishActivity calls it once per image, one after another.
        return Api.getDefault(1)
                .uploadImage(folderName, file)
                .map(new Func1<UploadBean, UploadBean>() {
                    @Override
                    public UploadBean call(UploadBean uploadBean) {
                        return uploadBean;
                    }
                })
                .compose(RxSchedulers.<UploadBean>io_main());
    }
}
