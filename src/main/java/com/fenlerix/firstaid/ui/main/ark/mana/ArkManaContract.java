/*
 * Defines the view, model and presenter roles for the cabinet list screen. Its single operation
 * takes a serial number, a user id, a status, a page number and a page size. Results are delivered
 * to the view through returnArkManaBean.
 */
package com.fenlerix.firstaid.ui.main.ark.mana;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.ArkManaBean;

import rx.Observable;

public interface ArkManaContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条
    interface View extends BaseView {
        /**
         * Receives every response the presenter gets, including those with non-zero result codes.
         */
        void returnArkManaBean(ArkManaBean body);
    }

    //Model层定义接口，外部只需关心model返回的数据，无需关心内部细节，及是否使用缓存，如论是内存缓存还是本地缓存
    interface Model extends BaseModel {
        //柜机列表
        Observable<ArkManaBean> qryAppFacCabinet(String serialNum, String manUserId, int statusNo, int current, int size);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //柜机列表
        public abstract void qryAppFacCabinet(String serialNum, String manUserId, int statusNo, int current, int size);
    }
}
