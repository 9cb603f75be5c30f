package com.fenlerix.firstaid.netty.listener;

import java.nio.ByteBuffer;

/**
 * <p>
 * Title: 服务器消息回调
 * </p>
 * <p>
 * Description:  服务器消息回调接口。
 * </p>
 */
public interface NettyClientListener<T> {

    void onMessageResponseClient(ByteBuffer msg, int index);

    void onClientStatusConnectChanged(int statusCode, int index);

}
