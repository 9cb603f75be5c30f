/*
 * Sends form-encoded POSTs over plain HTTP to the platform host and unwraps the JSON envelope. The
 * record and project helpers build on post and return data as JSON text, or an empty string when
 * data is missing or JSON null.
 */
package com.oblatix.sdk.videotalk.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.videogo.exception.BaseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 开放平台接口：表单 POST，应答 {"code":"200","msg":..,"data":..}。
 * code 不是 200、网络失败或应答无法解析时抛 BaseException。
 * 平台地址取系统属性 oblatix.host，默认 open.vtm.example
 */
public class HttpApi {

    /** 创建录制项目，expireDays 为录像保存天数 */
    public static String createProject(String accessToken, String projectId, String projectName, int expireDays)
            throws BaseException {
        // expireDays is sent as decimal text.
        return text(post("/api/cloud/project/create", "accessToken", accessToken, "projectId", projectId,
                "projectName", projectName, "expireDays", String.valueOf(expireDays)));
    }

    public static String startConRecord(String accessToken, int roomId, String recUsers, String projectId,
                                        String field, String customId) throws BaseException {
        return text(post("/api/meeting/record/start", "accessToken", accessToken, "roomId", String.valueOf(roomId),
                "recUsers", recUsers, "projectId", projectId, "field", field, "customId", customId));
    }

    public static String stopConRecord(String accessToken, int roomId, String customId) throws BaseException {
        return text(post("/api/meeting/record/stop", "accessToken", accessToken, "roomId", String.valueOf(roomId),
                "customId", customId));
    }

    /** 查询项目在某录制域下的录像 */
    public static String searchConRecord(String accessToken, String projectId, String field) throws BaseException {
        return text(post("/api/cloud/project/search", "accessToken", accessToken, "projectId", projectId,
                "field", field));
    }

    /**
     * toString gives compact JSON, so a string value comes back with its quotes, for example "abc"
     * including the quote marks.
     */
    private static String text(JsonElement data) {
        return data == null || data.isJsonNull() ? "" : data.toString();
    }

    /**
     * @param params 参数名、参数值交替，值为 null 的不发送
     * @return 应答的 data
     */
    public static JsonElement post(String path, String... params) throws BaseException {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            // Steps through the array in name/value pairs; a trailing name with no value is
            // ignored, so three params send only the first pair.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // Names are appended as given, and values are URL-encoded in UTF-8. For example,
                // ("a", "x y", "b", null) gives the body a=x+y.
                if (params[i + 1] != null) {
                    body.append(body.length() > 0 ? "&" : "").append(params[i]).append('=')
                            .append(URLEncoder.encode(params[i + 1], "UTF-8"));
                }
            }
            // The path is appended directly after the host, so it must start with a slash.
            conn = (HttpURLConnection) new URL("http://" + System.getProperty("oblatix.host", "open.vtm.example")
                    + path).openConnection();
            // A 10-second limit on connecting and another on each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written before the reply is read, and closing the stream ends the
            // request body.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            JsonObject resp;
            // getInputStream throws IOException for HTTP error statuses, and the catch below
            // reports that as a platform failure.
            try (InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                resp = JsonParser.parseReader(in).getAsJsonObject();
            }
            // getAsInt also accepts the string "200". A reply without code throws
            // NullPointerException, which the catch below handles.
            int code = resp.get("code").getAsInt();
            if (code != 200) {
                // The platform's own code and msg are passed through; if msg is missing, the
                // generic platform-failure code is reported instead.
                throw new BaseException(resp.get("msg").getAsString(), code);
            }
            return resp.get("data");
        } catch (IOException | RuntimeException e) {
            throw new BaseException(String.valueOf(e.getMessage()), EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code);
        } finally {
            // Runs on every path, including after exceptions, so the connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
