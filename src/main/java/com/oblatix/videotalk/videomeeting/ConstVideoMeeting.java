/*
 * Constants for video meetings; StreamState names the three kinds of stream a remote window can
 * show.
 */
package com.oblatix.videotalk.videomeeting;

/**
 * 视频会议常量
 */
public class ConstVideoMeeting {
    /** 远端窗口显示的码流：大流、小流、屏幕共享 */
    public enum StreamState {
        BIG_STREAM, SMALL_STREAM, SCREEN_STREAM
    }
}
