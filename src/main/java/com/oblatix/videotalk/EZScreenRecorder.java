/*
 * Wraps Android screen capture for a call: it asks the user for capture permission, builds a
 * screen recorder from the granted projection, and routes the recorder's encoded output into a
 * MediaProcessor bound to the native handle. Calls must go in order: requestPermission, then
 * createMediaProjection with the activity result, then start. The projection manager, display
 * metrics and recorder made along the way are kept in fields for later calls. The video
 * configuration persists across calls, and its size is fixed from the display once the projection
 * exists.
 */
package com.oblatix.videotalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.EZMediaRecorder;
import com.oblatix.mediarecoder.screenrecoder.ScreenRecorder;

public class EZScreenRecorder {

    private ScreenRecorder mScreenRecorder;
    private MediaProcessor mediaProcessor;

    private VideoConfiguration mVideoConfiguration;
    private long nativeHandle;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private MediaProjectionManager mMediaProjectionManager;
    private Context mContext;
    private String mShareScreenName;

    public EZScreenRecorder(long nativeObj, Handler handler) {
        // The processor gets 7 as its video stream type and posts its native video sends to the
        // given handler; the handle is stored on both objects so frames reach the same native
        // session.
        this.mediaProcessor = new MediaProcessor(7, handler);
        this.mediaProcessor.setTalkHandle(nativeObj);
        this.nativeHandle = nativeObj;
    }

    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        // Once a configuration exists, only the encoding parameters come from the argument and
        // width and height are kept from the current one, so the display-derived size set in
        // createDefaultConfiguration survives later calls.
        VideoConfiguration size = mVideoConfiguration != null ? mVideoConfiguration : videoConfiguration;
        mVideoConfiguration = new VideoConfiguration.Builder()
                .setBps(videoConfiguration.bps, videoConfiguration.maxBps)
                .setIfi(videoConfiguration.ifi)
                .setSize(size.width, size.height)
                .setMime(videoConfiguration.mime)
                .setFps(videoConfiguration.fps).build();
        if (mScreenRecorder != null) {
            mScreenRecorder.setVideoConfiguration(mVideoConfiguration);
        }
    }

    public boolean requestPermission(Activity activity, int requestCode, String localName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mContext = activity.getApplicationContext();
            mShareScreenName = localName;

            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            // Real metrics give the full physical screen size, which createMediaProjection later
            // uses both for the recorder and for scaling the default size.
            defaultDisplay.getRealMetrics(displayMetrics);
            mMediaProjectionManager = (MediaProjectionManager) mContext.getSystemService(
                    Context.MEDIA_PROJECTION_SERVICE);
            Intent intent = mMediaProjectionManager.createScreenCaptureIntent();
            activity.startActivityForResult(intent, requestCode);
            return true;
        } else {
            //5.0以下无法录制屏幕
            EZMediaRecorder.collectCaptureAndEncodeError(20303);
            return false;
        }
    }

    public void createMediaProjection(Intent resultData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Relies on requestPermission having set mMediaProjectionManager; RESULT_OK is passed
            // whatever the activity returned, so resultData must come from a granted request.
            MediaProjection mpj = mMediaProjectionManager.getMediaProjection(Activity.RESULT_OK,
                    resultData);
            mScreenRecorder = new ScreenRecorder(mpj, displayMetrics);
            //默认/筛选配置
            createDefaultConfiguration(displayMetrics.widthPixels, displayMetrics.heightPixels);
            mScreenRecorder.setVideoConfiguration(mVideoConfiguration);
        }
    }

    /**
     * Scales the screen down uniformly to fit within 720 by 1280, keeping the aspect ratio: a 1080
     * by 2340 screen gives factors 1.5 and 1.828, the larger one is used, and the result is 590 by
     * 1280. A screen already inside those bounds keeps factor 1. If no configuration was set, one
     * with 10 fps, interval 4 and bitrates 1024*1024 and 2048*1024 is created first. The size is
     * then overwritten either way.
     */
    private void createDefaultConfiguration(int width, int height) {
        float max = 1f;
        if (width > 720 || height > 1280) {
            float max1 = Math.max(width * 1.0f / 720, height * 1.0f / 1280);
            max = max1 > 1 ? max1 : 1f;
        }
        if (mVideoConfiguration == null) {
            mVideoConfiguration = new VideoConfiguration
                    .Builder()
                    .setFps(10)
                    .setIfi(4)
                    .setBps(1024 * 1024, 2048 * 1024)
                    .build();
        }
        mVideoConfiguration.width = (int) (width / max);
        mVideoConfiguration.height = (int) (height / max);
    }


    public int start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mScreenRecorder != null && !mScreenRecorder.isStarted()) {
                // The processor is attached before start so the first encoded buffers, including
                // the codec-config buffer it caches, reach it. The method returns -1 on old API
                // levels, without a recorder, or when the recorder is already running.
                mScreenRecorder.setOnCodecListener(mediaProcessor);

                mediaProcessor.onStartBefore();
                mScreenRecorder.start();
                mediaProcessor.onStartOver();
                return 0;
            }
        }
        return -1;
    }

    public void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mScreenRecorder != null && mScreenRecorder.isStarted()) {
                mScreenRecorder.stop();
                mediaProcessor.onStop();
            }
        }
    }

    public String getShareName() {
        return mShareScreenName;
    }

    public void setCanPushData(boolean can) {
        mediaProcessor.setCanPushData(can);
    }

    //请求编码器输出关键帧
    public void requestSyncFrame() {
        if (mScreenRecorder != null) {
            mScreenRecorder.requestSyncFrame();
        }
    }

    public boolean startLocalVideoRecord(String filePath) {
        // mScreenRecorder is passed as the recorder whose started state and key-frame request the
        // processor's muxing depends on.
        return mediaProcessor.startLocalVideoRecord(mScreenRecorder, filePath);
    }

    public void stopLocalVideoRecord() {
        mediaProcessor.stopLocalVideoRecord();
    }

    public void setPortrait(boolean isPortrait) {
        if (mScreenRecorder != null) {
            // Pushing is switched off while the recorder changes orientation, so nothing is sent
            // to the native side during the switch, and is then switched back on.
            mediaProcessor.setCanPushData(false);
            mScreenRecorder.setPortrait(isPortrait);
            mediaProcessor.setCanPushData(true);
        }
    }
}
