/*
 * Builds the task screen's two network calls from the client returned by Api.getDefault(1). It
 * passes each response through unchanged and applies RxSchedulers.io_main() before returning the
 * Observable to the presenter.
 */
package com.fenlerix.firstaid.ui.fragment.task;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.TaskBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class TaskModel implements TaskContract.Model {

    @Override
    public Observable<TaskBean> qryVolunteerTask(int isApp, String manUserId, String userid, int taskStatus, int current, int size) {
        // Forwards the six query arguments in the same order the contract declares them.
        return Api.getDefault(1).qryVolunteerTask(isApp, manUserId, userid, taskStatus, current, size)
                .map(new Func1<TaskBean, TaskBean>() {
                    @Override
                    public TaskBean call(TaskBean body) {
                        // Identity mapping: the body reaches the presenter exactly as it was
                        // decoded.
                        return body;
                    }

                })
                .compose(RxSchedulers.io_main());

    }
    @Override
    public Observable<CodeBean> statusVolunteerTask(Map<String, Object> map) {
        return Api.getDefault(1).statusVolunteerTask(map)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean body) {
                        return body;
                    }

                })
                .compose(RxSchedulers.io_main());

    }
}
