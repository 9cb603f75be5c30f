/*
 * Declares the three roles of the home screen's MVP split. The Model returns one rx Observable per
 * request, the Presenter starts each request, and the View receives each response body through its
 * matching return method.
 */
package com.fenlerix.firstaid.ui.main.main;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.AccessToken;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.MainBean;
import com.fenlerix.firstaid.bean.MessageBean;
import com.fenlerix.firstaid.bean.PersonalBean;

import java.util.Map;

import rx.Observable;

/**
 * 描    述： 首页
 */
public interface MainContract {
    /**
     * Besides these five callbacks, the View inherits BaseView, whose showLoading and showErrorTip
     * MainPresenter calls around each request.
     */
    interface View extends BaseView {
        void returnAppMain(MainBean body);//首页数据

        void returnPersonal(PersonalBean body);//个人信息

        void returnUserMsg(MessageBean body);//最新消息

        void returnjPush(CodeBean body);//push绑定

        void returnAccessToken(AccessToken body);//萤石token
    }

    /**
     * Each method returns an Observable for one request; MainModel forwards the parameters to the
     * API untouched.
     */
    interface Model extends BaseModel {
        Observable<MainBean> getAppMain(String selectNum);//首页数据

        Observable<PersonalBean> getUserInfo();//个人信息

        Observable<MessageBean> qryUserMsg(int current, int size);//最新消息

        Observable<CodeBean> jPushBingUser(Map<String, Object> map);//push绑定

        Observable<AccessToken> getYsAccessToken();//萤石token
    }

    /**
     * Bound to View and Model as type arguments; MainPresenter reaches both through mView and
     * mModel.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAppMain(String selectNum);//首页数据

        public abstract void getUserInfo();//个人信息

        public abstract void qryUserMsg(int current, int size);//最新消息

        public abstract void jPushBingUser(Map<String, Object> map);//push绑定

        public abstract void getYsAccessToken();//萤石token
    }
}
