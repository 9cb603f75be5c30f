// Stand-in for the camera/encoder library's video recorder type (a running H.264 encoder).
package com.oblatix.mediarecoder.controller;

public interface EZVideoRecorder {
    boolean isStarted();

    /** 请求编码器输出关键帧 */
    void requestSyncFrame();
}
