/*
 * Declares the profile screen's contract. The presenter offers fetch, avatar upload and update
 * calls, the model turns each call into an Observable of the server reply, and the view receives
 * each reply through its matching return method.
 */
package com.fenlerix.firstaid.ui.personal.per;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.PersonalBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface PersonalContract {
    interface View extends BaseView {
        void returnPersonal(PersonalBean body);//个人信息

        void returnUploadBean(UploadBean body);//上传图片

        void returnUpdateUser(CodeBean body);//修改信息
    }

    interface Model extends BaseModel {
        Observable<PersonalBean> getUserInfo();//个人信息

        /**
         * Takes the folder-name part first and the file part second; PersonalActivity builds both
         * parts.
         */
        Observable<UploadBean> uploadImage(MultipartBody.Part folderName, MultipartBody.Part file);//上传图片

        Observable<CodeBean> updateUserInfo(Map<String, String> map);//修改信息
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfo();//个人信息

        public abstract void uploadImage(MultipartBody.Part folderName, MultipartBody.Part file);//上传图片

        public abstract void updateUserInfo(Map<String, String> map);//修改信息
    }
}
