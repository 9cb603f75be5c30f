/*
 * Envelope whose data is a boxed Integer, not an object. getData() may be null and must be checked
 * before it is unboxed.
 */
package com.fenlerix.firstaid.bean;

/**
 * 通用返回：{code, msg, data}，data 为数字（如影响条数、是否需要验证）
 */
public class CodeBean {

    private Integer code;
    private String msg;
    private Integer data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getData() {
        return data;
    }
}
