/*
 * Requests one page of rescue records through the model and forwards the outcome to the view. The
 * body goes to returnResRecBody, and a failure message goes to showErrorTip.
 */
package com.fenlerix.firstaid.ui.main.rec;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.ResRecBean;

public class ResRecPresenter extends ResRecContract.Presenter {
    @Override
    public void qryUserPun(String manUserId, int current, int size) {
        mRxManage.add(mModel.qryUserPun(manUserId, current, size).subscribe(new RxSubscriber<ResRecBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(ResRecBean body) {
                // The body is forwarded whatever its code; ResRecActivity chooses between success,
                // session loss and error.
                mView.returnResRecBody(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
