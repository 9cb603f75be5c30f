/*
 * Defines how the task list screen, its presenter and its model fit together. The model returns
 * Observables for a paged volunteer-task query and for a task status change. The presenter
 * subscribes to them, and the view gets each decoded TaskBean or CodeBean back through its two
 * return callbacks.
 */
package com.fenlerix.firstaid.ui.fragment.task;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.TaskBean;

import java.util.Map;

import rx.Observable;

public interface TaskContract {
    // 对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {
        void returnTaskBody(TaskBean body);
        void returnDeleteTask(CodeBean body);
    }

    // Model层定义接口，外部只需关心model返回的数据，无需关心内部细节
    interface Model extends BaseModel {
        /**
         * @param manUserId 志愿者编号
         * @param userid 用户编号
         * @param taskStatus 任务状态
         * @param current 当前页
         * @param size 每页数量
         */
        Observable<TaskBean> qryVolunteerTask(int isApp, String manUserId, String userid, int taskStatus, int current, int size);
        /**
         * Sends the entries of map as the status change. The fragment puts a task id and the new
         * taskStatus in it.
         */
        Observable<CodeBean> statusVolunteerTask(Map<String, Object> map);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qryVolunteerTask(int isApp, String manUserId, String userid, int taskStatus, int current, int size);
        public abstract void statusVolunteerTask(Map<String, Object> map);
    }
}
