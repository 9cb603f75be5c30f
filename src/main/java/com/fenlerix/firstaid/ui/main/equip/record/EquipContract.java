/*
 * Declares the MVP parts of the device record screen. The model returns an observable for each of
 * three server calls. The presenter has one trigger for each call. The view receives each result
 * through a matching return method.
 */
package com.fenlerix.firstaid.ui.main.equip.record;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipDetailBean;
import com.fenlerix.firstaid.bean.UsingRecordBean;

import rx.Observable;

/**
 * aed
 */
public interface EquipContract {


    abstract class Presenter extends BasePresenter<View, Model> {


        /**
         * current is the page number and size is the page size; EquipActivity passes 1 and 1000.
         */
        public abstract void qryAidFacUserRecordItem(String cabAidId, String cadId,int current,int size);
        public abstract void getAidRecord(String id);

        public abstract void isAppTestWay();
    }

    interface Model extends BaseModel {



        Observable<UsingRecordBean> qryAidFacUserRecordItem(String cabAidId, String cadId,int current,int size);
        Observable<EquipDetailBean> getAidRecord(String id);

        Observable<CodeBean> isAppTestWay();
    }

    interface View extends BaseView {


        void returnEquipBean(EquipDetailBean bean);

        void returnUsingRecord(UsingRecordBean bean);

        void returnIsApp(CodeBean bean);
    }
}
