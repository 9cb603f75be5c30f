/*
 * Implements the home-screen requests by calling the matching endpoint on Api.getDefault(1),
 * passing each response through a map step, and applying RxSchedulers.io_main() to the stream. All
 * five methods have this shape, so a change to the client argument or to the scheduler transformer
 * has to be made in each one.
 */
package com.fenlerix.firstaid.ui.main.main;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.AccessToken;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.MainBean;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.PersonalBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds no state, so one instance can serve any number of calls.
 */
public class MainModel implements MainContract.Model {

    @Override
    public Observable<MainBean> getAppMain(String selectNum) {
        // selectNum is passed straight to the endpoint.
        return Api.getDefault(1)
                .getAppMain(selectNum)
                .map(new Func1<MainBean, MainBean>() {
                    @Override
                    public MainBean call(MainBean body) {
                        // The map hands the body on exactly as it was received; no field is
                        // checked or changed here.
                        return body;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<PersonalBean> getUserInfo() {
        return Api.getDefault(1)
                .getUserInfo()
                .map(new Func1<PersonalBean, PersonalBean>() {
                    @Override
                    public PersonalBean call(PersonalBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<MessageBean> qryUserMsg(int current, int size) {
        // current and size are forwarded as given; nothing here checks their range.
        return Api.getDefault(1)
                .qryUserMsg(current, size)
                .map(new Func1<MessageBean, MessageBean>() {
                    @Override
                    public MessageBean call(MessageBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CodeBean> jPushBingUser(Map<String, Object> map) {
        // The map is passed through as it is, with no validation here.
        return Api.getDefault(1)
                .jPushBingUser(map)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<AccessToken> getYsAccessToken() {
        return Api.getDefault(1)
                .getYsAccessToken()
                .map(new Func1<AccessToken, AccessToken>() {
                    @Override
                    public AccessToken call(AccessToken body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
