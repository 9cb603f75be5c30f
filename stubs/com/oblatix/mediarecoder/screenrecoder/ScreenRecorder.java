// Stand-in for the camera/encoder library's screen recorder (MediaProjection + H.264 encoder): it captures
// nothing, but on start gives its listener the output format and SPS/PPS, and a key frame on each request.
package com.oblatix.mediarecoder.screenrecoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.mediarecoder.controller.EZVideoRecorder;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

import java.nio.ByteBuffer;

public class ScreenRecorder implements EZVideoRecorder {
    private static final byte[] SPS_PPS = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1f, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};
    private static final byte[] IDR = {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x21};
    private VideoConfiguration configuration;
    private OnVideoEncodeListener listener;
    private boolean started;

    public ScreenRecorder(MediaProjection projection, DisplayMetrics metrics) {
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOnCodecListener(OnVideoEncodeListener listener) {
        this.listener = listener;
    }

    public void setPortrait(boolean isPortrait) {
        if (isPortrait != configuration.height > configuration.width) {
            int w = configuration.width;
            configuration.width = configuration.height;
            configuration.height = w;
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        listener.onVideoFormatChanged(MediaFormat.createVideoFormat(configuration.mime, configuration.width, configuration.height));
        output(SPS_PPS, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
    }

    public void stop() {
        started = false;
    }

    @Override
    public void requestSyncFrame() {
        if (started) {
            output(IDR, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        }
    }

    private void output(byte[] data, int flags) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, System.nanoTime() / 1000, flags);
        listener.onVideoEncode(ByteBuffer.wrap(data.clone()), info);
    }
}
