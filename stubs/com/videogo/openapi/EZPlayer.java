// Stand-in for EZOpenSDK's player: shows no picture, but reports success of each start through the given
// Handler with EZOpenSDK's message codes, so the screens go on as with a live camera.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import java.util.Calendar;

public class EZPlayer {
    static final int REALPLAY_SUCCESS = 102, VOICETALK_SUCCESS = 113, VOICETALK_STOP = 115, PLAYBACK_SUCCESS = 205;
    private Handler handler;

    EZPlayer() {
    }

    private void report(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public void setPlayVerifyCode(String code) {
    }

    public void startRealPlay() {
        report(REALPLAY_SUCCESS);
    }

    public void stopRealPlay() {
    }

    public void startVoiceTalk(boolean isDeviceTalkBack) {
        report(VOICETALK_SUCCESS);
    }

    public void stopVoiceTalk() {
        report(VOICETALK_STOP);
    }

    public void startPlayback(Calendar start, Calendar end) {
        report(PLAYBACK_SUCCESS);
    }

    public void stopPlayback() {
    }

    public void stopLocalRecord() {
    }

    public void openSound() {
    }

    public void closeSound() {
    }

    public void release() {
        handler = null;
    }
}
