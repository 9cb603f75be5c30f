// Stand-in for the video-talk platform that com.oblatix.sdk.videotalk.util.HttpApi talks to: a small local
// HTTP server keeping rooms, recording projects and records in memory. Point HttpApi at it with the system
// property oblatix.host=<address()>. Every request needs a non-empty accessToken.
package com.oblatix.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<Integer, Map<String, Object>> rooms = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> projects = new HashMap<>();
    private int lastRoomId = 7000;

    public MeetingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = form(exchange.getRequestBody());
        Map<String, Object> resp = new HashMap<>();
        try {
            if (p.get("accessToken") == null || p.get("accessToken").isEmpty()) {
                throw new Failure(10002, "accessToken异常或过期");
            }
            resp.put("data", answer(exchange.getRequestURI().getPath(), p));
            resp.put("code", "200");
            resp.put("msg", "操作成功");
        } catch (Failure f) {
            resp.put("code", String.valueOf(f.code));
            resp.put("msg", f.getMessage());
        }
        byte[] out = gson.toJson(resp).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, Map<String, String> p) throws Failure {
        switch (path) {
            case "/api/token/stream":
                return map("token", "stream-" + p.get("accessToken"));
            case "/api/vtm/server":
                return map("domain", "vtm-device.example", "port", 8554);
            case "/api/meeting/create": {
                int roomId = ++lastRoomId;
                rooms.put(roomId, map("password", p.get("password"), "members", 0,
                        "customId", p.containsKey("customId") ? p.get("customId") : "room" + roomId));
                return roomInfo(roomId);
            }
            case "/api/meeting/join": {
                Map<String, Object> room = room(p.get("roomId"));
                Object password = room.get("password");
                if (password != null && !password.equals(p.get("password"))) {
                    throw new Failure(60020, "会议密码错误");
                }
                return roomInfo(Integer.parseInt(p.get("roomId")));
            }
            case "/api/cloud/project/create":
                projects.put(p.get("projectId"), new ArrayList<>());
                return map("projectId", p.get("projectId"), "projectName", p.get("projectName"));
            case "/api/meeting/record/start": {
                room(p.get("roomId"));
                List<Map<String, Object>> records = project(p.get("projectId"));
                records.add(map("roomId", Integer.parseInt(p.get("roomId")), "recUsers", p.get("recUsers"),
                        "field", p.get("field"), "state", "recording"));
                return map("roomId", Integer.parseInt(p.get("roomId")));
            }
            case "/api/meeting/record/stop":
                room(p.get("roomId"));
                for (List<Map<String, Object>> records : projects.values()) {
                    for (Map<String, Object> r : records) {
                        if (r.get("roomId").equals(Integer.parseInt(p.get("roomId")))) {
                            r.put("state", "stopped");
                        }
                    }
                }
                return null;
            case "/api/cloud/project/search": {
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> r : project(p.get("projectId"))) {
                    if (r.get("field").equals(p.get("field"))) {
                        found.add(r);
                    }
                }
                return found;
            }
            default:
                throw new Failure(404, "no such api: " + path);
        }
    }

    private Map<String, Object> roomInfo(int roomId) {
        Map<String, Object> room = rooms.get(roomId);
        int clientId = (Integer) room.get("members") + 1;
        room.put("members", clientId);
        return map("conferenceInfos", map("vcIp", "vc.example", "vcPort", 8666, "roomId", roomId,
                "vtmIp", "vtm.example", "vtmPort", 8554), "clientId", String.valueOf(clientId), "customId", room.get("customId"));
    }

    private Map<String, Object> room(String roomId) throws Failure {
        Map<String, Object> room = roomId == null || !roomId.matches("\\d+") ? null : rooms.get(Integer.parseInt(roomId));
        if (room == null) {
            throw new Failure(60019, "会议不存在");
        }
        return room;
    }

    private List<Map<String, Object>> project(String projectId) throws Failure {
        List<Map<String, Object>> records = projects.get(projectId);
        if (records == null) {
            throw new Failure(60030, "项目不存在");
        }
        return records;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        Map<String, String> p = new HashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
