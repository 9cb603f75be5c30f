/*
 * Gson target for the device's call server lookup in ServerInfoManager.
 */
package com.oblatix.sdk.videotalk.bean;

/**
 * 视频通话（VTM）服务器地址
 */
public class ServerInfo {
    public String domain;
    public int port;
}
