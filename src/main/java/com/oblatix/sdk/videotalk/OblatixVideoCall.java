/*
 * Wraps a native video-talk engine behind a call-control API. The constructor checks the local
 * view and callback, builds camera and encoder configurations from the call parameters, and starts
 * a private handler thread. Call, answer and refuse each fill an EvcParam and funnel into
 * startVideoTalk, which checks permissions and parameters, packs everything into a native
 * parameter struct and starts the engine. Engine events come back through an inner listener that
 * forwards them to the caller's callback, after filtering or translating some result codes. The
 * engine, view, callback and thread are shared state, and release must come last because it nulls
 * the view and callback that later calls use.
 */
package com.oblatix.sdk.videotalk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.ui.CameraLivingView;
import com.oblatix.sdk.videotalk.bean.ServerInfo;
import com.oblatix.sdk.videotalk.common.ServerInfoManager;
import com.oblatix.sdk.videotalk.common.StreamTokenManager;
import com.oblatix.sdk.videotalk.exception.InitRuntimeException;
import com.oblatix.sdk.videotalk.sdk.VideoCallParams;
import com.oblatix.videotalk.EZMessageCallBack;
import com.oblatix.videotalk.EZVideoTalk;
import com.oblatix.videotalk.JNAApi;
import com.videogo.util.LogUtil;

import java.util.Arrays;

/**
 * Every public call acts on one engine instance created in the constructor, so an instance serves
 * one local view and one callback until released.
 */
public class OblatixVideoCall {
    private static final String TAG = OblatixVideoCall.class.getSimpleName();

    static {
        Log.i("ModuleInfo", "ModuleName:video-talk,ModuleVersion:v1.1.0.20201111.2030");
    }

    /**
     * Kept after construction so setDefaultParams can copy its bitrate bounds into each native
     * parameter struct; its camera and encoder fields are read only in the constructor.
     */
    private VideoCallParams vcParams;
    /**
     * Defaults to true, which makes setDefaultParams write the external storage root path into the
     * native struct's file path field; it must be set before a talk starts to affect that talk.
     */
    private boolean isSaveRtp = true;
    public boolean isSaveRtp() {
        return isSaveRtp;
    }

    public void setSaveRtp(boolean saveRtp) {
        isSaveRtp = saveRtp;
    }

    private CameraLivingView mView;
    /**
     * Remote client id used by the no-argument refreshWindow and setDisplay; -1 means none,
     * onJoinRoom sets it and onQuitRoom resets it to -1.
     */
    private int currentClientId = -1;
    private EZVideoTalk mEZVideoTalk = null;
    private EvcMsgCallback mEvcMsgCallback = null;

    private Context mContext = null;

    /**
     * Runs the permission-failure follow-ups posted by hasFilteredBySDK, so the callback and the
     * stop happen on this thread rather than inside the engine's result callback.
     */
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;

    /**
     * Private so that no instance can exist without a view and a callback.
     */
    private OblatixVideoCall() {
    }

    /**
     * 构造方法，必须提供以下参数：本地窗口视图，视频通话参数，回调接口
     *
     * @param localWindow
     * @param evcCallParams
     * @param evcMsgCallback
     * @throws InitRuntimeException
     */
    public OblatixVideoCall(EvcLocalWindowView localWindow, VideoCallParams evcCallParams, EvcMsgCallback evcMsgCallback)
            throws InitRuntimeException {
        // A null view or callback throws InitRuntimeException carrying
        // FAILED_TO_INIT_VIDEO_CALL_OBJECT's code before the engine or the thread is created.
        this.vcParams = evcCallParams;
        if (localWindow == null) {
            throw InitRuntimeException.create(EvcErrorMessage.FAILED_TO_INIT_VIDEO_CALL_OBJECT.code, "EvcLocalWindowView can not be null!");
        }
        if (evcMsgCallback == null) {
            throw InitRuntimeException.create(EvcErrorMessage.FAILED_TO_INIT_VIDEO_CALL_OBJECT.code, "EvcMsgCallback can not be null!");
        }
        mView = localWindow;
        mContext = localWindow.getContext();
        mEZVideoTalk = new EZVideoTalk(localWindow, mContext);
        mEvcMsgCallback = evcMsgCallback;
        // Preview size is passed height first, then width, whereas the encoder size below takes
        // width then height.
        CameraConfiguration cc = new CameraConfiguration.Builder()
                .setFps(evcCallParams.fps)
                .setPreview(evcCallParams.cameraHeight, evcCallParams.cameraWidth)
                .setOrientation(CameraConfiguration.Orientation.PORTRAIT)
                .build();
        mEZVideoTalk.setCameraConfiguration(cc);
        VideoConfiguration vc = new VideoConfiguration.Builder()
                .setMime(evcCallParams.mime)
                .setSize(evcCallParams.encoderWidth, evcCallParams.encoderHeight)
                .setBps(evcCallParams.bps, evcCallParams.maxBps)
                .setFps(evcCallParams.fps)
                .setIfi(evcCallParams.IFI)
                .build();
        mEZVideoTalk.setVideoConfiguration(vc);
        // Installed here and again at each start, because stopVideoTalkNoLock clears the listener.
        mEZVideoTalk.setOnTalkStatusChangeListener(new MyEZMessageCallBack());
        // Started once per instance and quit only in release, so every constructed instance holds
        // a live thread until released.
        mHandlerThread = new HandlerThread("video talk thread!");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * 使用默认参数构造VideoCall对象
     *
     * default params: <br>videoFps=15
     *
     * @param localWindow
     * @param evcMsgCallback
     * @throws InitRuntimeException
     */
    public OblatixVideoCall(EvcLocalWindowView localWindow, EvcMsgCallback evcMsgCallback)
            throws InitRuntimeException {
        // Only the frame rate, 15, is given here; every other call setting comes from
        // VideoCallParams' own defaults.
        this(localWindow, new VideoCallParams(15), evcMsgCallback);
    }


    /**
     * 静音或开启音频
     *
     * @param needMute 静音 or not
     * @param clientID 客户端Id
     */
    public void mute(boolean needMute, int clientID) {
        // Acts on the audio of the given remote client, unlike stopAudio and startAudio, which use
        // muteLocal.
        mEZVideoTalk.mute(needMute, clientID);
    }

    /**
     * 切换摄像头
     */
    public void  switchCamera(){
        mEZVideoTalk.switchCamera();
    }

    /**
     * 刷新某一个用户的窗口
     *
     * @param clientId
     */
    public void refreshWindow(int clientId) {
        mEZVideoTalk.refreshWindow(clientId);
    }
    /**
     * Uses whatever currentClientId holds, which is -1 when no client is known.
     */
    public void refreshWindow() {
        LogUtil.d(TAG, "refreshWindow currentClientId:"+currentClientId);
        mEZVideoTalk.refreshWindow(currentClientId);
    }

    public void setDisplay(Surface surface, int clientId){
        mEZVideoTalk.setDisplay(surface,clientId);
    }

    /**
     * Does nothing unless currentClientId is positive, so with the initial -1 the surface is
     * ignored.
     */
    public void setDisplay(Surface surface){
        if (currentClientId>0){
            LogUtil.d(TAG, "setDisplay currentClientId:"+currentClientId);
            setDisplay(surface,currentClientId);
        }
    }

    /**
     * 设置日志回调是否需要打印
     *
     * @param isEnable
     */
    public void setLogPrintEnable(boolean isEnable) {
        mEZVideoTalk.setLogPrintEnable(isEnable);
    }

    /**
     * 主叫方拨打VTM视频通话
     *
     * @param targetId 被叫方子设备Id
     * @param sourceId 主叫方Id
     */
    public void callVideoTalk(String targetId, String sourceId) {
        // No roomId is set because isValidParam requires a positive roomId only for non-CALL
        // operations; with the other side typed CHILD_WATCH, startVideoTalkNoLock replaces the
        // server address set here with one looked up by targetId.
        EvcParam evcParam = new EvcParam();
        evcParam.operation = EvcParamValueEnum.EvcOperationEnum.CALL;
        evcParam.serverIp = "vtm.example";
        evcParam.serverPort = 8554;
        evcParam.selfClientType = EvcParamValueEnum.EvcClientType.ANDROID_PHONE;
        evcParam.otherClientType = EvcParamValueEnum.EvcClientType.CHILD_WATCH;
        evcParam.streamType = EvcParamValueEnum.EvcStreamType.VIDEO_TALK;
        evcParam.otherId = targetId;
        evcParam.selfId = sourceId;
        startVideoTalk(evcParam);
    }

    /**
     * Joins an existing room; a roomId of zero or less makes isValidParam reject the call and
     * report INVALID_VIDEO_CALL_PARAM through onMessage.
     */
    public void answerVideoTalk(String targetId, String sourceId, int roomId){
        EvcParam evcParam = new EvcParam();
        evcParam.operation = EvcParamValueEnum.EvcOperationEnum.ANSWER;
        evcParam.roomId = roomId;
        evcParam.serverIp = "vtm.example";
        evcParam.serverPort = 8554;
        evcParam.selfClientType = EvcParamValueEnum.EvcClientType.ANDROID_PHONE;
        evcParam.otherClientType = EvcParamValueEnum.EvcClientType.CHILD_WATCH;
        evcParam.streamType = EvcParamValueEnum.EvcStreamType.VIDEO_TALK;
        evcParam.otherId = targetId;
        evcParam.selfId = sourceId;
        startVideoTalk(evcParam);
    }

    /**
     * Goes through the same start path; for REFUSE, startVideoTalkNoLock sets reason code 50101,
     * the same code that onResult turns into onOtherRefused.
     */
    public void refuseVideoTalk(String targetId, String sourceId, int roomId){
        EvcParam evcParam = new EvcParam();
        evcParam.operation = EvcParamValueEnum.EvcOperationEnum.REFUSE;
        evcParam.roomId = roomId;
        evcParam.serverIp = "vtm.example";
        evcParam.serverPort = 8554;
        evcParam.selfClientType = EvcParamValueEnum.EvcClientType.ANDROID_PHONE;
        evcParam.otherClientType = EvcParamValueEnum.EvcClientType.CHILD_WATCH;
        evcParam.streamType = EvcParamValueEnum.EvcStreamType.VIDEO_TALK;
        evcParam.otherId = targetId;
        evcParam.selfId = sourceId;
        startVideoTalk(evcParam);
    }



    /**
     * 开始视频通话，本接口可以屏蔽是否使用鉴权，如果使用鉴权，本接口会去取信息并自动设置到底层去
     *
     * @param evcParam
     */
    public synchronized void startVideoTalk(final EvcParam evcParam) {
        // Holding the instance lock keeps start, stop, the audio and video toggles and release
        // from interleaving on one object.
        startVideoTalkNoLock(evcParam);
    }


    public synchronized void stopVideoTalk() {
        // The listener is cleared before the engine stops, so events raised during shutdown are
        // not forwarded.
        stopVideoTalkNoLock();
    }


    public synchronized void stopAudio() {
        mEZVideoTalk.muteLocal(true);
    }


    public synchronized void startAudio() {
        mEZVideoTalk.muteLocal(false);
    }


    /**
     * The engine call is posted to the view's message queue 300 ms after the view is made visible,
     * so it runs after the visibility change and without this object's lock held.
     */
    public synchronized void startVideo() {
        mView.setVisibility(View.VISIBLE);
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEZVideoTalk.startVideo();
            }
        }, 300);
    }


    public synchronized void stopVideo() {
        // The engine stops video before the view is hidden, the reverse of startVideo's order.
        mEZVideoTalk.stopVideo();
        mView.setVisibility(View.INVISIBLE);
    }

    /**
     * Removes the listener before releasing the engine so no late event reaches the nulled
     * callback; after this, the view and callback are null, so the instance must not be used
     * again.
     */
    public synchronized void release() {
        mEZVideoTalk.setOnTalkStatusChangeListener(null);
        mEZVideoTalk.release();
        mEvcMsgCallback = null;
        mHandlerThread.quit();
        mView= null;
    }

    /**
     * Each step can end the start early, and every failure reports through onMessage, from inside
     * the checks or here; nothing reaches the engine until the struct is fully filled and written.
     */
    private void startVideoTalkNoLock(final EvcParam evcParam) {
        if (!hasEnoughPermission()) {
            return;
        }

        if (!isValidParam(evcParam)) {
            return;
        }

        // Fields are set on the Java side of this native struct and only reach native memory at
        // write() below.
        final JNAApi.EZ_TALK_PARAM.ByReference param = new JNAApi.EZ_TALK_PARAM.ByReference();
        param.m_iCltRole = evcParam.operation.code;
        param.m_iRoomId = evcParam.roomId;
        param.m_iOtherCltType = evcParam.otherClientType.code;
        param.m_iCltType = evcParam.selfClientType.code;
        param.m_iStreamType = evcParam.streamType.code;
        // Left at the struct's default when no device stream type is given.
        if (evcParam.devStreamType != null) {
            param.m_iDevStreamType = evcParam.devStreamType.code;
        }


        // The result is ignored here; an empty domain or a port of zero or less leaves the address
        // fields unchanged.
        setServerInfo(param, evcParam.serverIp, evcParam.serverPort);
        setDefaultParams(param);

        // Without needToken a fixed token is copied in; otherwise a token lookup failure reports
        // FAILED_TO_GET_INFO_FROM_PLATFORM and aborts before the engine is touched.
        if (!evcParam.needToken) {
            System.arraycopy("test_token".getBytes(), 0, param.m_szAuthToken, 0, "test_token".getBytes().length);
        } else {
            if (!setStreamToken(param)) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code, "failed to get token");
                return;
            }
        }

        // The other side's id and channel go into the struct only for MEETING_DEVICE and
        // CHILD_WATCH peers; the id bytes use the default charset and must fit the field, or
        // arraycopy throws IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(evcParam.otherId)) {
            switch (evcParam.otherClientType) {
                case MEETING_DEVICE:
                case CHILD_WATCH:
                    param.m_iChanel = evcParam.otherChannelId;
                    String oterId = evcParam.otherId;
                    System.arraycopy(oterId.getBytes(), 0, param.m_szOterId, 0, oterId.getBytes().length);
                    break;
                default:
                    break;
            }
        }
        // Copied without clearing or terminating, so it relies on the fresh struct's zero-filled
        // array.
        if (!TextUtils.isEmpty(evcParam.selfId)) {
            String selfId = evcParam.selfId;
            System.arraycopy(selfId.getBytes(), 0, param.m_szSelfId, 0, selfId.getBytes().length);
        }
        // CALL to a child watch overrides the server address from setServerInfo with one looked up
        // by otherId; REFUSE and NONE_ANSWER set reason codes 50101 and 50102, which onResult maps
        // back to onOtherRefused and onOtherNoneAnswered.
        switch (evcParam.operation) {
            case CALL:
                if (evcParam.otherClientType == EvcParamValueEnum.EvcClientType.CHILD_WATCH) {
                    if (!setServerInfoForChildWatch(param, evcParam.otherId)) {
                        mEvcMsgCallback.onMessage(EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code, "failed to get video call server " +
                                "info");
                        return;
                    }
                }
                break;
            case REFUSE:
                param.m_iReason = EvcErrorMessage.OTHER_REFUSED.code;
                break;
            case NONE_ANSWER:
                param.m_iReason = EvcErrorMessage.OTHER_NONE_ANSWER.code;
                break;
            default:
                break;
        }
        // Pushes every field set above into native memory; fields set after this would not be seen
        // by the engine.
        param.write();
        // Visibility is changed through the view's queue because this method may run on a thread
        // other than the view's.
        mView.post(new Runnable() {
            @Override
            public void run() {
                if (evcParam.enableVideo) {
                    mView.setVisibility(View.VISIBLE);
                } else {
                    mView.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEZVideoTalk.configAV(evcParam.enableAudio, evcParam.enableVideo);
        // Reinstalled because a previous stopVideoTalkNoLock cleared the listener.
        mEZVideoTalk.setOnTalkStatusChangeListener(new MyEZMessageCallBack());
        mEZVideoTalk.start(param);
    }

    private void stopVideoTalkNoLock() {
        mEZVideoTalk.setOnTalkStatusChangeListener(null);
        mEZVideoTalk.stop();
    }

    /**
     * Rules: non-CALL operations need roomId above 0, e.g. ANSWER with roomId 0 reports "invalid
     * roomId: 0"; CALL to a child watch needs only a non-null otherId; every other case needs a
     * non-null serverIp and a positive port.
     */
    private boolean isValidParam(EvcParam evcParam) {
        if ((evcParam.operation != EvcParamValueEnum.EvcOperationEnum.CALL) && (evcParam.roomId <= 0)) {
            mEvcMsgCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code, "invalid roomId: " + evcParam.roomId);
            return false;
        }
        if (evcParam.operation == EvcParamValueEnum.EvcOperationEnum.CALL &&
                evcParam.otherClientType == EvcParamValueEnum.EvcClientType.CHILD_WATCH) {
            if (evcParam.otherId == null) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code,
                        "otherId can not be null, when call a child watch.");
                return false;
            }
        } else {
            if (evcParam.serverIp == null) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code, "empty serverIp");
                return false;
            }
            if (evcParam.serverPort <= 0) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code, "invalid serverPort: " +
                        evcParam.serverPort);
                return false;
            }
        }
        return true;
    }

    /**
     * On API 23 and up, the record-audio check runs first, so when both permissions are missing
     * only the audio one is reported; below API 23 it always returns true.
     */
    private boolean hasEnoughPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.code, "lack of record permission");
                return false;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.code, "lack of camera permission");
                return false;
            }
        }
        return true;
    }

    /**
     * Sets fixed flags and takes bitrate bounds from vcParams, maxBps as the maximum and bps as
     * the minimum, e.g. bps 500 and maxBps 800 give a range of 500 to 800.
     */
    private void setDefaultParams(JNAApi.EZ_TALK_PARAM.ByReference param) {
        param.m_szIsNpq = 1;
        param.m_iType = 31;
        param.m_iAudio = 1;
        param.m_iVideo = 1;
        //bps
        param.m_iMaxBitrate=vcParams.maxBps;
        param.m_iMinBitrate=vcParams.bps ;
        if (isSaveRtp) {
            // The path bytes are copied into the zero-filled field without a length check, so a
            // path longer than the field throws IndexOutOfBoundsException.
            String sdRtpPath = Environment.getExternalStorageDirectory().getPath();
            Log.w(TAG, "open npq log,  log path is " + sdRtpPath);
            byte[] logPath = sdRtpPath.getBytes();
            System.arraycopy(logPath, 0, param.m_szFilePath, 0, logPath.length);
        }
    }

    /**
     * Any exception from the lookup is caught and treated like a null result, so the caller sees
     * only false.
     */
    private boolean setServerInfoForChildWatch(JNAApi.EZ_TALK_PARAM.ByReference param, String deviceSerial) {
        ServerInfo serverInfo = null;
        try {
            serverInfo = ServerInfoManager.getInstance().getServerInfo(deviceSerial);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (serverInfo != null) {
            return setServerInfo(param, serverInfo.domain, serverInfo.port);
        } else {
            return false;
        }
    }

    /**
     * The address array is cleared before the copy so a shorter domain leaves no tail of an
     * earlier one; the port changes only when the domain is non-empty and the port is positive.
     */
    private boolean setServerInfo(JNAApi.EZ_TALK_PARAM.ByReference param, String domain, int port) {
        if (!TextUtils.isEmpty(domain) && (port > 0)) {
            byte[] domainB = domain.getBytes();
            Arrays.fill(param.m_szStsAddr, (byte) 0);
            System.arraycopy(domainB, 0, param.m_szStsAddr, 0, domainB.length);
            param.m_iStsPort = port;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like the server lookup, a thrown exception and a null token both give false; the token bytes
     * are copied without clearing the field first.
     */
    private boolean setStreamToken(JNAApi.EZ_TALK_PARAM.ByReference param) {
        String token = null;
        try {
            token = StreamTokenManager.getInstance().getToken();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (token != null) {
            System.arraycopy(token.getBytes(), 0, param.m_szAuthToken, 0, token.getBytes().length);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forwards engine events to the caller's callback; a join only sets currentClientId, and
     * client-update and client-stat events are dropped.
     */
    private class MyEZMessageCallBack implements EZMessageCallBack {
        @Override
        public void onRoomCreated(int roomId) {
            LogUtil.d(TAG, "onRoomCreated: " + roomId);
            mEvcMsgCallback.onRoomCreated(roomId);
        }

        @Override
        public void onJoinRoom(JNAApi.BavJoinInfo bavJoinInfo) {
            currentClientId = bavJoinInfo.m_uClientId;
        }

        @Override
        public void onClientUpdated(JNAApi.BavJoinInfo bavJoinInfo) {
        }
        /**roomId and clientId*/
        @Override
        public void onQuitRoom(int roomId, int clientId) {
            // currentClientId is reset before the callback runs, so the callback already sees no
            // current client.
            LogUtil.d(TAG, "onQuitRoom: " + roomId + " clientId: " + clientId);
            currentClientId = -1;
            mEvcMsgCallback.onQuitRoom(roomId,clientId);
        }

        @Override
        public void onClientStat(int clientId, int volume) {
        }

        @Override
        public void onFirstFrameDisplayed(int width, int height, int clientId) {
            LogUtil.d(TAG, "onFirstFrameDisplayed width:" + width+" height:"+height+" clientId: "+clientId);
            // The first displayed frame is reported as call established, passing width, height and
            // client id through unchanged.
            mEvcMsgCallback.onCallEstablished(width,height,clientId);
        }

        @Override
        public void onOtherRefused() {
            LogUtil.d(TAG, "onOtherRefused");
            mEvcMsgCallback.onOtherRefused();
        }

        @Override
        public void onOtherHangedUp() {
            LogUtil.d(TAG, "onOtherHangedUp");
            mEvcMsgCallback.onOtherHangedUp();
        }

        @Override
        public void onOtherNoneAnswered() {
            LogUtil.d(TAG, "onOtherNoneAnswered");
            mEvcMsgCallback.onOtherNoneAnswered();
        }

        @Override
        public void onRcvLucidMsg(String msg) {
            LogUtil.d(TAG, "onRcvLucidMsg" + msg);
            mEvcMsgCallback.onRcvLucidMsg(msg);
        }

        @Override
        public void onBadNet(int delayTimeMs) {
            LogUtil.d(TAG, "onBadNet " + delayTimeMs);
            mEvcMsgCallback.onBadNet(delayTimeMs);
        }

        @Override
        public void onBadNetStatistics(double lossRate) {
            LogUtil.d(TAG, "onBadNetStatistics" + lossRate);
            mEvcMsgCallback.onBadNetStatistics(lossRate);
        }

        @Override
        public void onResult(int code, int extra) {
            // Filtered codes stop here; a mapped code fires its event and then onMessage too, e.g.
            // 50016 gives onOtherNoneAnswered followed by onMessage(50016, its description); the
            // second argument is only logged nowhere and otherwise unused.
            LogUtil.d(TAG, "onResult: " + code);
            if (hasFilteredBySDK(code)) {
                return;
            }
            switch (code) {
                case 50101:
                    mEvcMsgCallback.onOtherRefused();
                    break;
                case 50102:
                case 50016:
                    mEvcMsgCallback.onOtherNoneAnswered();
                    break;
                case 50201:
                case 50021:
                    mEvcMsgCallback.onOtherHangedUp();
                    break;
                default:
                    break;
            }
            mEvcMsgCallback.onMessage(code, EvcErrorMessage.getMessage(code).desc);
        }
    }

    /**
     * Returns true when a code must not reach onResult's normal handling; the two permission codes
     * are rewritten, 20150 to 20153 and 10151 to 10152, and a stop follows on the handler thread
     * without the instance lock, while the log-only codes are just dropped.
     */
    private boolean hasFilteredBySDK(int errorCode) {
        switch (errorCode) {
            case 20150: { // 摄像头权限检测
                // Posted rather than run inline so the callback and stop happen outside the
                // engine's result callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.code, EvcErrorMessage
                                .LACK_OF_CAMERA_PERMISSION.desc);
                        stopVideoTalkNoLock();
                    }
                });
                return true;
            }
            case 10151: { // 麦克风权限检测
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mEvcMsgCallback.onMessage(EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.code, EvcErrorMessage
                                .LACK_OF_RECORD_AUDIO_PERMISSION.desc);
                        stopVideoTalkNoLock();
                    }
                });
                return true;
            }
            case 30251:
            case 60032:
            case 60001:
            case 1001: {
                // 这些错误码只打印，不回调给上层
                LogUtil.i(TAG, "filtered message code " + errorCode);
                return true;
            }
            default:
                break;
        }

        return false;
    }


}
