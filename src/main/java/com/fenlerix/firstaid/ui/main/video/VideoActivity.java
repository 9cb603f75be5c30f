/*
 * Runs a two-way camera video call screen. It reads the device serial, verify code, device id and
 * call id from the launching intent, then opens playback and voice talk through EZOpenSDK on a
 * background thread. Player results arrive on the main-thread handler, and the presenter reports
 * answering and hanging up to the server, with replies coming back through returnAnswer and
 * returnEnd. Outgoing FirstAidCmd frames are wrapped by sendData and sent through NettyManager,
 * while incoming frames arrive on the LiveEventBus observer. A one-second timer keeps duration
 * current so hang-up can report the call length, and onDestroy tears down the player, observer and
 * timer.
 */
package com.fenlerix.firstaid.ui.main.video;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.base.commonutils.TimeUtil;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.CodeBean;
import com.fenlerix.firstaid.bean.DataEvent;
import com.fenlerix.firstaid.netty.ByteUtil;
import com.fenlerix.firstaid.netty.FirstAidCmdOuterClass.FirstAidCmd;
import com.fenlerix.firstaid.netty.NettyManager;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.view.ThreadUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends BaseActivity<VideoPresenter, VideoModel> implements SurfaceHolder.Callback, VideoContract.View {
    private static final String TAG = "TAG";
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_video_hang)
    TextView tvVideoHang;
    @BindView(R.id.tv_video_answer)
    TextView tvVideoAnswer;
    @BindView(R.id.iv_video_full)
    ImageView ivVideoFull;
    @BindView(R.id.relative_surface)
    RelativeLayout relativeSurface;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    /**
     * Created once in startPlay and reused after that; stays null until playback is first
     * attempted, so every later use checks for null.
     */
    private EZPlayer mEZPlayer = null;
    private EZCameraInfo cameraInfo;
    private LocalInfo mLocalInfo = null;
    private Timer mUpdateTimer = null;
    private TimerTask mUpdateTimerTask = null;
    /**
     * The elapsedRealtime value taken when the timer starts; the timer task subtracts it to get
     * the call length.
     */
    private long baseTimer;
    private static final int MSG_ON_DEVICE_RESPONSE = 1;
    /**
     * Read from the intent with default -1. With 0 the screen waits for the answer button and
     * reports to the server, with 1 playback starts at once, and with any other value neither
     * happens.
     */
    private int source;
    private String serialNo;//设备序列号
    private String code;//设备验证码
    private String cid;//呼叫唯一号
    private String id;//设备号
    /**
     * Written by the timer task every second; stays null until the handler's 102 case has started
     * the timer, and it is what hang-up sends as videoLen.
     */
    private String duration;//视频时长
    /**
     * Toggled by the full-screen button; true means landscape with the surface filling its parent.
     */
    private boolean isFull = false;
    /**
     * Surface holder handed to the player; surfaceCreated replaces it and surfaceDestroyed clears
     * it to null.
     */
    private SurfaceHolder mRealPlaySh;
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // observeForever is not tied to the lifecycle, so onDestroy must remove this observer or
        // it would keep receiving events after the screen closes.
        LiveEventBus.get(DataEvent.class).observeForever(observer);
        rxPermissions = new RxPermissions(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView titleView = topBar.setTitle("紧急救援");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());
        //开启视频sdk的token
        String access_Token = EasySP.init(this).getString("AccessToken");
        // Source picks the flow. With 0 the answer button stays and the call id is kept for the
        // server calls. With 1 the button is hidden and the microphone permission is requested
        // before playing straight away.
        source = getIntent().getIntExtra("source", -1);
        serialNo = getIntent().getStringExtra("serialNo");
        code = getIntent().getStringExtra("code");
        id = getIntent().getStringExtra("id");
        if (source == 0) {
            cid = getIntent().getStringExtra("cid");
        } else if (source == 1) {
            tvVideoAnswer.setVisibility(View.GONE);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(b -> {
                startProgressDialog("连接中...");
                // startPlay queries the device through the SDK, so it runs on its own thread; its
                // UI work goes back through ThreadUtil or mHandler.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            startPlay();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            });
        }
        tvVideoName.setText(id);
        // The token read from EasySP must be set on the SDK before startPlay uses getDeviceInfo
        // and createPlayer.
        EZOpenSDK.getInstance().setAccessToken(access_Token);
        mRealPlaySh = surfaceView.getHolder();
        // Registering the callback lets surfaceCreated and surfaceDestroyed keep the player and
        // mRealPlaySh pointed at a live surface.
        mRealPlaySh.addCallback(this);
        mLocalInfo = LocalInfo.getInstance();
    }

    @OnClick({R.id.tv_video_answer, R.id.tv_video_hang, R.id.iv_video_full})
    public void onClick(View view) {
        switch (view.getId()) {
            // Same start path as source 1: request the record permission, show the progress
            // dialog, then run startPlay on a worker thread. The handler hides this button once
            // the player reports back.
            case R.id.tv_video_answer:
                //请求应答
                rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(b -> {
                    startProgressDialog("连接中...");
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                startPlay();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                });
                break;
            case R.id.tv_video_hang:
                // For source 0 the server is told the call ended, with the call id and the
                // formatted duration, which is still null if the timer never started. The screen
                // then closes only in returnEnd on success; other sources just close.
                if (source == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", cid);
                    map.put("videoLen", duration);
                    mPresenter.endUserPunVideo(map);
                } else
                    finish();
                break;
            case R.id.iv_video_full:
                //全屏
                isFull = !isFull;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) relativeSurface.getLayoutParams();
                if (isFull) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//全屏
                    lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Portrait height is the theme's top bar height plus Utils.dip2px of 200. For
                    // example, if dip2px gives 400 and the bar is 56 px, the surface area is 456
                    // px tall.
                    lp.height = QMUIResHelper.getAttrDimen(this, R.attr.qmui_topbar_height) + Utils.dip2px(this, 200);
                    lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
                relativeSurface.setLayoutParams(lp);
                break;
        }
    }

    /**
     * Restarts the call clock. Any earlier timer and task are cancelled first so only one task
     * writes duration, then a new task runs immediately and every 1000 ms on the Timer's own
     * thread.
     */
    private void startUpdateTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
        baseTimer = SystemClock.elapsedRealtime(); //系统启动的时间  你可以理解为  开机时间
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                long endTimer = SystemClock.elapsedRealtime();  //系统启动的时间  你可以理解为  开机时间
                // Whole seconds since baseTimer; for example, 65400 ms elapsed gives 65.
                long time = (endTimer - baseTimer) / 1000;
                Log.e(TAG, "run: =======time======" + time);
                duration = TimeUtil.getFriendlyDuration(time);
                Log.e(TAG, "run: =======duration======" + duration);
            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    @Override
    public void returnAnswer(CodeBean body) {
        Log.e(TAG, "returnAnswer: ========body======" + body.getCode());
        if (body.getCode() == 0) {

        } else if (body.getCode() == 5 || body.getCode() == 6) {
            //Token 已过期 Token不存在
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }
    }

    @Override
    public void returnEnd(CodeBean body) {
        Log.e(TAG, "returnEnd: ========body======" + body.getCode());
        if (body.getCode() == 0) {
            byte[] bytes = FirstAidCmd.newBuilder()
                    .setMsgCode(1)
                    .setMsgType(321)
                    .setLockID1(id)
                    .build().toByteArray();
            sendData(bytes);
            finish();
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            //Token 已过期 Token不存在
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            ToastUitl.showShort(body.getMsg());
        }

    }

    /**
     * Wraps a FirstAidCmd payload in a frame: the bytes of ASXC, a length field from
     * ByteUtil.toHH, the payload, and a trailing XOR byte. The payload starts one byte after the
     * length field. The length value is the payload length plus 10, so a 20-byte payload declares
     * 30.
     */
    private void sendData(byte[] bytes) {
        byte[] start = "ASXC".getBytes();
        byte[] length = ByteUtil.toHH(bytes.length + 10);
        int lengthData = start.length + bytes.length + length.length + 1;
        byte[] bytes_data = new byte[lengthData];
        System.arraycopy(start, 0, bytes_data, 0, start.length);
        System.arraycopy(length, 0, bytes_data, start.length, length.length);
        bytes_data[start.length + length.length] = 0;
        System.arraycopy(bytes, 0, bytes_data, start.length + length.length + 1, bytes.length);
        // One extra byte holds the checksum from ByteUtil.getXor, computed over the whole frame
        // before it and placed last.
        byte[] bytes_end = new byte[lengthData + 1];
        byte end = ByteUtil.getXor(bytes_data);
        System.arraycopy(bytes_data, 0, bytes_end, 0, lengthData);
        bytes_end[bytes_end.length - 1] = end;
        Log.e(TAG, "initDevice: >>>>>>>>>>" + ByteUtil.byteToHex(bytes_end));
        NettyManager.sendByte(bytes_end);
    }

    /** Closes the loading dialog, says the camera could not be opened and closes the screen, on the UI thread. */
    private void cameraOpenFailed() {
        ThreadUtil.runOnUIThread(() -> {
            stopProgressDialog();
            ToastUitl.showShort("摄像头打开失败");
            finish();
        });
    }

    /**
     * 开始播放
     */
    final void startPlay() {
        // Runs on a worker thread. A failed or null device lookup, or a device without camera index 0,
        // dismisses the dialog, shows a toast and closes the screen on the UI thread; otherwise
        // camera index 0 of the device is played.
        EZDeviceInfo deviceInfo = null;
        Log.e(TAG, "startPlay: ========serialNo======" + serialNo);
        try {
            deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(serialNo);
        } catch (BaseException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "startPlay: ========deviceInfo======" + deviceInfo);
        if (deviceInfo == null) {
            // 跳回主线程提示
            cameraOpenFailed();
            return;
        }
        Log.e(TAG, "startPlay: =======isSupportTalk========" + deviceInfo.isSupportTalk());
        // 获取CameraInfo
        cameraInfo = getCameraInfoFromDevice(deviceInfo, 0);
        if (null == cameraInfo) {
            cameraOpenFailed();
            return;
        }
        // 创建player
        if (mEZPlayer == null) {
            mEZPlayer = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(),
                    cameraInfo.getCameraNo());
        }
        // The handler must be set before startRealPlay so the player's result messages reach
        // mHandler, which starts the timer and notifies the server.
        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mRealPlaySh);
        mEZPlayer.startRealPlay();//开始播放
        // The device verify code from the intent is handed to the player. Local sound is then
        // closed while voice talk runs, and handler case 115 reopens or keeps it closed according
        // to LocalInfo.
        mEZPlayer.setPlayVerifyCode(code);
        mEZPlayer.closeSound();
        mEZPlayer.startVoiceTalk(true);//开始对讲
    }

    /**
     * 从设备信息中获取监控点信息
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo,
                                                       int camera_index) {
        // Returns null when the device reports no cameras or lists fewer than camera_index + 1 of
        // them; for example, index 0 needs at least one entry.
        if (deviceInfo == null)
            return null;
        if (deviceInfo.getCameraNum() <= 0 || deviceInfo.getCameraInfoList() == null
                || deviceInfo.getCameraInfoList().size() <= camera_index) {
            return null;
        }
        return deviceInfo.getCameraInfoList().get(camera_index);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ========onPause========");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ========onStop========");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Talk and playback are stopped here, and the player is released only at the end, after
        // the observer and timer are gone.
        if (null != mEZPlayer) {
            mEZPlayer.stopVoiceTalk();
            mEZPlayer.stopRealPlay();
        }
        LiveEventBus.get(DataEvent.class).removeObserver(observer);
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
        if (mEZPlayer != null)
            mEZPlayer.release();
    }

    /**
     * Handles frames from the socket bus. For status 1 it trims the hex text, parses a FirstAidCmd
     * and closes the screen on type 321; on type 322 it first sends back a type 322 frame. Parse
     * failures are caught and logged, and the screen stays open.
     */
    Observer<DataEvent> observer = dataEvent -> {
        int statusCode = dataEvent.getStatusCode();
        Log.e("22", "====main===statusCode===" + statusCode);
        switch (statusCode) {
            case 1: //接收数据信息
                String str_data = dataEvent.getData();
                if (!TextUtils.isEmpty(str_data)) {
                    // Drops the first 18 and the last 2 characters, and the remaining hex text is
                    // what FirstAidCmd.parseFrom receives.
                    str_data = str_data.substring(18, str_data.length() - 2);
                    byte[] body_bytes = ByteUtil.hexStringToBytes(str_data);
                    try {
                        FirstAidCmd firstAidCmd = FirstAidCmd.parseFrom(body_bytes);
                        Log.e(TAG, "onChanged: ========getMsgType=======" + firstAidCmd.getMsgType());
                        if (firstAidCmd.getMsgType() == 321) {//中止呼叫
                            finish();
                        } else if (firstAidCmd.getMsgType() == 322) {
                            byte[] bytes = FirstAidCmd.newBuilder().setMsgCode(1).setMsgType(322).build().toByteArray();
                            sendData(bytes);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder sh) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(sh);
        }
        mRealPlaySh = sh;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching keeps the player from drawing to a destroyed holder; surfaceCreated attaches
        // the new one.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    public static final int MSG_PLAY_UI_UPDATE = 200;

    /**
     * Built on the main thread with the no-argument Handler, so player messages are handled on the
     * main looper and may touch views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 102:
                    // For source 0 the socket gets a type 320 frame, the server is told the call
                    // was answered, and the answer button is hidden. Every source then starts the
                    // call clock and dismisses the dialog.
                    if (source == 0) {
                        byte[] bytes = FirstAidCmd.newBuilder().setMsgCode(1).setMsgType(320).build().toByteArray();
                        sendData(bytes);
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", cid);
                        mPresenter.answerUserPunVideo(map);
                        tvVideoAnswer.setVisibility(View.GONE);
                    }
                    startUpdateTimer();
                    stopProgressDialog();
                    break;
                case 103:
                    // The player's ErrorInfo is logged and only its description is shown; the call
                    // stays open.
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;
                    Log.e(TAG, "handleMessage: ======errorinfo======" + errorInfo.toString());
                    ToastUitl.showShort(description);
                    break;
                case 113:
                    Log.e(TAG, "handleMessage: ======对讲成功=======");
                    break;
                case 114:
                    Log.e(TAG, "handleMessage: ======对讲失败=======" + ((ErrorInfo) msg.obj).toString());
                    break;
                case 115:
                    Log.e(TAG, "handleMessage: ======对讲停止成功=======");
                    // Restores local sound to the LocalInfo setting, since startPlay closed it.
                    if (mEZPlayer != null) {
                        if (mLocalInfo.isSoundOpen()) {
                            mEZPlayer.openSound();
                        } else {
                            mEZPlayer.closeSound();
                        }
                    }
                    break;
                case 134:
                    try {
                        String resultMsg = (String) msg.obj;
                        String[] results = resultMsg.split(":");
                        int result = Integer.parseInt(results[0]);
                        int msgByte = Integer.parseInt(results[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
