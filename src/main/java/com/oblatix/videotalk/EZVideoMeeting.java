/*
 * Public entry point for a video meeting; every method forwards to an EZVideoMeetingImpl created
 * from the given context and returns its result unchanged. It covers local and remote render
 * surfaces; entering, leaving and dissolving a meeting; camera, video, small-stream, audio and
 * screen-share configuration; starting and stopping those streams; and callbacks for messages and
 * logs. Screen sharing also needs the host activity's onActivityResult passed through here.
 */
package com.oblatix.videotalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Surface;

import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;

/**
 * <p>视频会议API接口。
 */
public class EZVideoMeeting {
    /**
     * All meeting state lives in this object; the facade keeps no fields of its own.
     */
    private EZVideoMeetingImpl impl;

    public EZVideoMeeting(Context context) {
        this.impl = new EZVideoMeetingImpl(context);
    }

    public void setLocalView(Surface surface, int width, int height) {
        impl.setLocalView(surface, width, height);
    }

    /**
     * Binds a surface to the remote stream at the given index, with its stream state; the int
     * returned comes straight from the implementation.
     */
    public int setRemoteWindow(Surface surface, int index, ConstVideoMeeting.StreamState streamState) {
        return impl.setRemoteWindow(surface, index, streamState);
    }

    /**
     * 入会操作,入会参数中会包含创建会议或者入会信息
     */
    public void enterMeeting(VideoMeetingParam param) {
        impl.enterMeeting(param);
    }


    /**
     * 离开会议
     */
    public void exitMeeting() {
        impl.exitMeeting();
    }

    /**
     * 解散会议信息
     */
    public void dissolveMeeting() {
        impl.dissolveMeeting();
    }

    //获取语音视频统计信息
    public String getStatistics() {
        return impl.getStatistics();
    }

    /**
     * 开启视频流传输
     */
    public void startVideo() {
        impl.startVideo();
    }

    /**
     * 停止视频流传输
     */
    public void stopVideo() {
        impl.stopVideo();
    }

    /**
     * 打开小流
     */
    public void startSmallVideo() {
        impl.startSmallVideo();
    }

    /**
     * 关闭小流
     */
    public void stopSmallVideo() {
        impl.stopSmallVideo();
    }

    /**
     * 打开语音
     */
    public void startAudio(EZVideoMeeting.OnAudioStartListener listener) {
        impl.startAudio(listener);
    }

    /**
     * 停止语音
     */
    public void stopAudio() {
        impl.stopAudio();
    }

    public void setPreviewConfig(CameraConfiguration previewConfig) {
        impl.setPreviewConfig(previewConfig);
    }

    /**
     * 设置视频参数
     */
    public void setVideoConfig(VideoConfiguration videoParam) {
        impl.setVideoConfig(videoParam);
    }

    public void setSmallVideoConfig(VideoConfiguration config) {
        impl.setSmallVideoConfig(config);
    }

    public void setAudioConfiguration(AudioConfiguration audioParam) {
        impl.setAudioConfiguration(audioParam);
    }

    public void setShareScreenConfig(VideoConfiguration videoParam) {
        impl.setShareScreenConfig(videoParam);
    }

    /**
     * 录屏
     * @param activity 权限回调需要至该Activity
     * @param localName 共享屏幕流标识名称
     */
    public void startShareScreen(Activity activity, int requestCode, String localName, EZVideoMeeting.OnScreenStartListener screenListener) {
        // activity, requestCode, localName and screenListener are handed to the implementation
        // unchanged; the host later receives the same requestCode in its onActivityResult, which
        // must then be forwarded below.
        impl.startShareScreen(activity, requestCode, localName, screenListener);
    }

    /**
     * 需要录屏时需要调用此处，来源于Activity的onActivityResult回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is checked here; every call is forwarded exactly as received.
        impl.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 停止屏幕共享
     */
    public void stopShareScreen() {
        impl.stopShareScreen();
    }



    /**
     * 消息回调
     */
    public void setMsgCallBack(EZVideoMeetingCallBack callBack) {
        impl.setMsgCallBack(callBack);
    }

    /**
     * 设置日志回调
     */
    public void setLogCallback(EZLogCallback logCallback) {
        impl.setLogCallback(logCallback);
    }

    /**
     * 设置横屏或者竖屏
     * @param isPortrait  true，竖屏，false，横屏
     */
    public void setScreenPortrait(boolean isPortrait) {
        // Forwards to the implementation's setPortrait, so the public name and the internal name
        // differ.
        impl.setPortrait(isPortrait);
    }

    public interface OnScreenStartListener {
        /**
         * Receives an int result for a screen-share start; the meaning of its values is set by the
         * implementation.
         */
        void onScreenShareResult(int result);
    }

    public interface OnAudioStartListener {
        /**
         * Receives an int result for an audio start; the meaning of its values is set by the
         * implementation.
         */
        void onAudioStartResult(int result);
    }
}
