/*
 * Builds the three login requests on Api.getDefault(1) and returns them as Observables for
 * LoginPresenter to subscribe to. Each chain passes the server bean through unchanged and then
 * applies the shared RxSchedulers.io_main transformer.
 */
package com.fenlerix.firstaid.ui.login.login;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.LoginBean;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class LoginModel implements LoginContract.Model{
    @Override
    public Observable<CodeBean> getLoginCode(String telPhone) {
        // The map step returns its input unchanged, so the presenter receives exactly the CodeBean
        // the Api produced. Nothing subscribes here.
        return Api.getDefault(1).getLoginCode(telPhone)
                .map(new Func1<CodeBean, CodeBean>() {
                    @Override
                    public CodeBean call(CodeBean o) {
                        return o;
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LoginBean> getLogin(String loginNo, String password, int isApp) {
        // The password is used as LoginActivity passed it, after Utils.digest, and isApp arrives
        // as 1.
        return Api.getDefault(1).getLogin(loginNo,password,isApp)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean o) {
                        return o;
                    }
                }).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<LoginBean> loginCode(Map< String, String > map) {
        // The map goes to Api.loginCode as received, so its telPhone and vCode keys must match the
        // Api's parameters.
        return Api.getDefault(1).loginCode(map)
                .map(new Func1<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean call(LoginBean o) {
                        return o;
                    }
                }).compose(RxSchedulers.io_main());
    }
}
