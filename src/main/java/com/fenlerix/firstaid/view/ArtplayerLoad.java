/*
 * Supplies video content for a mojito ContentLoader. init inflates a layout holding a cover image,
 * a video view and a progress ring, loads the cover from originUrl and points the player at a
 * proxy URL for targetUrl. loadAnimFinish turns on looping and attaches a gesture-enabled
 * controller. pageChange pauses and releases the player or restarts it. Every later callback uses
 * fields set in init, so init must run first.
 */
package com.fenlerix.firstaid.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.view.video.ProxyVideoCacheManager;

import java.util.Timer;
import java.util.TimerTask;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.OnLongTapCallback;
import net.mikaelzero.mojito.loader.OnTapCallback;

public class ArtplayerLoad implements ContentLoader {

    private VideoView mVideoView;
    private StandardVideoController controller;
    private String targetUrl;
    private Context context;
    /**
     * The root of the inflated layout, returned by providerView. The cover, video view, frame,
     * text view and progress ring are all found inside it.
     */
    private View frameLayout;
    private ProgressBarView mLoading;
    private AppCompatImageView coverIv;
    private FrameLayout frame;
    private TextView textView;

    @Override
    public void init(Context context, String originUrl, String targetUrl, OnMojitoViewCallback onMojitoViewCallback) {
        this.context = context;
        this.targetUrl = targetUrl;
        // Inflated with no parent, so the viewer decides where this root is attached.
        frameLayout = LayoutInflater.from(context).inflate(R.layout.video_layout, null);
        coverIv = frameLayout.findViewById(R.id.coverIv);
        mVideoView = frameLayout.findViewById(R.id.video_view);
        frame = frameLayout.findViewById(R.id.frame);
        textView = frameLayout.findViewById(R.id.tv);
        mLoading = frameLayout.findViewById(R.id.view);

        // The ring starts visible at 0, and the state listener drives it from buffering
        // percentages. The colors are ARGB: opaque white circles and opaque yellow progress.
        mLoading.setPercent(true);
        mLoading.setStyle(1);
        mLoading.setCirclesColor(0xFFFFFFFF);
        mLoading.setCurrentProgressColor(0xFFFFFF00);

        mLoading.setVisibility(View.VISIBLE);
        mLoading.setCurrentProgress(0);

        // The placeholder shows both while the cover from originUrl loads and if that load fails.
        Glide.with(context).load(originUrl).placeholder(R.mipmap.placeholder_icon).error(R.mipmap.placeholder_icon).into(coverIv);

        // The player receives the proxy's URL for targetUrl, not targetUrl itself.
        String proxyUrl = ProxyVideoCacheManager.getProxy(context).getProxyUrl(targetUrl);
        mVideoView.setUrl(proxyUrl);
        // Playback does not request audio focus.
        mVideoView.setEnableAudioFocus(false);
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {

            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The cover and ring hide once playback is playing and show again when it is
                // prepared. A play state of -1 only raises a short toast.
                if (playState == -1) ToastUitl.showShort("ERROR");
                if (playState == VideoView.STATE_PLAYING) {
                    coverIv.setVisibility(View.GONE);
                    mLoading.setVisibility(View.GONE);
                } else if (playState == VideoView.STATE_PREPARED) {
                    coverIv.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.VISIBLE);
                }
                // The ring's progress changes only in the buffering state, reading
                // getBufferedPercentage; for example, it shows 40 when 40 percent has buffered.
                if (playState != VideoView.STATE_PREPARED) {
                    if (playState == VideoView.STATE_BUFFERING) {
                        int bufferedPercentage = mVideoView.getBufferedPercentage();
                        mLoading.setCurrentProgress(bufferedPercentage);
                    }
                }
            }
        });
    }

    private void timer(){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

            }
        },1000);
    }



    @Override
    public View providerView() {
        return frameLayout;
    }

    @Override
    public View providerRealView() {
        // The viewer is given the cover image, not the video view, as the real view.
        return coverIv;
    }

    /**
     * Because the controller is created here rather than in init, controls and gestures are absent
     * until this call. The controller starts hidden and adapts to a display cutout when one is
     * reported.
     */
    @Override
    public void loadAnimFinish() {
        mVideoView.setLooping(true);

        controller = new StandardVideoController(context);

        //适配刘海屏
        if (controller.hasCutout()) {
            controller.setAdaptCutout(true);
        }
        controller.hide();
        controller.setGestureEnabled(true);
        mVideoView.setVideoController(controller);
    }

    @Override
    public void onTapCallback(OnTapCallback onTapCallback) {
        // Only taps on the overlay text view reach the viewer's tap callback, which receives the
        // video view and zero coordinates.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: >>>>>>>>>>>>>>>>>>>");
                onTapCallback.onTap(mVideoView, 0, 0);
            }
        });
    }

    @Override
    public void onLongTapCallback(OnLongTapCallback onLongTapCallback) {

    }

    /**
     * These callbacks return fixed defaults: an empty display rect, never a long image, no touch
     * interception, no size rebuild and no transition API.
     */
    @Override
    public RectF getDisplayRect() {
        return new RectF();
    }

    @Override
    public boolean isLongImage(int i, int i1) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(boolean b, boolean b1, boolean b2, boolean b3) {
        return false;
    }

    @Override
    public void dragging(int i, int i1, float v) {
        Log.e("TAG", "dragging: >>>>>>>>>>>>>>" + i + ">>>>>>>>>>>>" + i1 + ">>>>>>>>>>>>" + v);
    }

    @Override
    public void backToNormal() {

    }

    @Override
    public void pageChange(boolean b) {
        // A true flag pauses and then releases the player; a false flag starts it unless it is
        // already playing.
        if (b) {
            mVideoView.pause();
            mVideoView.release();
        } else if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    @Override
    public boolean needReBuildSize() {
        return false;
    }

    @Override
    public void beginBackToMin(boolean b) {

    }

    @Override
    public boolean useTransitionApi() {
        return false;
    }

}
