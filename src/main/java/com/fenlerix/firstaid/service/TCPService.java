/*
 * Keeps a TCP connection to the aid server open inside an Android service and turns the raw byte
 * stream into checked frames. onCreate builds the NettyTcpClient and attaches the listener.
 * onStartCommand and the binder methods connect or send, and onUnbind and onDestroy disconnect.
 * Incoming bytes go through a byte-at-a-time parser whose buffer and expected length are fields,
 * so a frame split over several reads is joined back together. Each frame whose trailing XOR byte
 * checks out, and each connection status change, is posted as a DataEvent on the UI thread through
 * LiveEventBus.
 */
package com.fenlerix.firstaid.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.bean.DataEvent;
import com.fenlerix.firstaid.netty.ByteUtil;
import com.fenlerix.firstaid.netty.NettyTcpClient;
import com.fenlerix.firstaid.netty.listener.NettyClientListener;
import com.fenlerix.firstaid.view.ThreadUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TCPService extends Service {
    private NettyTcpClient mNettyTcpClient;

    private StringBuilder builder = new StringBuilder();
    private String lastStr = "";

    /**
     * Bytes of the frame being assembled. The list survives between onMessageResponseClient calls,
     * so a partial frame carries over to the next read.
     */
    private List<Byte> list = new ArrayList<>();

    /**
     * Total frame length read from bytes 4 to 7. A value of 0 means the length field has not been
     * read yet for the current frame.
     */
    private int lengthData = 0;

    NettyClientListener nettyClientListener = new NettyClientListener() {

        @Override
        public void onMessageResponseClient(ByteBuffer msg, int index) {
            Log.e("22", "=====ResponseClient===msg===" + msg);

            try {

                byte[] bs = msg.array();
                Log.e("TAG", "=====ResponseClient===msg===: >>>>>>" + Arrays.toString(bs));
                Log.e("TAG", "=====ResponseClient===msg===: >>>>>>" + ByteUtil.byteToHex(bs));
                // Each byte either extends the four-byte header match or, once the header is
                // complete, is appended to the frame.
                for (int i = 0; i < bs.length; i++) {
                    byte b = bs[i];
                    // 帧头 "ASXC"
                    if (list.size() < 4) {
                        // The header is matched one position at a time. A byte that does not fit
                        // the expected position throws away everything gathered so far.
                        if (list.size() == 0) {
                            if (b == (byte) 0x41) {
                                list.add(b);
                            } else {
                                list.clear();
                            }
                        } else if (list.size() == 1) {
                            if (b == (byte) 0x53) {
                                list.add(b);
                            } else {
                                list.clear();
                            }
                        } else if (list.size() == 2) {
                            if (b == (byte) 0x58) {
                                list.add(b);
                            } else {
                                list.clear();
                            }
                        } else if (list.size() == 3) {
                            if (b == (byte) 0x43) {
                                list.add(b);
                            } else {
                                list.clear();
                            }
                        }

                    } else {
                        list.add(b);
                        // Once the header and the four length bytes are in, the total length is
                        // known. It counts the header, the length field, the body and the checksum
                        // byte.
                        if(list.size() == 8) {
                            byte[] lengthBytes = new byte[]{list.get(4), list.get(5), list.get(6), list.get(7)};
                            lengthData = ByteUtil.getIntFromBytes(list.get(4), list.get(5), list.get(6), list.get(7));
                            Log.i("TAG", "lengthData:>>> " + lengthData);
                            Log.i("TAG", "lengthData:>>> " + Arrays.toString(lengthBytes));
                        }

                        // The frame is complete when the buffer reaches the announced length. For
                        // example, a length of 15 gives 4 header bytes, 4 length bytes, 6 body
                        // bytes and 1 checksum byte, and this check fires on the fifteenth byte.
                        if (lengthData != 0 && list.size() > 8 && list.size() == lengthData) {
                            byte[] frame = new byte[list.size()];
                            for (int j = 0; j < frame.length; j++) frame[j] = list.get(j);
                            // The last byte is the checksum. The XOR of all earlier bytes is
                            // compared with it, and on a mismatch the frame is dropped without any
                            // event.
                            byte[] withoutXor = new byte[frame.length - 1];
                            System.arraycopy(frame, 0, withoutXor, 0, frame.length - 1);
                            if (ByteUtil.getXor(withoutXor) == frame[frame.length - 1]) {
                                Log.e("TAG", "onMessageResponseClient: =====bytes=======" + ByteUtil.byteToHex(frame));
                                // Posted on the UI thread with code 1 and the whole frame as hex,
                                // so observers also receive the header, the length and the
                                // checksum.
                                ThreadUtil.runOnUIThread(() -> {
                                    LiveEventBus.get(DataEvent.class).post(new DataEvent(1, ByteUtil.byteToHex(frame)));
                                });
                            }
                            // Reset after every complete frame, valid or not, so the next byte
                            // starts a new header search.
                            list.clear();
                            lengthData = 0;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Forwards the client's status code unchanged to observers as a DataEvent on the UI
        // thread.
        @Override
        public void onClientStatusConnectChanged(int statusCode, int index) {
            Log.e("TAG", "onClientStatusConnectChanged: =====statusCode====" + statusCode);
            ThreadUtil.runOnUIThread(() -> {
                LiveEventBus.get(DataEvent.class).post(new DataEvent(statusCode));
            });
        }
    };

    static final int MSG_SAY_HELLO = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("1111", "onCreate: >>>>>>>>>>>>>>>>>>>>>>");
        // From API 26 a notification channel must exist before startForeground is called. The
        // service then runs in the foreground with notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "ble_service";
            String CHANNEL_ONE_NAME = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                    .build();
            startForeground(1, notification);
        }


        // Host and port can be overridden by system properties; otherwise they fall back to the
        // default host and ApiConstants.TCP_PORT. Reconnect attempts are capped only at
        // Integer.MAX_VALUE, and the fixed heartbeat bytes are sent at the configured 180
        // interval.
        mNettyTcpClient = new NettyTcpClient.Builder()
                .setHost(System.getProperty("firstaid.tcp.host", "www.aid-service.example"))
                .setTcpPort(Integer.getInteger("firstaid.tcp.port", ApiConstants.TCP_PORT))
                .setMaxReconnectTimes(Integer.MAX_VALUE)
                .setReconnectIntervalTime(5)
                .setSendheartBeat(true)
                .setHeartBeatInterval(180)
                .setHeartBeatData(ByteUtil.hexStringToBytes("415358430000000f0008ae021001b3"))
                .setIndex(0)
                .setMaxPacketLong(2048)
                .build();
        // The listener is attached here because onStartCommand and the binder methods only call
        // connect and never set it.
        mNettyTcpClient.setListener(nettyClientListener);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request calls connect again, so repeated starts repeat the call.
        mNettyTcpClient.connect();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Handed to bound clients. setAccount and connect both just call connect, and isConnect
     * reports the client's current status.
     */
    public class MyBinder extends Binder {
        public TCPService getService() {
            // 返回当前Service对象,供客户端调用其公开方法
            return TCPService.this;
        }

        public void setAccount() {
            mNettyTcpClient.connect();
        }

        public boolean isConnect() {
            return mNettyTcpClient.getConnectStatus();
        }

        public void connect() {
            mNettyTcpClient.connect();
        }

        public void sendMsg(String msg) {
            if (mNettyTcpClient != null) {
                mNettyTcpClient.sendMsgToServer(msg);
            }
        }

        public void sendMsgD(byte[] data) {
            if (mNettyTcpClient != null) {
                mNettyTcpClient.sendByteToServer(data);
            }
        }
    }

    public MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The link is dropped on unbind as well as on destroy, so a started service that loses its
        // last bound client stays disconnected until connect is called again.
        mNettyTcpClient.disconnect();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        mNettyTcpClient.disconnect();
        super.onDestroy();
    }

}
