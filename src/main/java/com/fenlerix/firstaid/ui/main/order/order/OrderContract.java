/*
 * Declares the order list's view, model and presenter roles: the presenter passes its seven
 * arguments unchanged to the model's qryOrderAll and delivers the resulting OrderBean to
 * View.returnOrderBean.
 */
package com.fenlerix.firstaid.ui.main.order.order;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.OrderBean;

import rx.Observable;

public interface OrderContract {
    interface View extends BaseView {
        void returnOrderBean(OrderBean orderBean);
    }

    interface Model extends BaseModel {
        Observable<OrderBean> qryOrderAll(int typeNum, int payType, String facName, int status, int current,int size,int selectNum);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void qryOrderAll(int typeNum, int payType, String facName, int status, int current,int size,int selectNum);
    }
}
