/*
 * Defines the three roles of the goods detail screen. The Model returns RxJava Observables for the
 * goods list query, the add call and the restock call. The Presenter offers the same three
 * operations without return values, and the View receives each result through its matching return
 * method.
 */
package com.fenlerix.firstaid.ui.main.goods;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.GoodsBean;

import java.util.Map;

import rx.Observable;

public interface GoodsDetailContract {

    interface Model extends BaseModel {
        /**
         * current and size are the page number and the page size; the activity asks for page 1
         * with a size of 100.
         */
        Observable<GoodsBean> qryGoodsItem(int current,int size);

        Observable<CodeBean> addFacCabGoods( Map<String,Object> params);

        Observable<CodeBean> modBuFacCabGoods( Map<String,Object> params);
    }

    interface View extends BaseView {
        void returnGoodsBean(GoodsBean goodsBean);

        void returnAddFacCabGoods(CodeBean codeBean);

        void returnModFacCabGoods(CodeBean codeBean);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qryGoodsItem(int current,int size);

        public abstract void addFacCabGoods( Map<String,Object> params);

        public abstract void modBuFacCabGoods( Map<String,Object> params);
    }


}
