/*
 * Builds the two password requests on Api.getDefault(1). Each CodeBean passes through an identity
 * map unchanged before RxSchedulers.io_main() is composed in. The Observable is returned without
 * subscribing; the presenter subscribes to it.
 */
package com.fenlerix.firstaid.ui.personal.change.pass;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ChangeOldModel implements ChangeOldContract.Model {
    @Override
    public Observable<CodeBean> updatePwd(Map<String, String> map) {
        // The map function returns its input as is, so subscribers get exactly the CodeBean the
        // API produced.
        return Api.getDefault(1).updatePwd(map).map(new Func1<CodeBean, CodeBean>() {
            @Override
            public CodeBean call(CodeBean codeBean) {
                return codeBean;
            }
        }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<CodeBean> forgetPwd(Map<String, String> map) {
        return Api.getDefault(1).forgetPwd(map).map(new Func1<CodeBean, CodeBean>() {
            @Override
            public CodeBean call(CodeBean codeBean) {
                return codeBean;
            }
        }).compose(RxSchedulers.io_main());
    }
}
