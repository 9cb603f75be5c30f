/*
 * A plain holder for one call's settings, which EZBaseCall.startVideoTalk copies field by field
 * into the engine's parameter struct.
 */
package com.oblatix.sdk.videotalk;

/**
 * 一次视频通话的参数
 */
public class EvcParam {
    /**
     * operation, selfClientType, otherClientType and streamType are read without null checks, so
     * all four must be set.
     */
    public EvcParamValueEnum.EvcOperationEnum operation;
    /** 房间号，接听/拒接时必填 */
    public int roomId;
    /**
     * A string field left null or empty is not copied, so its bytes in the struct stay as they
     * were created.
     */
    public String serverIp;
    public int serverPort;
    public EvcParamValueEnum.EvcClientType selfClientType;
    public EvcParamValueEnum.EvcClientType otherClientType;
    public EvcParamValueEnum.EvcStreamType streamType;
    /** 为空时使用设备默认码流 */
    public EvcParamValueEnum.EvcDevStreamType devStreamType;
    public String otherId;
    public String selfId;
    public int otherChannelId;
    /**
     * Both flags are passed to the engine's configAV and are on by default.
     */
    public boolean enableAudio = true;
    public boolean enableVideo = true;
    /** 是否向平台取流令牌 */
    public boolean needToken;
    public EvcParamValueEnum.EvcAuthType authType;
    public String password;
    /** 会议服务器地址和端口 */
    public String m_VcAddr;
    public int m_Port;
    public int clientId;
    public String customId;
}
