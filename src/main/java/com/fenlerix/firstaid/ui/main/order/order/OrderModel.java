/*
 * Builds the order query Observable from Api.getDefault(1) and composes RxSchedulers.io_main()
 * onto it; nothing is requested until the presenter subscribes.
 */
package com.fenlerix.firstaid.ui.main.order.order;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.OrderBean;

import rx.Observable;
import rx.functions.Func1;

public class OrderModel implements OrderContract.Model {
    @Override
    public Observable<OrderBean> qryOrderAll(int typeNum, int payType, String facName, int status, int current,int size,int selectNum) {
        // The map passes each OrderBean through unchanged, so the view receives the bean exactly
        // as the API call produced it.
        return Api.getDefault(1)
                .qryOrderAll(typeNum, payType, facName, status, current, size, selectNum).map(new Func1<OrderBean, OrderBean>() {
                    @Override
                    public OrderBean call(OrderBean orderBean) {
                        return orderBean;
                    }
                }).compose(RxSchedulers.<OrderBean>io_main());
    }
}
