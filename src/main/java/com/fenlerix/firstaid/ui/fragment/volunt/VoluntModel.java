/*
 * Builds the request for one page of volunteers. It calls qryVolunteers on Api.getDefault(1),
 * passes each VoluntBean through unchanged, and composes the stream with RxSchedulers.io_main()
 * before the presenter subscribes.
 */
package com.fenlerix.firstaid.ui.fragment.volunt;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.VoluntBean;

import rx.Observable;
import rx.functions.Func1;

public class VoluntModel implements VoluntContract.Model {
    @Override
    public Observable<VoluntBean> qryVolunteers(String manUserId, int current, int size) {
        return Api.getDefault(1).qryVolunteers(manUserId, current, size).map(new Func1<VoluntBean, VoluntBean>() {
            @Override
            public VoluntBean call(VoluntBean body) {
                return body;
            }
        }).compose(RxSchedulers.io_main());
    }
}
