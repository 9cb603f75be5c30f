/*
 * Exposes three cabinet requests as Observables for the presenter: the emergency aids of a
 * cabinet, the goods filled into it, and deleting filled goods. Each one gets its service from
 * Api.getDefault(1) and forwards its arguments unchanged. The response is returned as-is, through
 * an identity map, and the shared RxSchedulers.io_main() transformer is applied to it.
 */
package com.fenlerix.firstaid.ui.main.ark.detail;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipmentBean;
import com.fenlerix.firstaid.bean.GoodsListBean;

import java.util.Map;

import rx.Observable;

public class ArkDetailModel implements ArkDetailContract.Model {

    /**
     * 根据柜机id，查询应急物资列表
     */
    @Override
    public Observable<EquipmentBean> qryFacCabAids(String cadId, int current, int size) {
        return Api.getDefault(1)
                .qryFacCabAids(cadId, current, size)
                .map(body -> body)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 根据柜机id，查询物资填充列表
     */
    @Override
    public Observable<GoodsListBean> qryFacCabGoods(int isold, String cadId, int current, int size) {
        // isold, the cabinet id and the paging values go to the service unchanged, with no
        // defaults or checks here.
        return Api.getDefault(1)
                .qryFacCabGoods(isold, cadId, current, size)
                .map(body -> body)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 删除柜机填充物品
     */
    @Override
    public Observable<CodeBean> delFacCabGoods(Map<String, Object> map) {
        // The request fields come in a free-form map, so the caller decides its keys and values.
        return Api.getDefault(1)
                .delFacCabGoods(map)
                .map(body -> body)
                .compose(RxSchedulers.io_main());
    }
}
