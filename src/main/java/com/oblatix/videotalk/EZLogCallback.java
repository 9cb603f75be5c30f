/*
 * A callback that receives the video meeting's log lines one message at a time.
 */
package com.oblatix.videotalk;

/**
 * 视频会议日志回调
 */
public interface EZLogCallback {
    void onLog(String msg);
}
