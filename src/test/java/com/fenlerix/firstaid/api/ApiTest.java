package com.fenlerix.firstaid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.PersonalBean;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import rx.Observable;

import org.junit.Test;

/** Api + converter + RxSubscriber: the saved token goes out, returnCode and IO errors reach _onError readable. */
public class ApiTest extends AppTestBase {
    /**
     * The last value given to _onNext: the code for a PersonalBean, otherwise the bean's
     * String.valueOf.
     */
    private String next;
    private String error;

    /**
     * io_main hands delivery to other schedulers, so settle() is needed before the assertions.
     * Without it, next and error would still hold the previous run's values.
     */
    private <T> void run(Observable<T> call) {
        call.compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<T>(app(), true) {
            @Override
            protected void _onNext(T bean) {
                next = String.valueOf(bean instanceof PersonalBean ? ((PersonalBean) bean).getCode() : bean);
            }

            @Override
            protected void _onError(String message) {
                error = message;
            }
        });
        settle();
    }

    @Test
    public void savedTokenGoesOutWithEachRequest() {
        EasySP.init(app()).putString("token", stub.tokenFor("fac01"));
        run(Api.getDefault(1).getUserInfo());
        assertEquals("0", next);

        EasySP.init(app()).putString("token", "not-a-session");
        run(Api.getDefault(1).getUserInfo());
        assertEquals("5", next);
    }

    @Test
    public void otherReturnCodeAndIoErrorsReachOnErrorReadable() throws Exception {
        // Converting a body whose returnCode is 500 must throw ResultException. That exception's
        // errorMessage is the text _onError then receives.
        GsonResponseBodyConverter<CodeBean> converter = new GsonResponseBodyConverter<>(new Gson(), CodeBean.class);
        try {
            converter.convert(ResponseBody.create(MediaType.parse("application/json"),
                    "{\"returnCode\":500,\"errorMessage\":\"服务繁忙\"}"));
            fail("a returnCode other than 200 must fail");
        } catch (ResultException e) {
            run(Observable.error(e));
            assertEquals("服务繁忙", error);
        }
        // An IOException is not shown by its own message; it reaches _onError as the fixed
        // network-failure text.
        run(Observable.error(new IOException("reset")));
        assertEquals("网络连接失败，请检查网络", error);
    }
}
