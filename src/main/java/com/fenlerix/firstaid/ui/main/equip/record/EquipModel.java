/*
 * Implements the model by calling the service from Api.getDefault(1) for each of the three
 * requests and returning the observable it gives. Each chain passes the body through map unchanged
 * and then applies RxSchedulers.io_main before handing the observable to the presenter, which
 * subscribes to it.
 */
package com.fenlerix.firstaid.ui.main.equip.record;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipDetailBean;
import com.fenlerix.firstaid.bean.UsingRecordBean;

import rx.Observable;
import rx.functions.Func1;

public class EquipModel implements EquipContract.Model {


    @Override
    public Observable<UsingRecordBean> qryAidFacUserRecordItem(String cabAidId, String cadId,int current,int size) {
        // Passes the ids and paging values to the service in the same order they arrive.
        return Api.getDefault(1).qryAidFacUserRecordItem(cabAidId,cadId,current,size)
                .map(new Func1<UsingRecordBean, UsingRecordBean>() {
                    @Override
                    public UsingRecordBean call(UsingRecordBean body) {
                        return body;
                    }
                }).compose(RxSchedulers.<UsingRecordBean>io_main());
    }

    @Override
    public Observable<EquipDetailBean> getAidRecord(String id) {
        // Takes a single id and passes it straight to the service.
        return Api.getDefault(1).getAidRecord(id)
                .map(new Func1<EquipDetailBean, EquipDetailBean>() {
                    @Override
                    public EquipDetailBean call(EquipDetailBean body) {
                        return body;
                    }
                }).compose(RxSchedulers.<EquipDetailBean>io_main());
    }

    @Override
    public Observable<CodeBean> isAppTestWay() {
        // Takes no arguments; the reply is the CodeBean that the presenter hands to returnIsApp.
        return Api.getDefault(1).isAppTestWay()
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean body) {
                        return body;
                    }
                }).compose(RxSchedulers.<CodeBean>io_main());
    }


}
