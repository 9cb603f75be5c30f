/*
 * Runs the version query for the settings view and reports its result or error back to that view.
 */
package com.fenlerix.firstaid.ui.personal.set;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.VersionBean;

public class SetPresenter extends SetContract.Presenter {

    @Override
    public void qrySoftVersion(String appType, String packageName) {
        // The subscription is registered with mRxManage alongside the presenter's other
        // subscriptions.
        mRxManage.add(mModel.qrySoftVersion(appType, packageName)
                .subscribe(new RxSubscriber<VersionBean>(mContext, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, before any result, so the loading
                        // message appears first. A success passes the VersionBean to
                        // returnSoftVersion, and a failure shows the error text.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(VersionBean versionBean) {
                        mView.returnSoftVersion(versionBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
