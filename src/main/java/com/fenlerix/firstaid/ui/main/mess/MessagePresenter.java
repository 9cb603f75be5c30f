/*
 * Starts each model request, registers its subscription with mRxManage, and forwards the outcome
 * to the view. Replies go to returnUserMsg or returnFacCabinet, and a failure from either request
 * goes to showErrorTip.
 */
package com.fenlerix.firstaid.ui.main.mess;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.VideoMessBean;

public class MessagePresenter extends MessageContract.Presenter {

    @Override
    public void qryUserMsg(int current,int size) {
        mRxManage.add(mModel.qryUserMsg(current,size).subscribe(new RxSubscriber<MessageBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                // showLoading is called before the request starts, and MessageActivity leaves it
                // empty.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(MessageBean body) {
                mView.returnUserMsg(body);
            }

            @Override
            protected void _onError(String message) {
                // The error text reaches the view's showErrorTip, which in MessageActivity also
                // rewinds the page counter.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getOneFacCabinet(String facCabinetId) {
        mRxManage.add(mModel.getOneFacCabinet(facCabinetId).subscribe(new RxSubscriber<VideoMessBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(VideoMessBean body) {
                mView.returnFacCabinet(body);
            }

            @Override
            protected void _onError(String message) {
                // A failed cabinet lookup shares the list's error handler, so it also finishes any
                // pending refresh or load-more on the list.
                mView.showErrorTip(message);
            }
        }));
    }

}
