/*
 * Runs the personal-module requests: loading the user's profile, uploading an image as two
 * multipart parts, and saving profile changes from a key/value map. Each method subscribes to the
 * matching mModel call and keeps the subscription in mRxManage. When the subscriber starts, it
 * asks mView to show the loading text. It then hands either the parsed body or an error message
 * back to mView. setVM must have supplied mView and mModel before any of these methods run.
 */
package com.fenlerix.firstaid.ui.personal.per;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.PersonalBean;
import com.fenlerix.firstaid.bean.UploadBean;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @描述: 个人模块
 */
public class PersonalPresenter extends PersonalContract.Presenter {
    @Override
    public void getUserInfo() {
        // onStart runs before any result arrives, so the loading text appears first. The body goes
        // to returnPersonal without any check of its code.
        mRxManage.add(mModel.getUserInfo().subscribe(new RxSubscriber<PersonalBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(PersonalBean body) {
                mView.returnPersonal(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void uploadImage(MultipartBody.Part folderName, MultipartBody.Part file) {
        mRxManage.add(mModel.uploadImage(folderName,
                file).subscribe(new RxSubscriber<UploadBean>(mContext, true) {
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

    @Override
    public void updateUserInfo(Map<String, String> map) {
        // The map's entries are sent as given, and the returned CodeBean goes to returnUpdateUser
        // unchecked.
        mRxManage.add(mModel.updateUserInfo(map).subscribe(new RxSubscriber<CodeBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                mView.returnUpdateUser(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
