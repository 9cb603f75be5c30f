/*
 * Gson target for the meeting create and join replies returned by ServerInfoManager.
 */
package com.oblatix.sdk.videotalk.bean;

/**
 * 创建或查询会议的应答：会议服务器信息、本端在会议中的 clientId 和自定义标识
 */
public class RoomInfoResp {
    public ConferenceInfos conferenceInfos;
    public String clientId;
    public String customId;

    public static class ConferenceInfos {
        public String vcIp;
        public int vcPort;
        /**
         * Boxed, so a reply without roomId leaves it null instead of 0.
         */
        public Integer roomId;
        public String vtmIp;
        public int vtmPort;
    }
}
