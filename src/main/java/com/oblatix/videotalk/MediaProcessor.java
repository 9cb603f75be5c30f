/*
 * Receives encoded audio and H.264 video buffers from the encoders and sends them to the native
 * session held in mNative. It can also write them into an MP4 file through MediaMuxer. Audio gets
 * an ADTS header and is sent on the calling thread. Video is copied, has cached SPS/PPS put in
 * front of key frames, and is sent through a Handler. Two read-write locks coordinate threads:
 * mSendLock keeps canPushData fixed while a callback uses it, and mMuxerLock keeps the muxer from
 * being started or released while a sample is written.
 */
package com.oblatix.videotalk;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;

import com.oblatix.mediarecoder.audio.AudioEncoder;
import com.oblatix.mediarecoder.audio.OnAudioEncodeListener;
import com.oblatix.mediarecoder.controller.EZVideoRecorder;
import com.oblatix.mediarecoder.utils.LogUtil;
import com.oblatix.mediarecoder.video.OnVideoEncodeListener;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MediaProcessor implements OnVideoEncodeListener, OnAudioEncodeListener {

    private static final String TAG = "MediaProcessor";

    private long mNative = 0;

    private Handler mHandler;

    private final boolean debugFrameTime = false;
    /**
     * Set once at construction, in microseconds; every sent pts is (presentationTimeUs -
     * mStartedTime) / 1000, in milliseconds.
     */
    private volatile long mStartedTime = System.nanoTime() / 1000;

    private MediaFormat mAudioMediaFormat, mVideoMediaFormat;
    private int iLen = 0;
    private MediaMuxer mMuxer;
    /**
     * -1 means no track; the encode callbacks write to the muxer only while mVideoTrack (and, for
     * audio, mAudioTrack too) is set.
     */
    private int mAudioTrack = -1;
    private int mVideoTrack = -1;

    /**
     * Last codec-config buffer, placed in front of key frames before they are sent.
     */
    private byte[] mSPSPPS;
    private ReentrantReadWriteLock mMuxerLock = new ReentrantReadWriteLock();
    private ReentrantReadWriteLock mSendLock = new ReentrantReadWriteLock();
    private boolean canPushData;

    private final int mStreamVideoType;
    private final int mStreamAudioType;

    public MediaProcessor(int videoType, Handler handler) {
        mStreamVideoType = videoType;
        // Audio always uses stream type 2; only the video type differs between instances.
        mStreamAudioType = 2;
        mHandler = handler;
    }

    public void setTalkHandle(long handle) {
        this.mNative = handle;
    }


    public void setCanPushData(boolean can) {
        // The write lock waits for any callback holding the read lock, so once this returns no
        // callback is still inside the section that read the old value.
        mSendLock.writeLock().lock();
        canPushData = can;
        mSendLock.writeLock().unlock();
    }

    public void onStop() {
        // iLen is the running count of video bytes tallied in processVideoFrame, including the
        // SPS/PPS added to key frames.
        LogUtil.d(TAG, "iLen = " + iLen);
    }

    public void onStartBefore() {
    }

    public void onStartOver() {
    }

    /**
     * Needs the recorder to be running and the video format to have arrived through
     * onVideoFormatChanged; without that format the muxer is released and false is returned. Audio
     * is added only if its format arrived. After the muxer starts, a sync frame is requested so
     * the file begins with a key frame. An IOException while creating the file leaves the result
     * false.
     */
    public boolean startLocalVideoRecord(EZVideoRecorder videoRecorder, String filePath) {
        boolean state = false;
        if (videoRecorder.isStarted()) {
            try {
                mMuxerLock.writeLock().lock();
                LogUtil.e(TAG, filePath);
                mMuxer = new MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                if (mAudioMediaFormat != null) {
                    mAudioTrack = mMuxer.addTrack(mAudioMediaFormat);
                }
                if (mVideoMediaFormat != null) {
                    mVideoTrack = mMuxer.addTrack(mVideoMediaFormat);
                }
                if (mVideoTrack != -1) {
                    mMuxer.start();
                    videoRecorder.requestSyncFrame();
                    state = true;
                } else {
                    mMuxer.release();
                    mMuxer = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mMuxerLock.writeLock().unlock();
            }
        }
        return state;
    }

    public void stopLocalVideoRecord() {
        try {
            mMuxerLock.writeLock().lock();
            if (mMuxer != null) {
                try {
                    // stop can throw IllegalStateException; it is caught so release still runs and
                    // the field is cleared.
                    mMuxer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mMuxer.release();
                mMuxer = null;
            }
            // Both tracks are reset even when no muxer existed, which stops the callbacks from
            // writing.
            mAudioTrack = -1;
            mVideoTrack = -1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mMuxerLock.writeLock().unlock();
        }
    }

    @Override
    public void onAudioEncode(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        try {
            mSendLock.readLock().lock();
            // The first seven bytes are reserved for the ADTS header, and the encoded frame is
            // copied in after them.
            byte[] buffer = new byte[bi.size + 7];
            bb.position(bi.offset);
            bb.limit(bi.offset + bi.size);
            AudioEncoder.addADTStoPacket(buffer, buffer.length);
            bb.get(buffer, 7, bi.size);
            // Codec-config buffers and buffers stamped at or before mStartedTime are not sent.
            // Example: presentationTimeUs 5,250,000 with mStartedTime 3,000,000 gives a pts of
            // 2250 ms.
            if (canPushData && MediaCodec.BUFFER_FLAG_CODEC_CONFIG != bi.flags &&
                    bi.presentationTimeUs > mStartedTime) {
                int pts = (int) ((bi.presentationTimeUs - mStartedTime) / 1000);
                NativeAPI.inputData(mNative, buffer, 0, buffer.length,
                        mStreamAudioType, pts);
            }
        } finally {
            mSendLock.readLock().unlock();
        }
        try {
            mMuxerLock.readLock().lock();
            if (mVideoTrack != -1 && mAudioTrack != -1) {
                // The get above advanced the buffer, so position and limit are reset first; audio
                // is muxed only when both tracks exist.
                bb.position(bi.offset);
                bb.limit(bi.offset + bi.size);
                mMuxer.writeSampleData(mAudioTrack, bb, bi);
            }
        } finally {
            mMuxerLock.readLock().unlock();
        }
    }

    @Override
    public void onVideoEncode(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        try {
            mSendLock.readLock().lock();
            // processVideoFrame reads canPushData, so it runs under the send read lock.
            processVideoFrame(bb, bi);
        } finally {
            mSendLock.readLock().unlock();
        }
        try {
            mMuxerLock.readLock().lock();
            if (mVideoTrack != -1) {
                // processVideoFrame consumed the buffer with get, so position and limit are
                // restored before muxing.
                bb.position(bi.offset);
                bb.limit(bi.offset + bi.size);
                mMuxer.writeSampleData(mVideoTrack, bb, bi);
            }
        } finally {
            mMuxerLock.readLock().unlock();
        }
    }

    @Override
    public void onAudioFormatChanged(MediaFormat mediaFormat) {
        mAudioMediaFormat = mediaFormat;
    }

    @Override
    public void onVideoFormatChanged(MediaFormat mediaFormat) {
        mVideoMediaFormat = mediaFormat;
    }

    private long mLastTime = 0, mFrameCount = 0;
    private long mMaxInterval = 0;
    private long mTotalInterval = 0;

    @Override
    public void onAudioPCM(byte[] bytes, int len) {
        mSendLock.readLock().lock();
        LogUtil.i(TAG, "onAudioPCM len = " + len);
        mSendLock.readLock().unlock();
    }

    @Override
    public void onVideoYUV(byte[] bytes, int w, int h, int rotate, boolean flip) {
        mSendLock.readLock().lock();
        LogUtil.i(TAG, "onVideoYUV w = " + w + ",h = " + h + ",rotate = " + rotate + ",filp = " + flip);
        mSendLock.readLock().unlock();
    }

    private void processVideoFrame(ByteBuffer bb, MediaCodec.BufferInfo bi) {
        // Empty buffers are dropped before any counting or sending.
        if (bi.size <= 0) return;

        final long pts = (bi.presentationTimeUs - mStartedTime) / 1000;
        final byte[] fullData = new byte[bi.size];
        bb.position(bi.offset);
        bb.limit(bi.offset + bi.size);
        bb.get(fullData, 0, bi.size);

        // Flags are compared with ==, so a buffer carrying several flags at once falls through to
        // the last branch and is handled by scanning its NAL units.
        if (bi.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
            mSPSPPS = fullData;
            return;
        } else if (bi.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
            iLen += bi.size + mSPSPPS.length;
            if (!canPushData) {
                return;
            }
            byte[] packet = new byte[fullData.length + mSPSPPS.length];
            System.arraycopy(mSPSPPS, 0, packet, 0, mSPSPPS.length);
            System.arraycopy(fullData, 0, packet, mSPSPPS.length, fullData.length);
            // The native call runs on the handler's thread rather than the encoder's; packet and
            // pts are final values in a fresh array, so later reuse of the encoder buffer does not
            // affect them.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    NativeAPI.inputData(mNative, packet, 0, packet.length, mStreamVideoType, pts);
                }
            });
        } else {
            // Finds the first start code not followed by an SEI unit. -1 means none was found and
            // gives type 0. For an IDR (type 5), bytes before that code are dropped and SPS/PPS
            // are prepended; otherwise the whole buffer is sent.
            int idrPos = findNextNalPos(fullData, 0);
            int naluType = (idrPos < 0 ? 0 : fullData[idrPos + 4] & 0x1F);
            iLen += fullData.length + mSPSPPS.length - idrPos;
            if (!canPushData) {
                return;
            }
            // IDR帧前补上SPS/PPS
            if (naluType == 5 && mSPSPPS != null) {
                final byte[] packet = new byte[fullData.length + mSPSPPS.length - idrPos];
                System.arraycopy(mSPSPPS, 0, packet, 0, mSPSPPS.length);
                System.arraycopy(fullData, idrPos, packet, mSPSPPS.length, fullData.length - idrPos);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NativeAPI.inputData(mNative, packet, 0, packet.length, mStreamVideoType, pts);
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NativeAPI.inputData(mNative, fullData, 0, fullData.length, mStreamVideoType, pts);
                    }
                });
            }
        }
    }

    // 查找下一个起始码 00 00 00 01，跳过SEI（类型6）
    private int findNextNalPos(byte[] bytes, int pos) {
        // Returns the offset of the four-byte start code, not of the NAL header. Example: 00 00 00
        // 01 06 ... 00 00 00 01 65 returns the second code's offset, and 0x65 & 0x1F = 5 marks an
        // IDR for the caller.
        while (pos < bytes.length - 3) {
            if (bytes[pos] == 0 && bytes[pos + 1] == 0 && bytes[pos + 2] == 0) {
                if (bytes[pos + 3] == 1) {
                    int nalType = 0x1F & bytes[pos + 4];
                    if (nalType != 6) {
                        return pos;
                    }
                }
            }
            pos++;
        }
        return -1;
    }

}
