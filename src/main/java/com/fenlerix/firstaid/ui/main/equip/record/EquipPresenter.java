/*
 * Implements the presenter. Each trigger subscribes to the model's observable with an RxSubscriber
 * built from mContext and stores the subscription in mRxManage. When a subscription starts it
 * calls showLoading with the loading string. A reply goes to the view's matching return method,
 * and a failure goes to showErrorTip as a message string. The activity's initPresenter calls setVM
 * with the view and model that mView and mModel refer to here.
 */
package com.fenlerix.firstaid.ui.main.equip.record;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.EquipDetailBean;
import com.fenlerix.firstaid.bean.UsingRecordBean;

public class EquipPresenter extends EquipContract.Presenter {

    @Override
    public void qryAidFacUserRecordItem(String cabAidId, String cadId,int current,int size) {
        mRxManage.add(mModel.qryAidFacUserRecordItem(cabAidId,cadId,current,size).subscribe(new RxSubscriber<UsingRecordBean>(mContext, true) {

            @Override
            public void onStart() {
                // super.onStart runs before the view is asked to show loading with the localized
                // loading text.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(UsingRecordBean response) {
                // Every reply is passed on whatever its code; EquipActivity decides what codes 0,
                // 5 and 6 mean.
                mView.returnUsingRecord(response);
            }

            @Override
            protected void _onError(String message) {
                // On failure only the message reaches the view, and returnUsingRecord is not
                // called.
                mView.showErrorTip(message);
            }


        }));
    }

    @Override
    public void getAidRecord(String id) {
        mRxManage.add(mModel.getAidRecord(id).subscribe(new RxSubscriber<EquipDetailBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(EquipDetailBean response) {
                // The reply goes to returnEquipBean, so the view must implement it to use the
                // result.
                mView.returnEquipBean(response);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }


        }));
    }

    @Override
    public void isAppTestWay() {
        mRxManage.add(mModel.isAppTestWay().subscribe(new RxSubscriber<CodeBean>(mContext, true) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean response) {
                // The CodeBean goes to returnIsApp without being checked.
                mView.returnIsApp(response);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }


        }));
    }
}
