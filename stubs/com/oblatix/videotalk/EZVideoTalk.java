// Stand-in for the native video-talk engine: sends and shows nothing, keeps the state it is given (talk
// parameters, display surfaces, muted clients, camera, audio/video switches), and on start reports as the
// engine does: a created room for a caller (role 1), the peer's first frame for one who answers (role 2).
package com.oblatix.videotalk;

import android.content.Context;
import android.view.Surface;
import android.view.View;

import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EZVideoTalk {
    private static int lastRoomId = 1000;
    private CameraConfiguration cameraConfiguration;
    private VideoConfiguration videoConfiguration;
    private EZMessageCallBack listener;
    private JNAApi.EZ_TALK_PARAM param;
    private final Map<Integer, Surface> displays = new HashMap<>();
    private final Set<Integer> mutedClients = new HashSet<>();
    private boolean localMuted, frontCamera = true, videoOn, running, released;
    private int refreshedClientId;

    public EZVideoTalk(View view, Context context) {
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
        cameraConfiguration = configuration;
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        videoConfiguration = configuration;
    }

    public void setOnTalkStatusChangeListener(EZMessageCallBack listener) {
        this.listener = listener;
    }

    public void setLogPrintEnable(boolean enable) {
    }

    public void mute(boolean mute, int clientId) {
        if (mute) {
            mutedClients.add(clientId);
        } else {
            mutedClients.remove(clientId);
        }
    }

    public void muteLocal(boolean mute) {
        localMuted = mute;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void refreshWindow(int clientId) {
        refreshedClientId = clientId;
    }

    public void setDisplay(Surface surface, int clientId) {
        displays.put(clientId, surface);
    }

    public void startVideo() {
        videoOn = true;
    }

    public void stopVideo() {
        videoOn = false;
    }

    public void configAV(boolean audio, boolean video) {
        localMuted = !audio;
        videoOn = video;
    }

    public void start(JNAApi.EZ_TALK_PARAM.ByReference param) {
        this.param = param;
        running = true;
        if (listener == null) {
            return;
        }
        if (param.m_iCltRole == 1) {
            listener.onRoomCreated(param.m_iRoomId > 0 ? param.m_iRoomId : ++lastRoomId);
        } else if (param.m_iCltRole == 2) {
            listener.onFirstFrameDisplayed(videoConfiguration.width, videoConfiguration.height, param.m_iClientId + 1);
        }
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        released = true;
        displays.clear();
    }
}
