/*
 * Receives the events of one call. EZBaseCall forwards each engine event here, turns the first
 * displayed frame into onCallEstablished and turns engine result codes into onMessage with a
 * description. Subclasses must implement the abstract methods, while the meeting and statistics
 * methods do nothing unless overridden.
 */
package com.oblatix.sdk.videotalk;

import com.oblatix.videotalk.JNAApi;

/**
 * 视频通话消息回调。会议相关的事件（入会、用户更新、音量统计）和网络统计默认不处理
 */
public abstract class EvcMsgCallback {

    /** 错误或提示，code 见 EvcErrorMessage */
    public abstract void onMessage(int code, String desc);

    /** 收到透传消息 */
    public abstract void onRcvLucidMsg(String msg);

    public abstract void onRoomCreated(int roomId);

    /** 显示出对方第一帧画面，通话建立 */
    public abstract void onCallEstablished(int width, int height, int clientId);

    public abstract void onOtherNoneAnswered();

    public abstract void onOtherHangedUp();

    public abstract void onOtherRefused();

    public abstract void onQuitRoom(int roomId, int clientId);

    /** 网络差，delayTimeMs 为延时 */
    public abstract void onBadNet(int delayTimeMs);

    /**
     * Left empty so that handlers for two-party calls need only override what they use.
     */
    public void onJoinRoom(JNAApi.BavJoinInfo joinInfo) {
    }

    public void onClientUpdated(JNAApi.BavJoinInfo joinInfo) {
    }

    public void onClientStat(int clientId, int volume) {
    }

    public void onBadNetStatistics(double lossRate) {
    }
}
