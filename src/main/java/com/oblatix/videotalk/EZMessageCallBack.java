/*
 * Events the call engine sends to the listener given to setOnTalkStatusChangeListener;
 * EZBaseCall's inner listener forwards each one to an EvcMsgCallback.
 */
package com.oblatix.videotalk;

/**
 * 通话引擎的状态回调
 */
public interface EZMessageCallBack {
    void onRoomCreated(int roomId);

    void onJoinRoom(JNAApi.BavJoinInfo joinInfo);

    void onClientUpdated(JNAApi.BavJoinInfo joinInfo);

    void onQuitRoom(int roomId, int clientId);

    /** 用户音量 */
    void onClientStat(int clientId, int volume);

    /**
     * EZBaseCall reports this event as onCallEstablished.
     */
    void onFirstFrameDisplayed(int width, int height, int clientId);

    void onOtherRefused();

    void onOtherHangedUp();

    void onOtherNoneAnswered();

    void onRcvLucidMsg(String msg);

    void onBadNet(int delayTimeMs);

    void onBadNetStatistics(double lossRate);

    /** 结果码，见 EvcErrorMessage */
    void onResult(int code, int extra);
}
