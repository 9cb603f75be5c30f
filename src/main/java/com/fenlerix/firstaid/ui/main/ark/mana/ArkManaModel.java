/*
 * Builds the cabinet list request from Api.getDefault(1) and forwards the search serial, user id,
 * status and paging values unchanged. It returns the response as-is with the shared io_main
 * transformer applied.
 */
package com.fenlerix.firstaid.ui.main.ark.mana;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.ArkManaBean;

import rx.Observable;

public class ArkManaModel implements ArkManaContract.Model {

    /**
     * 柜机列表
     */
    @Override
    public Observable<ArkManaBean> qryAppFacCabinet(String serialNum, String manUserId, int statusNo, int current, int size) {
        return Api.getDefault(1)
                .qryAppFacCabinet(serialNum, manUserId, statusNo, current, size)
                .map(body -> body)
                .compose(RxSchedulers.io_main());
    }
}
