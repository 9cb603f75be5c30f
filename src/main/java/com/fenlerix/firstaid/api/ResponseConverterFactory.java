/*
 * Plugs into Retrofit so that responses are parsed by GsonResponseBodyConverter and request bodies
 * are written as JSON.
 */
package com.fenlerix.firstaid.api;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Describe: 应答交给 GsonResponseBodyConverter 解析（先查 returnCode），请求体（@Body Map）用 Gson 转 JSON
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    /**
     * The request side reuses the standard Gson converter built on the same Gson instance, so both
     * directions share one configuration.
     */
    private final GsonConverterFactory requestFactory = GsonConverterFactory.create(gson);

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is returned per call, built for the declared return type of that API
        // method.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
