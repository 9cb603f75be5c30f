/*
 * Sends the today-event requests (add, modify, call-help types, symptoms, image upload and video
 * upload) through the client returned by Api.getDefault(1). Every method uses the same chain: the
 * API call, a map that returns its input unchanged, then RxSchedulers.io_main(). So the presenter
 * gets the raw reply beans on the scheduling set by that transformer. No method checks its
 * arguments or the reply.
 */
package com.fenlerix.firstaid.ui.main.events.today;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.ChooseTypeBean;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.SymptomBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class TodayEventsModel implements TodayEventsContract.Model {
    @Override
    public Observable<CodeBean> addTodayEvent(Map<String, Object> paramsMap) {
        // The map is sent as the request body with no checks, so required fields and their types
        // are the caller's responsibility.
        return Api.getDefault(1).addTodayEvent(paramsMap)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }

    @Override
    public Observable<CodeBean> modTodayEvent(Map<String, Object> paramsMap) {
        // Modify uses the same parameter map as add; the endpoint decides which event is changed
        // from the map's contents.
        return Api.getDefault(1).modTodayEvent(paramsMap)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }

    @Override
    public Observable<ChooseTypeBean> qryCallHelp(int callType, int current, int size) {
        // callType, current and size go to the API unchanged; empty pages or invalid values are
        // handled by the endpoint.
        return Api.getDefault(1).qryCallHelp(callType, current, size)
                .map(new Func1<ChooseTypeBean, ChooseTypeBean>() {
                    @Override
                    public ChooseTypeBean call(ChooseTypeBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<ChooseTypeBean>io_main());
    }


    @Override
    public Observable<SymptomBean> qrySymptom(int symStatus, int statusNo, int current, int size) {
        // All four integers go to the API in this order, so swapping symStatus and statusNo at a
        // call site would not be caught here.
        return Api.getDefault(1).qrySymptom(symStatus, statusNo, current, size)
                .map(new Func1<SymptomBean, SymptomBean>() {
                    @Override
                    public SymptomBean call(SymptomBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<SymptomBean>io_main());
    }

    @Override
    public Observable<UploadBean> uploadImage(MultipartBody.Part pathPart, MultipartBody.Part filePart) {
        // The multipart parts are built by the caller; an empty or missing part is not detected
        // until the request runs.
        return Api.getDefault(1).uploadImage(pathPart, filePart)
                .map(new Func1<UploadBean, UploadBean>() {
                    @Override
                    public UploadBean call(UploadBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<UploadBean>io_main());
    }

    @Override
    public Observable<UploadBean> uploadVideo(MultipartBody.Part pathPart, MultipartBody.Part videoPart) {
        // Video upload returns the same UploadBean type as image upload, so the presenter tells
        // them apart only by which method it called.
        return Api.getDefault(1).uploadVideo(pathPart, videoPart)
                .map(new Func1<UploadBean, UploadBean>() {
                    @Override
                    public UploadBean call(UploadBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<UploadBean>io_main());
    }
}
