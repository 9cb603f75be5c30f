// Stands in for the app's backend and TCP relay server: one program serving the REST API (HTTP) and the call relay (TCP).
package stubserver;

import com.fenlerix.firstaid.netty.FirstAidCmdOuterClass.FirstAidCmd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start: main (ports -Dstub.http.port, -Dstub.tcp.port; 0 = a free port, printed) or {@link #shared()} in tests.
 */
public final class StubServer {

    private static StubServer shared;

    private final Backend backend;
    private final HttpServer http;
    private final TcpRelay relay;
    private final Map<String, Integer> failing = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer(int httpPort, int tcpPort) throws IOException {
        backend = new Backend(loadSeed());
        relay = new TcpRelay(tcpPort);
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** One stand-in per JVM on free ports, with firstaid.host / firstaid.tcp.host / firstaid.tcp.port pointing at it. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(0, Integer.getInteger("firstaid.tcp.port", 0));
            System.setProperty("firstaid.host", "127.0.0.1:" + shared.httpPort());
            System.setProperty("firstaid.tcp.host", "127.0.0.1");
            System.setProperty("firstaid.tcp.port", String.valueOf(shared.tcpPort()));
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(Integer.getInteger("stub.http.port", 8080), Integer.getInteger("stub.tcp.port", 9003));
        System.out.println("[stub] backend (HTTP) on port " + s.httpPort() + ": -Dfirstaid.host=127.0.0.1:" + s.httpPort());
        System.out.println("[stub] TCP relay on port " + s.tcpPort() + ": -Dfirstaid.tcp.host=127.0.0.1 -Dfirstaid.tcp.port=" + s.tcpPort());
        Thread.currentThread().join();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int tcpPort() {
        return relay.port();
    }

    /** Back to the seeded data (logins, codes and uploads forgotten). */
    public void reset() {
        backend.reset();
        failing.clear();
    }

    /** The next request to path answers this bean code, or from 100 up this returnCode (an error the app's converter throws). */
    public void failNext(String path, int code) {
        failing.put(path, code);
    }

    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    /** A valid "token" for a seeded account (login number or phone), as login would give. */
    public String tokenFor(String loginNo) {
        return backend.tokenFor(loginNo);
    }

    /** True once the app of that user sent its 301 on a live link. */
    public boolean registered(String userId) {
        return relay.registered(userId);
    }

    /** msgTypes the app of that user sent (301, 302, 320 answer, 321 hang-up). */
    public List<Integer> received(String userId) {
        return relay.received(userId);
    }

    /** Pushes a 320 call from a cabinet (null: the user's first) to a registered user; answers the call id or null. */
    public String call(String userId, String cabinetId) {
        if (!relay.registered(userId)) return null;
        JsonObject ids = backend.startCall(userId, cabinetId);
        if (ids == null) return null;
        FirstAidCmd cmd = FirstAidCmd.newBuilder().setMsgType(320).setMsgCode(1)
                .setLockID2(ids.get("lockID2").getAsString()).setLockID3(ids.get("lockID3").getAsString())
                .setLockID4(ids.get("lockID4").getAsString()).setLockID5(ids.get("lockID5").getAsString()).build();
        return relay.push(userId, cmd) ? ids.get("lockID5").getAsString() : null;
    }

    /** Pushes a 321 (call aborted) or 322 to a registered user. */
    public boolean push(String userId, int msgType) {
        return relay.push(userId, FirstAidCmd.newBuilder().setMsgType(msgType).setMsgCode(1).build());
    }

    static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        JsonObject reply;
        try {
            if (path.startsWith("/files/")) {
                byte[] f = backend.files.get(path);
                ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : f.length);
                if (f != null) ex.getResponseBody().write(f);
                ex.close();
                return;
            }
            Integer failed = failing.remove(path);
            if (failed != null && failed >= 100) throw new Backend.Unhandled(failed, "failed as asked");
            reply = failed != null ? Backend.fail(failed, "failed as asked")
                    : path.startsWith("/stub/") ? control(path, query) : backend.handle(request(ex, path, query, body));
            reply.addProperty("returnCode", 200);
        } catch (Backend.Unhandled e) {
            reply = new JsonObject();
            reply.addProperty("returnCode", e.returnCode);
            reply.addProperty("errorMessage", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new JsonObject();
            reply.addProperty("returnCode", 500);
            reply.addProperty("errorMessage", String.valueOf(e));
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Control requests: /stub/call?userId=&cabinetId=, /stub/abort?userId=, /stub/end?userId=, /stub/sms?phone=. */
    private JsonObject control(String path, Map<String, String> q) {
        String user = q.get("userId");
        switch (path) {
            case "/stub/sms": {
                String code = lastSmsCode(q.get("phone"));
                if (code == null) throw new Backend.Unhandled(404, "no code sent to " + q.get("phone"));
                return Backend.ok(new JsonPrimitive(code));
            }
            case "/stub/call": {
                String cid = call(user, q.get("cabinetId"));
                if (cid == null) throw new Backend.Unhandled(404, "user " + user + " is not connected (or no such cabinet)");
                return Backend.ok(new JsonPrimitive(cid));
            }
            case "/stub/abort":
            case "/stub/end":
                if (!push(user, path.equals("/stub/abort") ? 321 : 322)) {
                    throw new Backend.Unhandled(404, "user " + user + " is not connected");
                }
                return Backend.ok(null);
            default:
                throw new Backend.Unhandled(404, "no such control request: " + path);
        }
    }

    private static Backend.Req request(HttpExchange ex, String path, Map<String, String> query, byte[] body) {
        Backend.Req r = new Backend.Req();
        r.path = path;
        r.query = query;
        r.token = ex.getRequestHeaders().getFirst("token");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            try {
                r.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Backend.Unhandled(400, "body is not a JSON object");
            }
        }
        return r;
    }

    /** Parts of a multipart/form-data body: text fields into r.form, the part with a filename into r.file. */
    private static void parseMultipart(byte[] body, String boundary, Backend.Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delim, 0);
        while (start >= 0) {
            int headStart = start + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.fileName = fileName;
                r.file = content;
            } else if (name != null) {
                r.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** stubs/stubserver/seed.json, read from the project folder. */
    private static JsonObject loadSeed() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream("stubs/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
