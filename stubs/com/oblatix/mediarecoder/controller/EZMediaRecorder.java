// Stand-in for the camera/encoder library's recorder controller: capture/encode errors are only logged.
package com.oblatix.mediarecoder.controller;

import com.oblatix.mediarecoder.utils.LogUtil;

public class EZMediaRecorder {
    public static void collectCaptureAndEncodeError(int errorCode) {
        LogUtil.e("EZMediaRecorder", "capture/encode error " + errorCode);
    }
}
