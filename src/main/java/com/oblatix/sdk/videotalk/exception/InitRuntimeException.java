/*
 * An unchecked exception that carries an EvcErrorMessage code along with its message. Instances
 * come only from create, because the constructor is private.
 */
package com.oblatix.sdk.videotalk.exception;

/**
 * 视频通话对象初始化失败，errorCode 见 EvcErrorMessage
 */
public class InitRuntimeException extends RuntimeException {
    private final int errorCode;

    private InitRuntimeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public static InitRuntimeException create(int errorCode, String message) {
        return new InitRuntimeException(errorCode, message);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
