/*
 * Asks the platform for a device's call server, or for the details needed to create or join a
 * meeting. Each request is a form POST through HttpApi that carries the EZOpenSDK access token,
 * and Gson maps the reply's data element onto a bean. Platform error codes and network failures
 * reach the caller as BaseException thrown by HttpApi.post.
 */
package com.oblatix.sdk.videotalk.common;

import com.google.gson.Gson;
import com.oblatix.sdk.videotalk.bean.RoomInfoResp;
import com.oblatix.sdk.videotalk.bean.ServerInfo;
import com.oblatix.sdk.videotalk.util.HttpApi;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

/**
 * 向平台查询通话服务器和会议信息，使用 EZOpenSDK 的 accessToken
 */
public class ServerInfoManager {
    /**
     * A single shared instance, created eagerly, with no mutable state besides its Gson.
     */
    private static final ServerInfoManager INSTANCE = new ServerInfoManager();
    private final Gson gson = new Gson();

    public static ServerInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read anew on every request, so a token that EZOpenSDK has refreshed is used at once.
     */
    private static String accessToken() {
        return EZOpenSDK.getInstance().getAccessToken();
    }

    /** 设备所在的通话服务器 */
    public ServerInfo getServerInfo(String deviceSerial) throws BaseException {
        // When the reply has no data or a JSON null, Gson returns null instead of a bean.
        return gson.fromJson(HttpApi.post("/api/vtm/server", "accessToken", accessToken(),
                "deviceSerial", deviceSerial), ServerInfo.class);
    }

    /** 创建会议，limit 为人数上限 */
    public RoomInfoResp genRoomInfoByPassword(String password, String customId, String limit) throws BaseException {
        // HttpApi.post leaves out any argument that is null, so an optional password or customId
        // may be passed as null.
        return gson.fromJson(HttpApi.post("/api/meeting/create", "accessToken", accessToken(),
                "password", password, "customId", customId, "limit", limit), RoomInfoResp.class);
    }

    /** 加入已有会议 */
    public RoomInfoResp getRoomInfoByRoomId(Integer roomId, String customId, String password) throws BaseException {
        // roomId is sent as decimal text through String.valueOf.
        return gson.fromJson(HttpApi.post("/api/meeting/join", "accessToken", accessToken(),
                "roomId", String.valueOf(roomId), "customId", customId, "password", password), RoomInfoResp.class);
    }
}
