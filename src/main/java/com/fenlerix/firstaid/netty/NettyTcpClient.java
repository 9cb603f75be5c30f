/*
 * Runs one TCP connection on a single-thread Netty event loop and reports status and received data
 * to a listener. connect sets the retry budget and calls connectServer. A failed attempt or a
 * dropped channel calls reconnect, which schedules connectServer again on the same loop while the
 * budget lasts. The volatile flags isConnect and isConnecting are written from caller threads and
 * from the loop, and they stop attempts from overlapping. disconnect clears isNeedReconnect and
 * shuts the loop down, so nothing is rescheduled.
 */
package com.fenlerix.firstaid.netty;

import android.util.Log;

import com.fenlerix.firstaid.netty.listener.NettyClientListener;
import com.fenlerix.firstaid.netty.status.ConnectState;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * TCP客户端：连接、断线重连（每隔reconnectIntervalTime秒，最多maxReconnectTimes次）、
 * 空闲heartBeatInterval秒发送心跳数据，状态与收到的数据通过NettyClientListener回调
 */
public class NettyTcpClient {
    private static final String TAG = "NettyTcpClient";

    private final String host;
    private final int tcpPort;
    /**
     * Passed to every listener call so that one listener can serve several clients and tell them
     * apart.
     */
    private final int mIndex;
    private final int maxReconnectTimes;
    private final long reconnectIntervalTime;
    private final boolean isSendheartBeat;
    private final long heartBeatInterval;
    private final byte[] heartBeatData;
    private final int maxPacketLong;

    private NettyClientListener listener;
    private EventLoopGroup group;
    private volatile Channel channel;
    private volatile boolean isConnect = false;
    private volatile boolean isConnecting = false;
    private volatile boolean isNeedReconnect = true;
    /**
     * Retries left; connect and channelActive reset it to maxReconnectTimes and reconnect counts
     * it down.
     */
    private int reconnectNum;

    private NettyTcpClient(Builder builder) {
        host = builder.host;
        tcpPort = builder.tcpPort;
        mIndex = builder.index;
        maxReconnectTimes = builder.maxReconnectTimes;
        reconnectIntervalTime = builder.reconnectIntervalTime;
        isSendheartBeat = builder.isSendheartBeat;
        heartBeatInterval = builder.heartBeatInterval;
        heartBeatData = builder.heartBeatData;
        maxPacketLong = builder.maxPacketLong;
    }

    public void setListener(NettyClientListener listener) {
        this.listener = listener;
    }

    public synchronized void connect() {
        if (isConnect || isConnecting) {
            return;
        }
        // Re-arms reconnection after an earlier disconnect, which cleared this flag.
        isNeedReconnect = true;
        reconnectNum = maxReconnectTimes;
        connectServer();
    }

    private synchronized void connectServer() {
        if (isConnect || isConnecting || !isNeedReconnect) {
            return;
        }
        isConnecting = true;
        // Created once and reused by every retry; disconnect sets it to null, so the next connect
        // builds a fresh loop.
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        Bootstrap bootstrap = new Bootstrap().group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(maxPacketLong))
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        if (isSendheartBeat) {
                            // Only the writer timeout is set, so an idle event fires after
                            // heartBeatInterval seconds without outgoing writes; with 5 seconds
                            // and an app write every 3 seconds, no heartbeat is ever sent.
                            ch.pipeline().addLast(new IdleStateHandler(0, heartBeatInterval, 0, TimeUnit.SECONDS));
                        }
                        ch.pipeline().addLast(new ClientHandler());
                    }
                });
        bootstrap.connect(host, tcpPort).addListener((ChannelFutureListener) future -> {
            // Cleared on success as well; the success path needs nothing more here because
            // channelActive sets the connected state.
            isConnecting = false;
            if (!future.isSuccess()) {
                Log.e(TAG, "connect failed: " + future.cause());
                if (listener != null) {
                    listener.onClientStatusConnectChanged(ConnectState.STATUS_CONNECT_ERROR, mIndex);
                }
                reconnect();
            }
        });
    }

    private synchronized void reconnect() {
        // Each check stops one case: a disconnect, a spent budget, or an event loop that is gone
        // or shutting down.
        if (isNeedReconnect && reconnectNum > 0 && group != null && !group.isShuttingDown()) {
            // Decremented before scheduling: with maxReconnectTimes 3 the first connect plus three
            // retries run, and the fourth failure finds 0 and stops.
            reconnectNum--;
            group.schedule(this::connectServer, reconnectIntervalTime, TimeUnit.SECONDS);
        }
    }

    public synchronized void disconnect() {
        // Cleared before the shutdown so that a channelInactive during shutdown finds reconnection
        // off and schedules nothing.
        isNeedReconnect = false;
        if (group != null) {
            // No quiet period and at most one second to finish; isConnect is cleared by
            // channelInactive, not here.
            group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            group = null;
        }
    }

    public boolean getConnectStatus() {
        return isConnect;
    }

    public void sendMsgToServer(String data) {
        sendByteToServer(data.getBytes(StandardCharsets.UTF_8));
    }

    public void sendByteToServer(byte[] data) {
        // Reads the volatile channel once so the null check and the write use the same reference;
        // while not connected, the data is dropped.
        Channel ch = channel;
        if (ch != null && isConnect) {
            // wrappedBuffer wraps the array without copying it, so the caller must not change the
            // array until the write completes.
            ch.writeAndFlush(Unpooled.wrappedBuffer(data));
        }
    }

    private class ClientHandler extends SimpleChannelInboundHandler<ByteBuf> {

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            // Stores the live channel for sendByteToServer and refills the retry budget, so each
            // later drop gets the full number of retries.
            channel = ctx.channel();
            isConnect = true;
            reconnectNum = maxReconnectTimes;
            if (listener != null) {
                listener.onClientStatusConnectChanged(ConnectState.STATUS_CONNECT_SUCCESS, mIndex);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            isConnect = false;
            if (listener != null) {
                listener.onClientStatusConnectChanged(ConnectState.STATUS_CONNECT_CLOSED, mIndex);
            }
            // A lost connection goes down the same retry path as a failed connect.
            reconnect();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) {
            // Copied out because SimpleChannelInboundHandler releases msg once this method
            // returns, so the listener must not keep the ByteBuf itself.
            byte[] bytes = new byte[msg.readableBytes()];
            msg.readBytes(bytes);
            if (listener != null) {
                listener.onMessageResponseClient(ByteBuffer.wrap(bytes), mIndex);
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
            if (evt instanceof IdleStateEvent) {
                // The same heartBeatData array is wrapped for every heartbeat, so it must stay
                // unchanged for the client's lifetime.
                ctx.writeAndFlush(Unpooled.wrappedBuffer(heartBeatData));
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            Log.e(TAG, "exceptionCaught: " + cause);
            // Closing fires channelInactive, which reports the drop and may schedule a reconnect.
            ctx.close();
        }
    }

    /**
     * Unset fields keep Java defaults: 0 retries, 0-second intervals, heartbeat off, and a null
     * payload.
     */
    public static class Builder {
        private String host;
        private int tcpPort;
        private int index;
        private int maxReconnectTimes;
        private long reconnectIntervalTime;
        private boolean isSendheartBeat;
        private long heartBeatInterval;
        private byte[] heartBeatData;
        private int maxPacketLong;

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setTcpPort(int tcpPort) {
            this.tcpPort = tcpPort;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setMaxReconnectTimes(int maxReconnectTimes) {
            this.maxReconnectTimes = maxReconnectTimes;
            return this;
        }

        public Builder setReconnectIntervalTime(long reconnectIntervalTime) {
            this.reconnectIntervalTime = reconnectIntervalTime;
            return this;
        }

        public Builder setSendheartBeat(boolean isSendheartBeat) {
            this.isSendheartBeat = isSendheartBeat;
            return this;
        }

        public Builder setHeartBeatInterval(long heartBeatInterval) {
            this.heartBeatInterval = heartBeatInterval;
            return this;
        }

        public Builder setHeartBeatData(byte[] heartBeatData) {
            this.heartBeatData = heartBeatData;
            return this;
        }

        public Builder setMaxPacketLong(int maxPacketLong) {
            this.maxPacketLong = maxPacketLong;
            return this;
        }

        public NettyTcpClient build() {
            return new NettyTcpClient(this);
        }
    }
}
