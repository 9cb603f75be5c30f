/*
 * Subscribes to the model's volunteer page and routes the outcome to the view. A response body
 * goes to returnVolunteerBody and an error message goes to showErrorTip. showLoading is called
 * with the loading string when the subscription starts.
 */
package com.fenlerix.firstaid.ui.fragment.volunt;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.VoluntBean;

public class VoluntPresenter extends VoluntContract.Presenter {
    @Override
    public void qryVolunteers(String manUserId, int current, int size) {
        // The subscription is registered with mRxManage rather than kept by this method.
        mRxManage.add(mModel.qryVolunteers(manUserId, current, size).subscribe(new RxSubscriber<VoluntBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(VoluntBean body) {
                mView.returnVolunteerBody(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
