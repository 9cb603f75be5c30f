/*
 * Defines the three roles for the cabinet detail screen. The Model returns rx Observables for the
 * equipment query, the goods query and the goods deletion, and the Presenter exposes matching void
 * methods. The View receives each result through its return callback. ArkDetailActivity implements
 * View and calls the Presenter.
 */
package com.fenlerix.firstaid.ui.main.ark.detail;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipmentBean;
import com.fenlerix.firstaid.bean.GoodsListBean;

import java.util.Map;

import rx.Observable;

public interface ArkDetailContract {

    interface View extends BaseView {

        void returnFacCabAids(EquipmentBean body);

        void returnGoodsList(GoodsListBean body);

        void returnDeleteGoods(CodeBean body);
    }

    interface Model extends BaseModel {
        Observable<EquipmentBean> qryFacCabAids(String cadId, int current, int size);

        Observable<GoodsListBean> qryFacCabGoods(int isold, String cadId, int current, int size);

        /**
         * The activity passes a map whose "ids" entry is the list of record ids to delete.
         */
        Observable<CodeBean> delFacCabGoods(Map<String, Object> params);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qryFacCabAids(String cadId, int current, int size);

        public abstract void qryFacCabGoods(int isold, String cadId, int current, int size);

        public abstract void delFacCabGoods(Map<String, Object> params);
    }
}
