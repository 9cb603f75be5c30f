package com.fenlerix.firstaid.netty.status;

/**
 * <p>
 * Title: 连接状态
 * </p>
 * <p>
 * Description: 用户连接/重新连接/掉线 状态/连接错误
 * </p>
 */
public class ConnectState {

    public static final int STATUS_CONNECT_CLOSED = 0;
    public static final int STATUS_CONNECT_SUCCESS = 1;
    public static final int STATUS_CONNECT_ERROR = -1;

}
