/*
 * Turns each Retrofit response body into the requested type, but first checks the shared return
 * code and throws a ResultException for any code other than 200.
 */
package com.fenlerix.firstaid.api;

import android.util.Log;

import com.google.gson.Gson;
import com.fenlerix.firstaid.base.basebean.BaseErrorBean;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Describe: 把返回的Json返回值 转换成javabean
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {


    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so it is kept as a string and parsed twice: first into
        // BaseErrorBean for the status, then into the target type.
        String json = value.string();
        Log.d("Network", "response>>" + json);
        BaseErrorBean baseHttpResult = gson.fromJson(json, BaseErrorBean.class);
        if (baseHttpResult.getReturnCode() != 200) {
            //定义异常处理，可以根据所需创建
            throw new ResultException(baseHttpResult.getReturnCode(), baseHttpResult.getErrorMessage());
        }
        return gson.fromJson(json, type);
    }
}
