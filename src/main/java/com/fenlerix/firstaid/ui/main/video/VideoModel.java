/*
 * Sends the answer and end requests through Api.getDefault(1). map(body -> body) passes each
 * CodeBean through unchanged, and RxSchedulers.io_main() is composed on before the Observable
 * reaches the presenter, which delivers the results to the view.
 */
package com.fenlerix.firstaid.ui.main.video;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.Map;

import rx.Observable;

public class VideoModel implements VideoContract.Model {
    @Override
    public Observable<CodeBean> answerUserPunVideo(Map<String,Object> map) {
        return Api.getDefault(1)
                .answerUserPunVideo(map)
                .map(body -> body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CodeBean> endUserPunVideo(Map<String,Object> map) {
        return Api.getDefault(1)
                .endUserPunVideo(map)
                .map(body -> body)
                .compose(RxSchedulers.io_main());
    }
}
