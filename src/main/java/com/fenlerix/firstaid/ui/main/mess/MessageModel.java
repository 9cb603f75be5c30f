/*
 * Builds the message screen's two server requests as Observables and returns them without
 * subscribing, leaving it to the presenter to start them.
 */
package com.fenlerix.firstaid.ui.main.mess;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.VideoMessBean;

import rx.Observable;
import rx.functions.Func1;

public class MessageModel implements MessageContract.Model {

    @Override
    public Observable<MessageBean> qryUserMsg(int current,int size) {
        // The map step passes each body through unchanged, and the stream then goes through the
        // shared RxSchedulers.io_main() transformer before the presenter subscribes.
        return Api.getDefault(1)
                .qryUserMsg(current,size)
                .map(new Func1<MessageBean, MessageBean>() {

                    @Override
                    public MessageBean call(MessageBean body) {
                        return body;
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<VideoMessBean> getOneFacCabinet(String facCabinetId) {
        // Same shape as qryUserMsg, keyed by the cabinet id taken from a tapped message.
        return Api.getDefault(1)
                .getOneFacCabinet(facCabinetId)
                .map(new Func1<VideoMessBean, VideoMessBean>() {

                    @Override
                    public VideoMessBean call(VideoMessBean body) {
                        return body;
                    }
                }).compose(RxSchedulers.io_main());
    }


}
