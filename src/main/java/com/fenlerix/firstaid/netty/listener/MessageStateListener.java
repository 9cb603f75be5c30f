package com.fenlerix.firstaid.netty.listener;

/**
 * <p>
 * Title:  发送消息监听器
 * </p>
 * <p>
 * Description: 发送消息监听器
 * </p>
 */
public interface MessageStateListener {

    public abstract void isSendSuccss(boolean isSuccss);
}
