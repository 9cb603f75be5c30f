/*
 * Plays back two minutes of recorded video from a camera through EZOpenSDK. initView reads the
 * device serial, verify code and lend time from the intent, registers as the surface callback, and
 * starts a worker thread that shows a loading dialog and runs startPlay. startPlay looks up the
 * device, takes its first camera channel, creates or reuses a single EZPlayer, and plays from the
 * lend time to two minutes later; each failure it detects closes the screen through
 * cameraOpenFailed. The player reports back through mHandler, while the surface callbacks and
 * onDestroy keep the player's surface and lifetime in step with the activity.
 */
package com.fenlerix.firstaid.ui.main.equip;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.commonutils.TimeUtil;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.view.ThreadUtil;

import java.util.Calendar;

/*回放*/
public class PlaybackActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Verify code given to the player, taken from the "hkCore" extra.
     */
    private String code;
    private String serialNo;
    /**
     * Start of the playback window, parsed by TimeUtil.getCalendar in startPlay.
     */
    private String lendTime;

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;

    private EZCameraInfo cameraInfo;
    private SurfaceHolder mRealPlaySh;
    /**
     * Created lazily by startPlay and shared with mHandler, the surface callbacks and onDestroy,
     * which all check it for null.
     */
    private EZPlayer mEZPlayer = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback_z;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_transparent));
        topBar.updateBottomDivider(0, 0, 0, R.color.app_color_transparent);
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        serialNo = getIntent().getStringExtra("seriesNum");
        code = getIntent().getStringExtra("hkCore");
        lendTime = getIntent().getStringExtra("lendTime");

        Log.e("TAG", "initView: =======serialNo======" + serialNo);
        Log.e("TAG", "initView: =======lendTime======" + lendTime);

        // The holder is stored now so that startPlay can attach it even if surfaceCreated has not
        // run yet.
        mRealPlaySh = surfaceView.getHolder();
        mRealPlaySh.addCallback(this);

        // startPlay runs on this worker thread, so its UI work is posted through
        // ThreadUtil.runOnUIThread. Any exception it throws ends in cameraOpenFailed.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    ThreadUtil.runOnUIThread(() -> startProgressDialog(getString(R.string.loading_string)));
                    startPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                    cameraOpenFailed();
                }
            }
        }.start();

    }

    /** Closes the loading dialog, says the camera could not be opened and closes the screen, on the UI thread. */
    private void cameraOpenFailed() {
        ThreadUtil.runOnUIThread(() -> {
            stopProgressDialog();
            ToastUitl.showShort("摄像头打开失败");
            finish();
        });
    }

    private void startPlay() {
        // A BaseException from the lookup is only printed and leaves deviceInfo null, which the
        // next check sends down the failure path.
        EZDeviceInfo deviceInfo = null;
        try {
            deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(serialNo);
        } catch (BaseException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "startPlay: ========deviceInfo======" + deviceInfo);
        if (deviceInfo == null) {
            cameraOpenFailed();
            return;
        }
        // Channel 0 is the device's first camera; a device with no cameras gives null here.
        cameraInfo = getCameraInfoFromDevice(deviceInfo, 0);
        if (cameraInfo == null) {
            cameraOpenFailed();
            return;
        }

        // A second call reuses the existing player after stopping its local recording and
        // playback, so only one player is held.
        if (mEZPlayer == null) {
            mEZPlayer = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        } else {
            mEZPlayer.stopLocalRecord();
            mEZPlayer.stopPlayback();
        }
        // Handler, surface and verify code are set before startPlayback, so its status messages go
        // to mHandler and its frames to the current surface.
        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mRealPlaySh);
        mEZPlayer.setPlayVerifyCode(code);
        mEZPlayer.openSound();
        // 回放
        Calendar startTime = TimeUtil.getCalendar(lendTime);
        // 加两分
        Calendar endTime = (Calendar) startTime.clone();
        // The end is a clone, so adding to it leaves startTime unchanged. Calendar.add carries
        // over: a start of 10:58:30 gives an end of 11:00:30.
        endTime.add(Calendar.MINUTE, 2);

        Log.e("TAG", "startPlay: ========startTime=YEAR====" + startTime.get(Calendar.YEAR));
        // Calendar months are zero-based, hence the +1 in these logs.
        Log.e("TAG", "startPlay: ========startTime=MONTH====" + (startTime.get(Calendar.MONTH) + 1));
        Log.e("TAG", "startPlay: ========startTime=DAY_OF_MONTH====" + startTime.get(Calendar.DAY_OF_MONTH));
        Log.e("TAG", "startPlay: ========startTime=HOUR_OF_DAY====" + startTime.get(Calendar.HOUR_OF_DAY));
        Log.e("TAG", "startPlay: ========startTime=MINUTE====" + startTime.get(Calendar.MINUTE));
        Log.e("TAG", "startPlay: ========startTime=SECOND====" + startTime.get(Calendar.SECOND));

        Log.e("TAG", "startPlay: ========endTime==YEAR=====" + endTime.get(Calendar.YEAR));
        Log.e("TAG", "startPlay: ========endTime==MONTH=====" + (endTime.get(Calendar.MONTH) + 1));
        Log.e("TAG", "startPlay: ========endTime==DAY_OF_MONTH=====" + endTime.get(Calendar.DAY_OF_MONTH));
        Log.e("TAG", "startPlay: ========endTime==HOUR_OF_DAY=====" + endTime.get(Calendar.HOUR_OF_DAY));
        Log.e("TAG", "startPlay: ========endTime==MINUTE=====" + endTime.get(Calendar.MINUTE));
        Log.e("TAG", "startPlay: ========endTime==SECOND=====" + endTime.get(Calendar.SECOND));

        mEZPlayer.startPlayback(startTime, endTime);

    }

    /**
     * Created on the UI thread with the no-argument constructor, so the player's messages are
     * handled on the main looper and may touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("TAG", "handleMessage: ======msg.what=====" + msg.what);
            switch (msg.what) {
                // 播放成功
                case 102:
                case 205:
                    if (mEZPlayer != null) {
                        mEZPlayer.openSound();
                    }
                    stopProgressDialog();
                    break;
                // 播放失败
                case 103:
                case 206:
                    stopProgressDialog();
                    // The error's description is shown in a toast and the screen stays open.
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorcode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;

                    Log.e("TAG", "handleMessage: ======errorinfo======" + errorInfo.toString());

                    ToastUitl.showShort(description);
                    break;
                case 113:
                    Log.e("TAG", "handleMessage: ======对讲成功=======");
                    break;
                case 114:
                    Log.e("TAG", "handleMessage: ======对讲失败======="+((ErrorInfo)msg.obj).toString());
                    break;
                case 115:
                    Log.e("TAG", "handleMessage: ======对讲停止成功=======");
                    break;
                // 播放时间 "时:分"
                case 134: {
                    try {
                        String str = (String) msg.obj;
                        String[] strs = str.split(":");
                        int hour = Integer.parseInt(strs[0]);
                        int minute = Integer.parseInt(strs[1]);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;

            }
        }
    };

    /**
     * @param deviceInfo 设备信息
     * @param channelNo  通道号
     * @return cameraInfo
     * @fun 获取设备通道信息
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int channelNo) {

        // Returns null when the device is null, reports no cameras, has no list, or has a list too
        // short for the channel. For example, a one-camera list gives that camera for channel 0
        // and null for channel 1.
        if (null == deviceInfo) {
            return null;
        }
        if (deviceInfo.getCameraNum() <= 0 || deviceInfo.getCameraInfoList() == null || deviceInfo.getCameraInfoList().size() <= channelNo) {
            return null;
        }
        return deviceInfo.getCameraInfoList().get(channelNo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped first and the player released last.
        if (mEZPlayer != null) {
            mEZPlayer.stopPlayback();
            mEZPlayer.release();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Re-attaches a recreated surface to an existing player so that video shows again.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is detached before it is destroyed, and a later surfaceCreated sets it back.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }
}
