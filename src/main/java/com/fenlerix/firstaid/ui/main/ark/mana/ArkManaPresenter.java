/*
 * Subscribes to the model's cabinet list Observable for each call. It shows a loading message when
 * the subscription starts, passes each response to returnArkManaBean and passes error text to
 * showErrorTip. Every subscription is added to mRxManage.
 */
package com.fenlerix.firstaid.ui.main.ark.mana;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.ArkManaBean;

public class ArkManaPresenter extends ArkManaContract.Presenter {
    /**
     * 柜机列表
     */
    @Override
    public void qryAppFacCabinet(String serialNum, String manUserId, int statusNo, int current, int size) {
        mRxManage.add(mModel.qryAppFacCabinet(serialNum, manUserId, statusNo, current, size).subscribe(new RxSubscriber<ArkManaBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(ArkManaBean body) {
                // Responses are passed on whatever their code. The activity is the part that
                // handles codes 0, 5 and 6.
                mView.returnArkManaBean(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
