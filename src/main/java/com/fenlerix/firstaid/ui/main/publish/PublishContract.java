/*
 * Declares the publish screen's roles: the model returns Observables for the image upload and the
 * task post, the presenter starts them, and the view gets returnUploadBean after each upload and
 * returnVolunteerTask after the post.
 */
package com.fenlerix.firstaid.ui.main.publish;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface PublishContract {
    interface View extends BaseView {
        void returnVolunteerTask(CodeBean codeBean);

        void returnUploadBean(UploadBean uploadBean);
    }

    interface Model extends BaseModel {
        Observable<CodeBean> addVolunteerTask(Map<String, Object> parameters);

        /**
         * Takes two multipart parts: the folder name field and the file itself.
         */
        Observable<UploadBean> uploadImage(MultipartBody.Part folderName,
                                           MultipartBody.Part file);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void addVolunteerTask(Map<String, Object> parameters);

        public abstract void uploadImage(MultipartBody.Part folderName,
                                         MultipartBody.Part file);
    }
}
