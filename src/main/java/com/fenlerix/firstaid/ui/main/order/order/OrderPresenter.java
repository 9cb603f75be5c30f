/*
 * Subscribes to the model's order query and routes the outcome to the view: a bean goes to
 * returnOrderBean and a failure message goes to showErrorTip. Each subscription is added to
 * mRxManage.
 */
package com.fenlerix.firstaid.ui.main.order.order;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.OrderBean;

public class OrderPresenter extends OrderContract.Presenter {
    public OrderPresenter() {
    }

    @Override
    public void qryOrderAll(int typeNum, int payType, String facName, int status, int current,int size,int selectNum) {
        mRxManage.add(mModel.qryOrderAll(typeNum, payType, facName, status, current, size, selectNum).subscribe(new RxSubscriber<OrderBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                // Calls the view's showLoading with the loading string before the request;
                // OrderActivity leaves that method empty.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(OrderBean orderBean) {
                mView.returnOrderBean(orderBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
