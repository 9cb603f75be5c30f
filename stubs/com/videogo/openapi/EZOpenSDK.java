// Stand-in for EZOpenSDK's entry point (cabinet cameras on a cloud service): keeps the access token and
// answers every device as one camera; it plays nothing.
package com.videogo.openapi;

import android.app.ActivityThread;
import android.app.Application;
import android.text.TextUtils;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private String accessToken;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Application getApplication() {
        return ActivityThread.currentApplication();
    }

    public String getKey() {
        return "";
    }

    /** 设备序列号为空时没有这台设备 */
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        if (TextUtils.isEmpty(deviceSerial)) {
            throw new BaseException("device not found", 120002);
        }
        return new EZDeviceInfo(new EZCameraInfo(deviceSerial, 1));
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }
}
