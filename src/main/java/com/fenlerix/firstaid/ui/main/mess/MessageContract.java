/*
 * Declares the view, model and presenter roles for the message screen, which the activity wires
 * together through setVM. The model returns request streams, the presenter subscribes to them, and
 * the view receives each reply.
 */
package com.fenlerix.firstaid.ui.main.mess;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.VideoMessBean;

import rx.Observable;

/**
 * 描    述： 消息中心
 */
public interface MessageContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void returnUserMsg(MessageBean body);

        void returnFacCabinet(VideoMessBean body);
    }

    interface Model extends BaseModel {

        /**
         * current is the 1-based page number and size the page length.
         */
        Observable<MessageBean> qryUserMsg(int current,int size);

        Observable<VideoMessBean> getOneFacCabinet(String facCabinetId);
    }

    abstract class Presenter extends BasePresenter<View, MessageContract.Model> {

        public abstract void qryUserMsg(int current,int size);

        public abstract void getOneFacCabinet(String facCabinetId);
    }
}
