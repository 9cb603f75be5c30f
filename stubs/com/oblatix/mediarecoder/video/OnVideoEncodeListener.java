// Stand-in for the camera/encoder library's H.264 encoder output listener.
package com.oblatix.mediarecoder.video;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface OnVideoEncodeListener {
    void onVideoEncode(ByteBuffer bb, MediaCodec.BufferInfo bi);

    void onVideoFormatChanged(MediaFormat format);

    void onVideoYUV(byte[] bytes, int width, int height, int rotate, boolean flip);
}
