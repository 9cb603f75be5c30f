/*
 * Runs LevelManaContract's single request: it subscribes to the model's agency query, registers
 * the subscription with mRxManage, shows the loading string on start, and forwards each LevelBean
 * to returnLevelBean or the error message to showErrorTip.
 */
package com.fenlerix.firstaid.ui.main.level;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.LevelBean;

public class LevelManaPresenter extends LevelManaContract.Presenter{
    @Override
    public void qryMyUserAgency(String manUserId, int userType, int current, int size) {
        mRxManage.add(mModel.qryMyUserAgency(manUserId, userType, current, size).subscribe(new RxSubscriber<LevelBean>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(LevelBean body) {
                // Passed on whatever its code, because the activity branches on the code.
                mView.returnLevelBean(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
