/*
 * Runs the three goods requests of GoodsDetailContract: a paged item query, an add and a modify,
 * each passing its arguments straight to the model. Each method gets an Observable from mModel,
 * subscribes with an RxSubscriber and registers the subscription through mRxManage.add. When a
 * subscription starts, the view shows the loading string. A result is handed unchanged to one of
 * the view's return methods, and an error message goes to showErrorTip. mView, mModel, mContext
 * and mRxManage are inherited rather than declared here, and each method dereferences them, so
 * they must be set before any call.
 */
package com.fenlerix.firstaid.ui.main.goods;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.GoodsBean;

import java.util.Map;

public class GoodsDetailPresenter extends GoodsDetailContract.Presenter {

    @Override
    public void qryGoodsItem(int current, int size) {
        mRxManage.add(mModel.qryGoodsItem(current,size).subscribe(new RxSubscriber<GoodsBean>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(GoodsBean body) {
                // The body is passed on without checking its code, so the view decides how to
                // react to it.
                mView.returnGoodsBean(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void addFacCabGoods(Map<String, Object> map) {
        mRxManage.add(mModel.addFacCabGoods(map).subscribe(new RxSubscriber<CodeBean>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                mView.returnAddFacCabGoods(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void modBuFacCabGoods(Map<String, Object> map) {
        mRxManage.add(mModel.modBuFacCabGoods(map).subscribe(new RxSubscriber<CodeBean>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                mView.returnModFacCabGoods(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

}
