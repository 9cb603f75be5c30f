/*
 * Defines the MVP pieces for the video call screen. The model returns CodeBean Observables for the
 * answer and end requests, the presenter exposes matching methods taking the same parameter map,
 * and the view receives each result through returnAnswer or returnEnd.
 */
package com.fenlerix.firstaid.ui.main.video;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.Map;

import rx.Observable;

public interface VideoContract {
    interface View extends BaseView {
        void returnAnswer(CodeBean body);
        void returnEnd(CodeBean body);
    }

    interface Model extends BaseModel {
        Observable<CodeBean> answerUserPunVideo(Map<String,Object> map);
        Observable<CodeBean> endUserPunVideo(Map<String,Object> map);
    }

    abstract class Presenter extends BasePresenter<VideoContract.View, VideoContract.Model> {
        public abstract void answerUserPunVideo(Map<String,Object> map);
        public abstract void endUserPunVideo(Map<String,Object> map);
    }
}
