/*
 * Drives one EZVideoTalk engine for a call. The constructor configures camera capture and encoding
 * from VideoCallParams. startVideoTalk turns an EvcParam into the engine's parameter struct,
 * fetches a stream token if needed and starts the engine, while an inner listener forwards every
 * engine event to the EvcMsgCallback. The local window may be null for audio-only use, and then
 * the engine gets neither a view nor a context. stopVideoTalk and release detach the listener
 * first, so the callback hears nothing after either one.
 */
package com.oblatix.sdk.videotalk.sdk;

import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.oblatix.sdk.videotalk.EvcLocalWindowView;
import com.oblatix.sdk.videotalk.EvcMsgCallback;
import com.oblatix.sdk.videotalk.EvcParam;
import com.oblatix.sdk.videotalk.common.StreamTokenManager;
import com.oblatix.videotalk.EZMessageCallBack;
import com.oblatix.videotalk.EZVideoTalk;
import com.oblatix.videotalk.JNAApi;
import com.videogo.util.LogUtil;

/**
 * 多方通话基类：一个通话引擎，本地窗口可以为空（只有音频）。
 * 与 OblatixVideoCall 相同地把 EvcParam 填进引擎参数后开始通话，另带会议的鉴权和会议服务器参数；
 * 引擎事件全部转给回调，包括入会、用户更新和音量统计
 */
public class EZBaseCall {
    private static final String TAG = "EZBaseCall";
    /**
     * May be null; every use of it checks first.
     */
    private final EvcLocalWindowView mView;
    private final VideoCallParams mParams;
    private final EvcMsgCallback mCallback;
    /**
     * Created once per instance and freed only through release().
     */
    private final EZVideoTalk mEZVideoTalk;

    public EZBaseCall(EvcLocalWindowView localWindow, VideoCallParams params, EvcMsgCallback callback) {
        mView = localWindow;
        mParams = params;
        mCallback = callback;
        // The context comes from the window, so there is none when the window is null.
        mEZVideoTalk = new EZVideoTalk(localWindow, localWindow == null ? null : localWindow.getContext());
        // setPreview gets cameraHeight first and cameraWidth second, which is 720 then 1280 with
        // the defaults, paired with portrait orientation.
        mEZVideoTalk.setCameraConfiguration(new CameraConfiguration.Builder()
                .setFps(params.fps)
                .setPreview(params.cameraHeight, params.cameraWidth)
                .setOrientation(CameraConfiguration.Orientation.PORTRAIT)
                .build());
        // bps and maxBps set the encoder's rate range, and the same two values are later written
        // as the call's minimum and maximum bitrate. The defaults give H.264 at 360x640 and 15 fps
        // with a key frame every 2 seconds.
        mEZVideoTalk.setVideoConfiguration(new VideoConfiguration.Builder()
                .setMime(params.mime)
                .setSize(params.encoderWidth, params.encoderHeight)
                .setBps(params.bps, params.maxBps)
                .setFps(params.fps)
                .setIfi(params.IFI)
                .build());
    }

    /**
     * The local window is made visible before the engine starts sending video.
     */
    public synchronized void startVideo() {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
        mEZVideoTalk.startVideo();
    }

    /**
     * INVISIBLE hides the window but keeps its place in the layout.
     */
    public synchronized void stopVideo() {
        mEZVideoTalk.stopVideo();
        if (mView != null) {
            mView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Audio control only switches the engine's local mute; the call's audio setup set by configAV
     * stays the same.
     */
    public synchronized void startAudio() {
        mEZVideoTalk.muteLocal(false);
    }

    public synchronized void stopAudio() {
        mEZVideoTalk.muteLocal(true);
    }

    /**
     * Not synchronized; it binds the video of the given client to a surface.
     */
    public void setDisplay(Surface surface, int clientId) {
        mEZVideoTalk.setDisplay(surface, clientId);
    }

    public void refreshWindow(int clientId) {
        mEZVideoTalk.refreshWindow(clientId);
    }

    public void setLogPrintEnable(boolean isEnable) {
        mEZVideoTalk.setLogPrintEnable(isEnable);
    }

    /**
     * 开始通话；needToken 时向平台取流令牌，取不到回调 FAILED_TO_GET_INFO_FROM_PLATFORM
     */
    public synchronized void startVideoTalk(EvcParam evcParam) {
        // A null param is reported through onMessage instead of being thrown.
        if (evcParam == null) {
            mCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code, "EvcParam can not be null!");
            return;
        }
        JNAApi.EZ_TALK_PARAM.ByReference param = new JNAApi.EZ_TALK_PARAM.ByReference();
        // The four enum fields read here are used without checks, so each one must be non-null in
        // EvcParam.
        param.m_iCltRole = evcParam.operation.code;
        param.m_iRoomId = evcParam.roomId;
        param.m_iOtherCltType = evcParam.otherClientType.code;
        param.m_iCltType = evcParam.selfClientType.code;
        param.m_iStreamType = evcParam.streamType.code;
        // Optional fields: when they are null, the struct keeps its initial value.
        if (evcParam.devStreamType != null) {
            param.m_iDevStreamType = evcParam.devStreamType.code;
        }
        if (evcParam.authType != null) {
            param.m_iAuthType = evcParam.authType.code;
        }
        // Fixed engine settings; the audio and video flags here are always 1, and configAV below
        // carries what EvcParam enables.
        param.m_szIsNpq = 1;
        param.m_iType = 31;
        param.m_iAudio = 1;
        param.m_iVideo = 1;
        // The bitrate range comes from VideoCallParams, not from EvcParam.
        param.m_iMaxBitrate = mParams.maxBps;
        param.m_iMinBitrate = mParams.bps;
        // Each string becomes bytes copied to the start of its fixed array; null or empty values
        // leave the array as it is.
        copy(evcParam.serverIp, param.m_szStsAddr);
        param.m_iStsPort = evcParam.serverPort;
        copy(evcParam.m_VcAddr, param.m_szVcAddr);
        param.m_iVcPort = evcParam.m_Port;
        copy(evcParam.password, param.m_szPassword);
        copy(evcParam.customId, param.m_szCustomId);
        param.m_iClientId = evcParam.clientId;
        copy(evcParam.otherId, param.m_szOterId);
        param.m_iChanel = evcParam.otherChannelId;
        copy(evcParam.selfId, param.m_szSelfId);
        // When needToken is false, this fixed value is sent as the token.
        String token = "test_token";
        if (evcParam.needToken) {
            // The token request runs on the calling thread while this object's lock is held, so
            // other synchronized calls wait for it.
            try {
                token = StreamTokenManager.getInstance().getToken();
            } catch (Exception e) {
                LogUtil.e(TAG, "getToken failed", e);
                mCallback.onMessage(EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code, "failed to get token");
                return;
            }
        }
        copy(token, param.m_szAuthToken);
        // write() copies the Java field values into the struct's native memory, so it must come
        // after every assignment and before start.
        param.write();
        mEZVideoTalk.configAV(evcParam.enableAudio, evcParam.enableVideo);
        // Each start sets a new listener, and stopVideoTalk and release clear it again.
        mEZVideoTalk.setOnTalkStatusChangeListener(new BaseMessageCallBack());
        mEZVideoTalk.start(param);
    }

    public synchronized void stopVideoTalk() {
        // The listener is cleared before stop, so events raised while stopping do not reach the
        // callback.
        mEZVideoTalk.setOnTalkStatusChangeListener(null);
        mEZVideoTalk.stop();
    }

    public synchronized void release() {
        mEZVideoTalk.setOnTalkStatusChangeListener(null);
        mEZVideoTalk.release();
    }

    /**
     * getBytes uses the default charset, which is UTF-8 on Android. The bytes overwrite the start
     * of field, and field must be long enough for them or arraycopy throws
     * IndexOutOfBoundsException.
     */
    private static void copy(String value, byte[] field) {
        if (!TextUtils.isEmpty(value)) {
            byte[] bytes = value.getBytes();
            System.arraycopy(bytes, 0, field, 0, bytes.length);
        }
    }

    /**
     * An inner class, so every forward reaches the mCallback of the call that started it.
     */
    private class BaseMessageCallBack implements EZMessageCallBack {
        @Override
        public void onRoomCreated(int roomId) {
            mCallback.onRoomCreated(roomId);
        }

        @Override
        public void onJoinRoom(JNAApi.BavJoinInfo joinInfo) {
            mCallback.onJoinRoom(joinInfo);
        }

        @Override
        public void onClientUpdated(JNAApi.BavJoinInfo joinInfo) {
            mCallback.onClientUpdated(joinInfo);
        }

        @Override
        public void onQuitRoom(int roomId, int clientId) {
            mCallback.onQuitRoom(roomId, clientId);
        }

        @Override
        public void onClientStat(int clientId, int volume) {
            mCallback.onClientStat(clientId, volume);
        }

        @Override
        public void onFirstFrameDisplayed(int width, int height, int clientId) {
            // The first frame the engine displays is what the callback treats as the call being
            // established.
            mCallback.onCallEstablished(width, height, clientId);
        }

        @Override
        public void onOtherRefused() {
            mCallback.onOtherRefused();
        }

        @Override
        public void onOtherHangedUp() {
            mCallback.onOtherHangedUp();
        }

        @Override
        public void onOtherNoneAnswered() {
            mCallback.onOtherNoneAnswered();
        }

        @Override
        public void onRcvLucidMsg(String msg) {
            mCallback.onRcvLucidMsg(msg);
        }

        @Override
        public void onBadNet(int delayTimeMs) {
            mCallback.onBadNet(delayTimeMs);
        }

        @Override
        public void onBadNetStatistics(double lossRate) {
            mCallback.onBadNetStatistics(lossRate);
        }

        @Override
        public void onResult(int code, int extra) {
            // extra is dropped. The desc comes from EvcErrorMessage, so an unlisted code keeps its
            // own number but arrives with the UNKNOWN description.
            mCallback.onMessage(code, EvcErrorMessage.getMessage(code).desc);
        }
    }
}
