/*
 * Capture and encoder settings for EZBaseCall, with working defaults. Only fps is set by a
 * constructor, and it is 15 when none is given.
 */
package com.oblatix.sdk.videotalk.sdk;

/**
 * 视频通话的采集与编码参数
 */
public class VideoCallParams {
    public int fps;
    public int cameraWidth = 1280;
    public int cameraHeight = 720;
    public int encoderWidth = 360;
    public int encoderHeight = 640;
    public String mime = "video/avc";
    /** 码率下限和上限，单位 bps */
    public int bps = 512 * 1024;
    public int maxBps = 1024 * 1024;
    /** 关键帧间隔，单位秒 */
    public int IFI = 2;

    /**
     * Delegates with 15 fps.
     */
    public VideoCallParams() {
        this(15);
    }

    public VideoCallParams(int fps) {
        this.fps = fps;
    }
}
