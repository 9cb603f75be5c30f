package com.fenlerix.firstaid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.baserx.RxSchedulers;
import com.fenlerix.firstaid.base.baserx.RxSubscriber;
import com.fenlerix.firstaid.bean.CodeBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Api + converter + RxSubscriber against a tiny local HTTP server at the firstaid.host setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static HttpServer server;
    private static volatile String reply;
    private static volatile String lastToken;
    private static volatile String lastBody;

    private String next;
    private String error;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("firstaid.host") == null) {
            try (ServerSocket s = new ServerSocket(0)) {
                System.setProperty("firstaid.host", "127.0.0.1:" + s.getLocalPort());
            }
        }
        String[] host = System.getProperty("firstaid.host").split(":");
        server = HttpServer.create(new InetSocketAddress(host[0], Integer.parseInt(host[1])), 0);
        server.createContext("/", ex -> {
            lastToken = ex.getRequestHeaders().getFirst("token");
            lastBody = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (reply == null) { // drop the connection: an IO error for the client
                ex.close();
                return;
            }
            byte[] b = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void saveToken() {
        EasySP.init(RuntimeEnvironment.getApplication()).putString("token", "tk-1");
    }

    private void forgetPwd() throws InterruptedException {
        Map<String, String> map = new HashMap<>();
        map.put("loginNo", "13812345678");
        Api.getDefault(1).forgetPwd(map).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<CodeBean>(RuntimeEnvironment.getApplication(), true) {
                    @Override
                    protected void _onNext(CodeBean bean) {
                        next = bean.getCode() + "/" + bean.getMsg();
                    }

                    @Override
                    protected void _onError(String message) {
                        error = message;
                    }
                });
        for (int i = 0; i < 500 && next == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sendsSavedTokenAndJsonBodyAndParsesTheBean() throws Exception {
        reply = "{\"returnCode\":200,\"code\":0,\"msg\":\"ok\"}";
        forgetPwd();
        assertEquals("0/ok", next);
        assertEquals("tk-1", lastToken);
        assertTrue(lastBody, lastBody.contains("\"loginNo\":\"13812345678\""));
    }

    @Test
    public void replyWithOtherReturnCodeReachesOnErrorWithItsMessage() throws Exception {
        reply = "{\"returnCode\":500,\"errorMessage\":\"服务繁忙\"}";
        forgetPwd();
        assertEquals("服务繁忙", error);
    }

    @Test
    public void ioErrorBecomesReadableMessage() throws Exception {
        reply = null;
        forgetPwd();
        assertEquals("网络连接失败，请检查网络", error);
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
