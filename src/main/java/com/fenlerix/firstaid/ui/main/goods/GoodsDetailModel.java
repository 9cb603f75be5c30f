/*
 * Turns each contract operation into a request on Api.getDefault(1) and hands the response bean
 * back unchanged. Every method applies an identity map and then the shared RxSchedulers.io_main
 * transformer to the stream. The parameter maps built by GoodsDetailActivity reach the service as
 * given, with no checks or changes here.
 */
package com.fenlerix.firstaid.ui.main.goods;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.GoodsBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功能描述： 商品详情Model
 */

public class GoodsDetailModel implements GoodsDetailContract.Model {
    @Override
    public Observable<GoodsBean> qryGoodsItem(int current, int size) {
        return Api.getDefault(1).qryGoodsItem(current,size)
                .map(new Func1<GoodsBean, GoodsBean>() {
                    @Override
                    public GoodsBean call(GoodsBean result) {
                        return result;
                    }
                })
                .compose(RxSchedulers.<GoodsBean>io_main());
    }

    /**
     * params holds the add-mode keys cadId, iteId, priceReal, curNumber and aisleNumber, plus
     * freeNumReal and tipNumberReal when the price is zero.
     */
    @Override
    public Observable<CodeBean> addFacCabGoods(Map<String, Object> params) {
        return Api.getDefault(1).addFacCabGoods(params)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean result) {
                        return result;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }

    /**
     * params holds id, priceReal, freeNumReal, addCurNumber, tipNumberReal and aisleNumber from
     * the restock save.
     */
    @Override
    public Observable<CodeBean> modBuFacCabGoods(Map<String, Object> params) {
        return Api.getDefault(1).modBuFacCabGoods(params)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean result) {
                        return result;
                    }
                })
                .compose(RxSchedulers.<CodeBean>io_main());
    }
}
