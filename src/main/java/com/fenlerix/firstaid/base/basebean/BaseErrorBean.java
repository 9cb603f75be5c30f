/*
 * Read-only carrier of a reply's status number and error text. With no setters, both fields stay
 * at their defaults (0 and null) unless set by reflection.
 */
package com.fenlerix.firstaid.base.basebean;

/**
 * Describe: 服务端应答的外层：returnCode 为 200 表示请求已处理，否则 errorMessage 说明原因
 */
public class BaseErrorBean {
    private int returnCode;
    private String errorMessage;

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
