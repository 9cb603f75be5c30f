/*
 * Sends a volunteer-task form or an image upload through the model and passes the result back to
 * the publish view. Both methods work the same way. Each subscribes to the model's Observable with
 * an RxSubscriber and registers the subscription in mRxManage. It shows loading when the
 * subscriber starts, then hands the body or the error message to mView. The inherited mView,
 * mModel and mContext are read on every call, so they must be set before either method runs.
 */
package com.fenlerix.firstaid.ui.main.publish;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

public class PublishPresenter extends PublishContract.Presenter {
    @Override
    public void addVolunteerTask(Map<String, Object> map) {
        // The view gets the CodeBean whatever code it holds and decides for itself how to treat
        // it.
        mRxManage.add(mModel.addVolunteerTask(map).subscribe(new RxSubscriber<CodeBean>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                mView.returnVolunteerTask(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void uploadImage(MultipartBody.Part folderName, MultipartBody.Part file) {
        // The folder-name part and the file part go to the model in this order.
        mRxManage.add(mModel.uploadImage(folderName,file).subscribe(new RxSubscriber<UploadBean>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(UploadBean body) {
                mView.returnUploadBean(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
