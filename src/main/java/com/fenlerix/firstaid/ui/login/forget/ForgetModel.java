/*
 * Wraps the two password-reset endpoints of Api.getDefault(1): getForgetCode sends the phone
 * number, and forgetPwd sends the map built by the activity. Each passes the CodeBean reply
 * through unchanged and composes the stream with RxSchedulers.io_main() before the presenter
 * subscribes.
 */
package com.fenlerix.firstaid.ui.login.forget;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ForgetModel implements ForgetContract.Model{

    @Override
    public Observable<CodeBean> getForgetCode(String telPhone) {
        return Api.getDefault(1).getForgetCode(telPhone).map(new Func1<CodeBean, CodeBean>() {
            @Override
            public CodeBean call(CodeBean body) {
                return body;
            }
        }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CodeBean> forgetPwd(Map<String, String> map) {
        return Api.getDefault(1).forgetPwd(map).map(new Func1<CodeBean, CodeBean>() {
            @Override
            public CodeBean call(CodeBean body) {
                return body;
            }
        }).compose(RxSchedulers.io_main());
    }
}
