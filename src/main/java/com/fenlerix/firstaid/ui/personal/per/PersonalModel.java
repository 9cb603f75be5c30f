/*
 * Implements the profile model by forwarding each call to the service returned by
 * Api.getDefault(1), then applying RxSchedulers.io_main to the resulting Observable. Each map step
 * returns its input unchanged, so the reply bean passes through as received.
 */
package com.fenlerix.firstaid.ui.personal.per;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.PersonalBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class PersonalModel implements PersonalContract.Model {

    /**
     * 个人信息
     */
    @Override
    public Observable<PersonalBean> getUserInfo() {
        return Api.getDefault(1).getUserInfo()
                .map(new Func1<PersonalBean, PersonalBean>() {
                    @Override
                    public PersonalBean call(PersonalBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<UploadBean> uploadImage(MultipartBody.Part folderName, MultipartBody.Part file) {
        // Passes the two parts on in the order they were received: folder name first, then file.
        return Api.getDefault(1).uploadImage(folderName, file)
                .map(new Func1<UploadBean, UploadBean>() {
                    @Override
                    public UploadBean call(UploadBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CodeBean> updateUserInfo(Map<String, String> map) {
        // The map arrives as the save action built it, with entries id, userName, avatar, birthDay
        // and sexNo, and is passed on unchanged.
        return Api.getDefault(1).updateUserInfo(map)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
