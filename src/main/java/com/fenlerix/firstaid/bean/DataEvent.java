/*
 * Immutable event posted through LiveEventBus, holding an int status code and an optional string
 * payload. Both fields are final and set once in the constructor.
 */
package com.fenlerix.firstaid.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * TCP 连接事件：statusCode 为 ConnectState 的连接状态，收到一帧时为 1 且 data 为该帧（十六进制文本）
 */
public class DataEvent implements LiveEvent {

    private final int statusCode;
    private final String data;

    public DataEvent(int statusCode) {
        // The one-argument form leaves data null, for status changes that carry no frame.
        this(statusCode, null);
    }

    public DataEvent(int statusCode, String data) {
        this.statusCode = statusCode;
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getData() {
        return data;
    }
}
