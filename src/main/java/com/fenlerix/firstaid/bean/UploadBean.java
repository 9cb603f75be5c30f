/*
 * Holds an upload response whose data is a single string rather than a nested object, alongside
 * the usual code and msg.
 */
package com.fenlerix.firstaid.bean;

/**
 * 上传文件返回：data 为文件在服务器上的路径
 */
public class UploadBean {

    private Integer code;
    private String msg;
    private String data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
