/*
 * Subscribes to the model's Observables and passes each outcome to the view. A decoded body goes
 * to returnTaskBody or returnDeleteTask, and an error message goes to showErrorTip. Each
 * subscription is added to mRxManage, and showLoading is called when it starts.
 */
package com.fenlerix.firstaid.ui.fragment.task;

import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.TaskBean;

import java.util.Map;

public class TaskPresenter extends TaskContract.Presenter {
    @Override
    public void qryVolunteerTask(int isApp, String manUserId, String userid, int taskStatus, int current, int size) {
        mRxManage.add(mModel.qryVolunteerTask(isApp, manUserId, userid, taskStatus, current, size).subscribe(new RxSubscriber<TaskBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading text is fetched and passed on, but the fragment's showLoading does
                // nothing with it.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(TaskBean body) {
                // Every body is passed on whatever its code, and the fragment chooses between
                // success, re-login and an error toast.
                mView.returnTaskBody(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
    @Override
    public void statusVolunteerTask(Map<String, Object> map) {
        mRxManage.add(mModel.statusVolunteerTask(map).subscribe(new RxSubscriber<CodeBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(CodeBean body) {
                // The status change reply goes to returnDeleteTask, which reloads the list on code
                // 0.
                mView.returnDeleteTask(body);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

}
