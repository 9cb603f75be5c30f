/*
 * Builds the version query on the client from Api.getDefault(1) and applies the
 * RxSchedulers.io_main transformer; nothing is subscribed here, so no request starts until the
 * presenter subscribes.
 */
package com.fenlerix.firstaid.ui.personal.set;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.VersionBean;

import rx.Observable;

public class SetModel implements SetContract.Model {

    @Override
    public Observable<VersionBean> qrySoftVersion(String appType, String packageName) {
        return Api.getDefault(1)
                .qrySoftVersion(appType, packageName)
                .map(body -> body)
                .compose(RxSchedulers.io_main());
    }
}
