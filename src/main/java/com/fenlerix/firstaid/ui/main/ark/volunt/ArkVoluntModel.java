/*
 * Fetches one page of records for a user from the Api client. Each reply passes through an
 * identity map unchanged, then RxSchedulers.io_main is applied before the Observable goes to the
 * presenter.
 */
package com.fenlerix.firstaid.ui.main.ark.volunt;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.ArkVoluntBean;

import rx.Observable;
import rx.functions.Func1;

public class ArkVoluntModel implements ArkVoluntContract.Model {
    @Override
    public Observable<ArkVoluntBean> qryFacCabVolunteer(String userId, int current, int size) {
        return Api.getDefault(1).qryFacCabVolunteer( userId,  current,  size)
                .map(new Func1<ArkVoluntBean, ArkVoluntBean>() {
                    @Override
                    public ArkVoluntBean call(ArkVoluntBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
