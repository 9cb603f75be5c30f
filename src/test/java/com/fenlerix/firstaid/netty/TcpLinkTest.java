/*
 * Runs the TCP link against real loopback sockets. One test drives TCPService through NettyManager
 * and checks frames in both directions, including how the parser treats a bad checksum, two frames
 * in one read and one frame split over two reads. The others build NettyTcpClient directly and
 * check its status reports, heartbeat, reconnect limit and disconnect. Status codes and bytes come
 * in on the client's threads, so tests collect them in queues or lists and wait with timeouts.
 * LiveEventBus posts only arrive once the main looper is idled. Most waits are bounded, so a
 * broken link fails a test instead of hanging it.
 */
package com.fenlerix.firstaid.netty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.fenlerix.firstaid.bean.DataEvent;
import com.fenlerix.firstaid.netty.FirstAidCmdOuterClass.FirstAidCmd;
import com.fenlerix.firstaid.netty.listener.NettyClientListener;
import com.fenlerix.firstaid.netty.status.ConnectState;
import com.fenlerix.firstaid.service.TCPService;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The TCP link: frames through NettyManager / NettyTcpClient / TCPService's parser, and the client's connection rules. */
@RunWith(RobolectricTestRunner.class)
public class TcpLinkTest {
    /**
     * The heartbeat the clients here are built to send: 30 hex characters, so 15 bytes, the count
     * the heartbeat test reads back.
     */
    private static final String HEARTBEAT = "415358430000000f0008ae021001b3";

    /** Built exactly as MainActivity.sendData builds a frame. */
    private static byte[] frame(FirstAidCmd cmd) {
        byte[] bytes = cmd.toByteArray();
        byte[] headerBytes = "ASXC".getBytes();
        // The length field counts the whole frame. Parsing skips 18 hex characters, so 9 bytes
        // come before the payload (4 header, 4 length, one zero byte); adding the trailing xor
        // byte makes 10.
        byte[] lengthBytes = ByteUtil.toHH(bytes.length + 10);
        // data holds everything except the checksum; frame is one byte longer to hold it.
        byte[] data = new byte[headerBytes.length + bytes.length + lengthBytes.length + 1];
        byte[] frame = new byte[data.length + 1];
        System.arraycopy(headerBytes, 0, data, 0, headerBytes.length);
        System.arraycopy(lengthBytes, 0, data, headerBytes.length, lengthBytes.length);
        data[headerBytes.length + lengthBytes.length] = 0x00;
        // The payload starts after the header, the length field and the zero byte.
        System.arraycopy(bytes, 0, data, lengthBytes.length + headerBytes.length + 1, bytes.length);
        System.arraycopy(data, 0, frame, 0, data.length);
        // The last byte is the xor of every byte before it, so changing any bit of it makes the
        // frame fail the check.
        frame[frame.length - 1] = ByteUtil.getXor(data);
        return frame;
    }

    /**
     * Waits up to 3000 rounds of 20 ms, about 60 seconds, for a DataEvent of the wanted kind.
     * withData picks events that carry data, otherwise status events. Each round idles the main
     * looper so LiveEventBus deliveries reach the list. The match is removed so the next call sees
     * the following event, and returning right after remove means the for-each never continues
     * over a changed list.
     */
    private static DataEvent awaitEvent(List<DataEvent> events, boolean withData) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (DataEvent e : events) {
                if ((e.getData() != null) == withData) {
                    events.remove(e);
                    return e;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no DataEvent " + (withData ? "with data" : "of status"));
    }

    @Test
    public void frameFromTheAppReachesTheServerAndTheServersFrameComesOutOfTheParser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<DataEvent> events = new ArrayList<>();
        Observer<DataEvent> observer = events::add;
        LiveEventBus.get(DataEvent.class).observeForever(observer);
        // These are set before the service is created and cleared in finally so later tests start
        // without them. The test expects the link to come to the server it opens on this port.
        System.setProperty("firstaid.tcp.host", "127.0.0.1");
        System.setProperty("firstaid.tcp.port", "9003");
        try (ServerSocket server = new ServerSocket(9003, 1, InetAddress.getLoopbackAddress())) {
            // Bounds accept() so a link that never comes fails after 60 seconds.
            server.setSoTimeout(60_000);
            ServiceController<TCPService> controller = Robolectric.buildService(TCPService.class).create().startCommand(0, 1);
            // Robolectric answers a bindService for TCPService with this running instance's
            // binder, so NettyManager talks to the service the controller created.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TCPService.class), controller.get().binder);
            List<IBinder> bound = new ArrayList<>();
            NettyManager.ServiceToken token = NettyManager.bindToService(app, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    bound.add(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            });
            try (Socket socket = server.accept()) {
                socket.setTcpNoDelay(true);
                // The first status event must be connect success. By then the bind must also have
                // been delivered while awaitEvent idled the looper.
                assertEquals(ConnectState.STATUS_CONNECT_SUCCESS, awaitEvent(events, false).getStatusCode());
                assertEquals(1, bound.size());

                // the app's 301 login frame arrives byte for byte, length high byte first
                FirstAidCmd login = FirstAidCmd.newBuilder().setMsgType(301).setMsgCode(1).setDevCode("42").build();
                byte[] sent = frame(login);
                // Only the first 14 bytes are compared here; the full array comparison below
                // checks the rest.
                assertEquals("41535843000000130008ad021001", ByteUtil.byteToHex(sent).substring(0, 28));
                NettyManager.sendByte(sent);
                byte[] got = new byte[sent.length];
                // readFully returns only once sent.length bytes have arrived.
                new DataInputStream(socket.getInputStream()).readFully(got);
                assertArrayEquals(sent, got);

                // a frame with a wrong xor is dropped; the next good one is posted as hex
                FirstAidCmd call = FirstAidCmd.newBuilder().setMsgType(320).setLockID2("7").setLockID3("SN1").setLockID4("CODE").setLockID5("cid9").build();
                byte[] bad = frame(call);
                // Flips the lowest bit of the xor byte and leaves the payload as it was.
                bad[bad.length - 1] ^= 0x01;
                OutputStream out = socket.getOutputStream();
                out.write(bad);
                out.flush();
                // Gives the bad frame time to be read, and to reach the list if it were posted.
                // After that, the first data event awaited must be the good frame.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                out.write(frame(call));
                out.flush();
                String hex = awaitEvent(events, true).getData();
                assertEquals(ByteUtil.byteToHex(frame(call)), hex);
                // as MainActivity and VideoActivity read it
                assertEquals(call, FirstAidCmd.parseFrom(ByteUtil.hexStringToBytes(hex.substring(18, hex.length() - 2))));

                // two frames in one read, then one frame split across two reads: each is posted whole
                byte[] whole = frame(call);
                // Two copies back to back go out in one write and must come out as two events.
                byte[] two = new byte[whole.length * 2];
                System.arraycopy(whole, 0, two, 0, whole.length);
                System.arraycopy(whole, 0, two, whole.length, whole.length);
                out.write(two);
                out.flush();
                assertEquals(hex, awaitEvent(events, true).getData());
                assertEquals(hex, awaitEvent(events, true).getData());
                // Splits after 12 bytes, past the 9 leading bytes and 3 bytes into the payload.
                // The pause lets the first part be read on its own.
                out.write(whole, 0, 12);
                out.flush();
                Thread.sleep(300);
                out.write(whole, 12, whole.length - 12);
                out.flush();
                assertEquals(hex, awaitEvent(events, true).getData());
                // No fragment or duplicate was posted along the way.
                assertTrue(events.isEmpty());
            }
            // Unbinds before the service is destroyed.
            NettyManager.unbindFromService(token);
            controller.destroy();
        } finally {
            LiveEventBus.get(DataEvent.class).removeObserver(observer);
            System.clearProperty("firstaid.tcp.host");
            System.clearProperty("firstaid.tcp.port");
        }
    }

    /**
     * Builds a loopback client with heartbeats on and reconnects limited to maxReconnectTimes. Its
     * listener queues every status code and the backing array of every received buffer.
     */
    private static NettyTcpClient client(int port, int maxReconnectTimes, BlockingQueue<Integer> states, BlockingQueue<byte[]> received) {
        NettyTcpClient client = new NettyTcpClient.Builder()
                .setHost("127.0.0.1").setTcpPort(port)
                .setMaxReconnectTimes(maxReconnectTimes).setReconnectIntervalTime(1)
                .setSendheartBeat(true).setHeartBeatInterval(1).setHeartBeatData(ByteUtil.hexStringToBytes(HEARTBEAT))
                .setIndex(0).setMaxPacketLong(2048).build();
        client.setListener(new NettyClientListener() {
            @Override
            public void onMessageResponseClient(ByteBuffer msg, int index) {
                received.add(msg.array());
            }

            @Override
            public void onClientStatusConnectChanged(int statusCode, int index) {
                states.add(statusCode);
            }
        });
        return client;
    }

    @Test
    public void clientReportsConnectSendsHeartbeatWhenIdleReportsCloseAndReconnects() throws Exception {
        BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
        BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which the client then reads back through
        // getLocalPort.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(60_000);
            // With Integer.MAX_VALUE reconnect attempts, the client keeps coming back after the
            // server closes its socket.
            NettyTcpClient client = client(server.getLocalPort(), Integer.MAX_VALUE, states, received);
            client.connect();
            try (Socket socket = server.accept()) {
                assertEquals(Integer.valueOf(ConnectState.STATUS_CONNECT_SUCCESS), states.poll(60, TimeUnit.SECONDS));
                assertTrue(client.getConnectStatus());
                // Nothing is sent to the client, so the first 15 bytes it writes must be exactly
                // one heartbeat.
                byte[] heartbeat = new byte[15];
                new DataInputStream(socket.getInputStream()).readFully(heartbeat);
                assertEquals(HEARTBEAT, ByteUtil.byteToHex(heartbeat));
                // received bytes come as a heap buffer holding exactly what was read
                socket.getOutputStream().write(new byte[]{1, 2, 3});
                assertArrayEquals(new byte[]{1, 2, 3}, received.poll(60, TimeUnit.SECONDS));
            }
            // Closing the accepted socket at the end of the try block makes the client report
            // closed and then reconnect.
            assertEquals(Integer.valueOf(ConnectState.STATUS_CONNECT_CLOSED), states.poll(60, TimeUnit.SECONDS));
            assertFalse(client.getConnectStatus());
            try (Socket again = server.accept()) {
                assertEquals(Integer.valueOf(ConnectState.STATUS_CONNECT_SUCCESS), states.poll(60, TimeUnit.SECONDS));
                client.disconnect();
                assertEquals(Integer.valueOf(ConnectState.STATUS_CONNECT_CLOSED), states.poll(60, TimeUnit.SECONDS));
            }
            // after disconnect() it no longer reconnects
            server.setSoTimeout(2000);
            try {
                server.accept().close();
                throw new AssertionError("reconnected after disconnect()");
            } catch (SocketTimeoutException expected) {
                assertNull(states.poll());
            }
        }
    }

    @Test
    public void failedConnectsAreReportedAndRetriedUpToTheMaximum() throws Exception {
        // The socket is bound and closed at once to get a port with nothing listening, so every
        // connect fails.
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
        // With 2 reconnects allowed, the client must report exactly three errors and then stop.
        NettyTcpClient client = client(port, 2, states, new LinkedBlockingQueue<>());
        client.connect();
        for (int i = 0; i < 3; i++) { // the first try and two retries
            assertEquals(Integer.valueOf(ConnectState.STATUS_CONNECT_ERROR), states.poll(60, TimeUnit.SECONDS));
        }
        // 2.5 seconds of quiet after the third error counts as no fourth attempt.
        assertNull(states.poll(2500, TimeUnit.MILLISECONDS));
        client.disconnect();
    }

    @Test
    public void aFrameSentOnTheConnectReportAlwaysReachesTheServer() throws Exception {
        // MainActivity sends its 301 on the connect report; 16 clients connecting 125 times each at once show
        // within seconds a report that comes before the client holds its channel
        ExecutorService pool = Executors.newFixedThreadPool(16);
        List<Future<Integer>> lost = new ArrayList<>();
        for (int k = 0; k < 16; k++) {
            // Each of 16 threads opens its own server and connects 125 fresh clients one after
            // another, 2000 connects in all. Each thread returns how many of its frames never
            // arrived.
            lost.add(pool.submit(() -> {
                int count = 0;
                try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    server.setSoTimeout(60_000);
                    for (int i = 0; i < 125; i++) {
                        // With 0 reconnects a lost link is not retried. The listener set below
                        // sends 3 bytes from inside the success report itself.
                        NettyTcpClient client = client(server.getLocalPort(), 0, new LinkedBlockingQueue<>(), new LinkedBlockingQueue<>());
                        client.setListener(new NettyClientListener() {
                            @Override
                            public void onMessageResponseClient(ByteBuffer msg, int index) {
                            }

                            @Override
                            public void onClientStatusConnectChanged(int statusCode, int index) {
                                if (statusCode == ConnectState.STATUS_CONNECT_SUCCESS) {
                                    client.sendByteToServer(new byte[]{1, 2, 3});
                                }
                            }
                        });
                        client.connect();
                        try (Socket socket = server.accept()) {
                            // A 3-byte frame not read within 500 ms counts as lost instead of
                            // hanging the thread.
                            socket.setSoTimeout(500);
                            new DataInputStream(socket.getInputStream()).readFully(new byte[3]);
                        } catch (SocketTimeoutException e) {
                            count++;
                        }
                        client.disconnect();
                    }
                }
                return count;
            }));
        }
        int total = 0;
        // get() waits for every thread and rethrows any failure inside it as an
        // ExecutionException.
        for (Future<Integer> each : lost) {
            total += each.get();
        }
        pool.shutdown();
        assertEquals("frames lost", 0, total);
    }
}
