/*
 * Fetches one page of rescue records from Api.getDefault(1) and returns it as an Observable for
 * the presenter to subscribe to.
 */
package com.fenlerix.firstaid.ui.main.rec;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.ResRecBean;

import rx.Observable;
import rx.functions.Func1;

public class ResRecModel implements ResRecContract.Model {
    @Override
    public Observable<ResRecBean> qryUserPun(String manUserId, int current, int size) {
        return Api.getDefault(1).qryUserPun(manUserId, current, size)
                .map(new Func1<ResRecBean, ResRecBean>() {
                    @Override
                    public ResRecBean call(ResRecBean resRecBody) {
                        return resRecBody;
                    }
                }).compose(RxSchedulers.io_main());
    }
}
