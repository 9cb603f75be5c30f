// Stand-in for EZOpenSDK's device description: an unencrypted device with talk support and the given cameras.
package com.videogo.openapi.bean;

import java.util.Arrays;
import java.util.List;

public class EZDeviceInfo {
    private final List<EZCameraInfo> cameraInfoList;

    public EZDeviceInfo(EZCameraInfo... cameras) {
        cameraInfoList = Arrays.asList(cameras);
    }

    public boolean isSupportTalk() {
        return true;
    }

    public int getCameraNum() {
        return cameraInfoList.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    /** 1 = 视频已加密 */
    public int getIsEncrypt() {
        return 0;
    }
}
