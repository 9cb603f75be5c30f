/*
 * Sets out the view, model and presenter roles for the screen that creates and edits today's
 * events. The presenter calls a Model method, subscribes to the Observable it returns, and passes
 * the result to one View callback: add goes to returnTodayEvent, modify to returnModTodayEvent,
 * call-help types to returnChooseType, symptoms to returnSymptomType, image upload to
 * returnUploadBean and video upload to returnUploadVideo. Errors go to BaseView instead.
 */
package com.fenlerix.firstaid.ui.main.events.today;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.ChooseTypeBean;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.SymptomBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface TodayEventsContract {

    interface View extends BaseView {
        /*返回add接口*/
        void returnTodayEvent(CodeBean body);

        /**
         * This receives the server reply after an existing event has been changed.
         */
        void returnModTodayEvent(CodeBean body);

        /**
         * This receives the reply to qryCallHelp.
         */
        void returnChooseType(ChooseTypeBean body);

        /*症状*/
        void returnSymptomType(SymptomBean body);

        /*返回图片*/
        void returnUploadBean(UploadBean uploadBean);

        /*返回视频*/
        void returnUploadVideo(UploadBean uploadBean);
    }

    interface Model extends BaseModel {
        Observable<CodeBean> addTodayEvent(Map<String, Object> paramsMap);
        Observable<CodeBean> modTodayEvent(Map<String, Object> paramsMap);
        /**
         * The paging values current and size go to the API unchanged; no range is enforced here.
         */
        Observable<ChooseTypeBean> qryCallHelp(int callType, int current, int size);
        Observable<SymptomBean> qrySymptom(int symStatus, int statusNo, int current, int size);
        /**
         * The path part and the file part go out together in one multipart request.
         */
        Observable<UploadBean> uploadImage(MultipartBody.Part pathPart, MultipartBody.Part filePart);
        Observable<UploadBean> uploadVideo(MultipartBody.Part pathPart, MultipartBody.Part videoPart);
    }

    /**
     * BasePresenter holds the View and Model used by implementations, as mView and mModel.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /*上传图片*/
        public abstract void uploadImage(MultipartBody.Part pathPart, MultipartBody.Part filePart);

        /*上传视频*/
        public abstract void uploadVideo(MultipartBody.Part pathPart, MultipartBody.Part videoPart);

        /*添加事件*/
        public abstract void addTodayEvent(Map<String, Object> paramsMap);

        /*修改事件*/
        public abstract void modTodayEvent(Map<String, Object> paramsMap);

        public abstract void qryCallHelp(int callType, int current, int size);

        /*症状信息*/
        public abstract void qrySymptom(int symStatus, int statusNo, int current, int size);
    }
}
