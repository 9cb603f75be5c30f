/*
 * Runs the cabinet detail requests for the view. Each method subscribes to the matching model
 * Observable and shows a loading message when the subscription starts. A successful response goes
 * to the matching view callback, and error text goes to showErrorTip. Every subscription is added
 * to mRxManage, which is shared with the presenter's other requests. mView, mModel and mContext
 * are used without null checks, so they must already be set before any method is called.
 */
package com.fenlerix.firstaid.ui.main.ark.detail;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipmentBean;
import com.fenlerix.firstaid.bean.GoodsListBean;

import java.util.Map;

public class ArkDetailPresenter extends ArkDetailContract.Presenter {
    /**
     * 根据柜机id，查询应急物资列表
     */
    @Override
    public void qryFacCabAids(String cadId, int current, int size) {
        // Adding the subscription to mRxManage keeps it with the presenter's other subscriptions
        // rather than leaving it untracked.
        mRxManage.add(mModel.qryFacCabAids(cadId, current, size).subscribe(new RxSubscriber<EquipmentBean>(mContext, true) {
            @Override
            public void onStart() {
                // super.onStart() runs first so RxSubscriber's own start handling still happens
                // before the loading text is shown.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(EquipmentBean body) {
                // The response is passed on without checking its code, so the view decides how to
                // handle failures.
                mView.returnFacCabAids(body);
            }

            @Override
            protected void _onError(String message) {
                // RxSubscriber delivers the failure already turned into a message string.
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * 根据柜机id，查询物资填充列表
     */
    @Override
    public void qryFacCabGoods(int isold, String cadId, int current, int size) {
        // Same flow as the aids query, except isold is also forwarded to select the goods list.
        mRxManage.add(mModel.qryFacCabGoods(isold, cadId, current, size).subscribe(new RxSubscriber<GoodsListBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(GoodsListBean body) {
                mView.returnGoodsList(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * 删除柜机填充物品
     */
    @Override
    public void delFacCabGoods(Map<String, Object> map) {
        mRxManage.add(mModel.delFacCabGoods(map).subscribe(new RxSubscriber<CodeBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                // The view receives the raw CodeBean and has to check its result code itself.
                mView.returnDeleteGoods(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
