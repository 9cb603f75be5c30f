// Stand-in for the native video-meeting engine behind EZVideoMeeting: sends and shows nothing, keeps the
// meeting state and answers through the callbacks; screen sharing runs the SDK's EZScreenRecorder.
package com.oblatix.videotalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.oblatix.mediarecoder.configuration.AudioConfiguration;
import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;

import java.util.HashMap;
import java.util.Map;

public class EZVideoMeetingImpl {
    private static int lastRoomId = 5000;
    private final Map<Integer, Surface> remoteWindows = new HashMap<>();
    private EZVideoMeetingCallBack callBack;
    private EZLogCallback logCallback;
    private EZScreenRecorder screenRecorder;
    private EZVideoMeeting.OnScreenStartListener screenListener;
    private VideoConfiguration shareScreenConfig;
    private int roomId, screenRequestCode;
    private boolean video, smallVideo, audio;

    public EZVideoMeetingImpl(Context context) {
    }

    private void log(String msg) {
        if (logCallback != null) {
            logCallback.onLog(msg);
        }
    }

    public void setLocalView(Surface surface, int width, int height) {
    }

    public int setRemoteWindow(Surface surface, int index, ConstVideoMeeting.StreamState streamState) {
        if (roomId == 0) {
            return -1;
        }
        remoteWindows.put(index, surface);
        return 0;
    }

    public void enterMeeting(VideoMeetingParam param) {
        roomId = param.roomId > 0 ? param.roomId : ++lastRoomId;
        log("enterMeeting " + roomId);
        callBack.onEnterMeeting(roomId);
    }

    public void exitMeeting() {
        log("exitMeeting " + roomId);
        stopShareScreen();
        roomId = 0;
        video = smallVideo = audio = false;
        remoteWindows.clear();
        callBack.onExitMeeting();
    }

    public void dissolveMeeting() {
        exitMeeting();
    }

    public String getStatistics() {
        return "roomId=" + roomId + ",video=" + video + ",smallVideo=" + smallVideo + ",audio=" + audio
                + ",screen=" + (screenRecorder != null) + ",remoteWindows=" + remoteWindows.size();
    }

    public void startVideo() {
        video = true;
    }

    public void stopVideo() {
        video = false;
    }

    public void startSmallVideo() {
        smallVideo = true;
    }

    public void stopSmallVideo() {
        smallVideo = false;
    }

    public void startAudio(EZVideoMeeting.OnAudioStartListener listener) {
        audio = true;
        listener.onAudioStartResult(0);
    }

    public void stopAudio() {
        audio = false;
    }

    public void setPreviewConfig(CameraConfiguration config) {
    }

    public void setVideoConfig(VideoConfiguration config) {
    }

    public void setSmallVideoConfig(VideoConfiguration config) {
    }

    public void setAudioConfiguration(AudioConfiguration config) {
    }

    public void setShareScreenConfig(VideoConfiguration config) {
        shareScreenConfig = config;
    }

    public void startShareScreen(Activity activity, int requestCode, String localName, EZVideoMeeting.OnScreenStartListener listener) {
        screenRecorder = new EZScreenRecorder(System.identityHashCode(this), new Handler(Looper.getMainLooper()));
        screenListener = listener;
        screenRequestCode = requestCode;
        if (!screenRecorder.requestPermission(activity, requestCode, localName)) {
            screenRecorder = null;
            listener.onScreenShareResult(-1);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (screenRecorder == null || requestCode != screenRequestCode) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            screenRecorder = null;
            screenListener.onScreenShareResult(-1);
            return;
        }
        screenRecorder.createMediaProjection(data);
        if (shareScreenConfig != null) {
            screenRecorder.setVideoConfiguration(shareScreenConfig);
        }
        screenRecorder.setCanPushData(true);
        screenListener.onScreenShareResult(screenRecorder.start());
    }

    public void stopShareScreen() {
        if (screenRecorder != null) {
            screenRecorder.stop();
            screenRecorder = null;
        }
    }

    public void setMsgCallBack(EZVideoMeetingCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLogCallback(EZLogCallback logCallback) {
        this.logCallback = logCallback;
    }

    public void setPortrait(boolean isPortrait) {
        if (screenRecorder != null) {
            screenRecorder.setPortrait(isPortrait);
        }
    }
}
