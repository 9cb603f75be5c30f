package com.fenlerix.firstaid.api;

/**
 * Describe: 服务端 returnCode 不是 200 时抛出，message 为其 errorMessage
 */
public class ResultException extends RuntimeException {
    public ResultException(int code, String message) {
        super(message);
    }
}
