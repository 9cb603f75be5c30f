/*
 * Declares the version check for the settings screen: the presenter asks the model for a
 * VersionBean by app type and package name, and returns it through the view's returnSoftVersion.
 */
package com.fenlerix.firstaid.ui.personal.set;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.VersionBean;

import rx.Observable;

public interface SetContract {

    interface View extends BaseView {
        void returnSoftVersion(VersionBean versionBean);
    }

    interface Model extends BaseModel {
        Observable<VersionBean> qrySoftVersion(String appType, String packageName);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void qrySoftVersion(String appType, String packageName);
    }
}
