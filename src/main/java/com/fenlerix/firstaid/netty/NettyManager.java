/*
 * Keeps one static binder to TCPService, shared by every caller. bindToService starts and binds
 * the service and records the binder when the connection arrives, and sendByte forwards bytes
 * through it. unbindFromService or a service disconnect clears the binder again.
 */
package com.fenlerix.firstaid.netty;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenlerix.firstaid.service.TCPService;

/**
 * 启动并绑定TCPService（onStartCommand中连接），保存其MyBinder用于发送数据
 */
public class NettyManager {
    private static TCPService.MyBinder mBinder;

    /**
     * Holds the context and connection from one bind so unbindFromService can undo exactly that
     * binding.
     */
    public static final class ServiceToken {
        private final Context mContext;
        private final ServiceConnection mConnection;

        ServiceToken(Context context, ServiceConnection connection) {
            mContext = context;
            mConnection = connection;
        }
    }

    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        Intent intent = new Intent(context, TCPService.class);
        // Because the service is started as well as bound, it keeps running after the last unbind
        // until it is stopped.
        context.startService(intent);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast needs the service to return its MyBinder in this process; the binder is
                // stored before the caller's callback runs, so that callback can call sendByte at
                // once.
                mBinder = (TCPService.MyBinder) service;
                if (callback != null) {
                    callback.onServiceConnected(name, service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mBinder = null;
                if (callback != null) {
                    callback.onServiceDisconnected(name);
                }
            }
        };
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        return new ServiceToken(context, connection);
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        token.mContext.unbindService(token.mConnection);
        mBinder = null;
    }

    public static void sendByte(byte[] data) {
        // Bytes sent before the connection arrives or after unbinding are dropped without notice.
        if (mBinder != null) {
            mBinder.sendMsgD(data);
        }
    }
}
