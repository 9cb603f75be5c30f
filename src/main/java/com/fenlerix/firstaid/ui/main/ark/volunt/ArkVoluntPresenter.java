/*
 * Subscribes to the model's page query and forwards its events to the view: showLoading when the
 * subscription starts, returnArkVoluntBean with each reply, and showErrorTip with the message on
 * failure.
 */
package com.fenlerix.firstaid.ui.main.ark.volunt;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.ArkVoluntBean;

public class ArkVoluntPresenter extends ArkVoluntContract.Presenter {
    @Override
    public void qryFacCabVolunteer(String userId, int current, int size) {
        // The subscription is handed to mRxManage rather than discarded, so the presenter keeps
        // hold of it.
        mRxManage.add(mModel.qryFacCabVolunteer(userId, current, size)
                .subscribe(new RxSubscriber<ArkVoluntBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(ArkVoluntBean bean) {
                        mView.returnArkVoluntBean(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
