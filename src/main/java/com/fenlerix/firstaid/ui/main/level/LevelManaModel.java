/*
 * Builds the agency query Observable from Api.getDefault(1), passes each LevelBean through an
 * identity map and applies RxSchedulers.io_main() before returning it to the presenter, which
 * subscribes to it.
 */
package com.fenlerix.firstaid.ui.main.level;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.LevelBean;

import rx.Observable;
import rx.functions.Func1;

public class LevelManaModel implements LevelManaContract.Model {
    @Override
    public Observable<LevelBean> qryMyUserAgency(String userId, int userType, int current, int size) {
        return Api.getDefault(1)
                .qryMyUserAgency(userId, userType, current, size)
                .map(new Func1<LevelBean, LevelBean>() {
                    @Override
                    public LevelBean call(LevelBean response) {
                        return response;
                    }
                })
                .compose(RxSchedulers.io_main());
    }
}
