/*
 * Fetches, recalls and deletes today's event records through the client returned by
 * Api.getDefault(1), and hands each reply to the presenter as an Observable. All three methods
 * follow one pattern: make the API call, pass the reply through a map that returns its input
 * unchanged, then apply the shared RxSchedulers.io_main() transformer. Nothing runs until the
 * presenter subscribes.
 */
package com.fenlerix.firstaid.ui.main.events.record;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EventsBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class EventsRecordModel implements EventsRecordContract.Model {
    @Override
    public Observable<EventsBean> qryTodayEvent(String sickName, String userId, int current, int size, int isApp) {
        // All five arguments go to the API call as they are, so any defaults or range limits for
        // current, size or isApp are left to the API.
        return Api.getDefault(1).qryTodayEvent(sickName, userId, current, size, isApp)
                .map(new Func1<EventsBean, EventsBean>() {
                    @Override
                    public EventsBean call(EventsBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<EventsBean>io_main());
    }

    @Override
    public Observable<CodeBean> recallTodayEvent(Map<String, Object> paramsMap) {
        // The map is passed to the API call as it is, with no copying or key checks here, so
        // callers must put in every field the endpoint expects.
        return Api.getDefault(1).recallTodayEvent(paramsMap)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }

    @Override
    public Observable<CodeBean> delTodayEvent(Map<String, Object> paramsMap) {
        // Deletion follows the same path as recall; only the endpoint differs, and the CodeBean
        // reply is passed on unchanged.
        return Api.getDefault(1).delTodayEvent(paramsMap)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }
}
