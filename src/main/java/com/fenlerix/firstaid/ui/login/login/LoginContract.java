/*
 * Sets out the three-part login contract. The Model turns each request into an Observable, the
 * Presenter subscribes to it, and the View receives the resulting bean.
 */
package com.fenlerix.firstaid.ui.login.login;

import com.fenlerix.firstaid.base.BaseModel;
import com.fenlerix.firstaid.base.BasePresenter;
import com.fenlerix.firstaid.base.BaseView;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.LoginBean;

import java.util.Map;

import rx.Observable;

public interface LoginContract {

    /**
     * Each method returns an Observable that the presenter subscribes to, and nothing is sent
     * until that subscription happens.
     */
    interface Model extends BaseModel {
        //登录获取验证码
        Observable<CodeBean> getLoginCode(String telPhone);

        //用户账号密码登录
        Observable<LoginBean> getLogin(String loginNo, String password, int isApp);

        //使用验证码登录  telPhone vCode
        Observable<LoginBean> loginCode(Map<String,String> map);

    }

    /**
     * Beans reach these callbacks whatever their code field holds, so the view must check the code
     * itself.
     */
    interface View extends BaseView {
        void returnLoginCode(CodeBean body);//登录获取验证码

        void returnLoginBean(LoginBean body);//用户账号密码登录

        void returnLoginCodeBean(LoginBean body);//使用验证码登录

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //登录获取验证码
        public abstract void getLoginCode(String telPhone);

        //用户账号密码登录
        public abstract void getLogin(String loginNo, String password, int isApp);
        //使用验证码登录
        public abstract void loginCode(Map<String,String> map);

    }
}
