/*
 * Tests how MediaProcessor packages encoder output. H.264 video buffers are pushed for a handle
 * under the stream type given to the constructor (5 here), AAC audio gets a 7-byte ADTS header
 * under stream 2, and nothing is pushed until setCanPushData(true). Local MP4 recording must also
 * survive being stopped before any sample arrives. Pushed data is read back from NativeAPI's
 * static received map, keyed "handle:type"; each test uses its own handle so that its keys don't
 * meet those of other tests.
 */
package com.oblatix.videotalk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import com.oblatix.mediarecoder.controller.EZVideoRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaProcessorTest {
    /**
     * Start code, SPS NAL (0x67), start code, PPS NAL (0x68), fed in as one codec-config buffer.
     */
    private static final byte[] SPS_PPS = {0, 0, 0, 1, 0x67, 0x42, 0, 0, 0, 1, 0x68, 0x3c};
    private static final byte[] IDR = {0, 0, 0, 1, 0x65, 1, 2};
    /**
     * Non-IDR slice (0x41), fed in with no flags.
     */
    private static final byte[] P = {0, 0, 0, 1, 0x41, 3, 4};
    /**
     * SEI NAL (0x06) followed by an IDR NAL in one buffer that carries no key-frame flag.
     */
    private static final byte[] SEI_IDR = {0, 0, 0, 1, 0x06, 9, 0, 0, 0, 1, 0x65, 5};

    @Test
    public void videoFramesArePushedWithSpsPpsBeforeEachIdr() {
        MediaProcessor processor = processor(77L, 5);
        encode(processor, SPS_PPS, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        encode(processor, IDR, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        encode(processor, P, 0);
        encode(processor, SEI_IDR, 0);
        // Runs what was posted to the main-looper handler given to the processor, so that pushes
        // are done before the map is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Expected stream: SPS_PPS, IDR, P, then SPS_PPS again plus SEI_IDR from index 6, which is
        // its IDR part without the SEI; that is 12+7+7+12+6 = 44 bytes.
        assertArrayEquals(concat(SPS_PPS, IDR, P, SPS_PPS, Arrays.copyOfRange(SEI_IDR, 6, SEI_IDR.length)), pushed("77:5"));
    }

    @Test
    public void nothingIsPushedUntilAllowed() {
        // Built without setCanPushData(true), so neither the video key 78:5 nor the audio key 78:2
        // may appear.
        MediaProcessor processor = new MediaProcessor(5, new Handler(Looper.getMainLooper()));
        processor.setTalkHandle(78L);
        encode(processor, SPS_PPS, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        encode(processor, IDR, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        processor.onAudioEncode(ByteBuffer.wrap(new byte[]{1, 2}), info(2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(received().containsKey("78:5") || received().containsKey("78:2"));
    }

    @Test
    public void audioFramesArePushedAsAdtsOnStreamTwo() {
        MediaProcessor processor = processor(79L, 5);
        // The config buffer adds nothing: only the next buffer's three bytes follow the header.
        processor.onAudioEncode(ByteBuffer.wrap(new byte[]{9, 9, 9}), info(3, MediaCodec.BUFFER_FLAG_CODEC_CONFIG));
        processor.onAudioEncode(ByteBuffer.wrap(new byte[]{1, 2, 3}), info(3, 0));
        byte[] adts = pushed("79:2");
        // 7-byte ADTS header plus 3 payload bytes.
        assertEquals(10, adts.length);
        assertEquals(Arrays.asList((byte) 0xFF, (byte) 1, (byte) 2, (byte) 3),
                Arrays.asList(adts[0], adts[7], adts[8], adts[9]));
        // The ADTS frame length is 13 bits spread over bytes 3 to 5 and counts the header, so 7 +
        // 3 = 10.
        assertEquals(10, ((adts[3] & 3) << 11) | ((adts[4] & 0xFF) << 3) | ((adts[5] & 0xFF) >> 5));

        MediaCodec.BufferInfo late = new MediaCodec.BufferInfo();
        // Timestamp 40 minutes (2,400,000,000 µs) past mStartedTime, which the processor records
        // as 2,400,000 ms in lastPts.
        late.set(0, 3, (long) ReflectionHelpers.getField(processor, "mStartedTime") + 40 * 60 * 1000_000L, 0);
        processor.onAudioEncode(ByteBuffer.wrap(new byte[]{1, 2, 3}), late);
        Map<String, Long> pts = ReflectionHelpers.getStaticField(NativeAPI.class, "lastPts");
        assertEquals(40 * 60 * 1000L, (long) pts.get("79:2"));
    }

    @Test
    @Config(shadows = DeviceMuxer.class)
    public void aRecordingStoppedBeforeItsFirstSampleIsReleased() throws Exception {
        MediaProcessor processor = processor(80L, 5);
        // Gives the processor a video format before recording starts.
        processor.onVideoFormatChanged(MediaFormat.createVideoFormat("video/avc", 640, 480));
        // The anonymous recorder reports itself started and ignores sync-frame requests.
        EZVideoRecorder encoder = new EZVideoRecorder() {
            @Override public boolean isStarted() { return true; }
            @Override public void requestSyncFrame() { }
        };
        assertTrue(processor.startLocalVideoRecord(encoder, File.createTempFile("rec", ".mp4").getPath()));
        processor.stopLocalVideoRecord();
        // A config buffer after the stop must not bring back a muxer: mMuxer stays null even
        // though stopping it threw.
        encode(processor, SPS_PPS, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        assertNull(ReflectionHelpers.getField(processor, "mMuxer"));
    }

    /** As on a device, where a muxer that got no sample fails to stop. */
    @Implements(MediaMuxer.class)
    public static class DeviceMuxer extends ShadowMediaMuxer {
        @Implementation
        protected static void nativeStop(long nativeObject) {
            // Makes every muxer stop throw, so the test covers the processor's handling of that
            // failure.
            throw new IllegalStateException("Failed to stop the muxer");
        }
    }

    /**
     * Handle set and pushing allowed, the state most tests need.
     */
    private static MediaProcessor processor(long handle, int videoType) {
        MediaProcessor processor = new MediaProcessor(videoType, new Handler(Looper.getMainLooper()));
        processor.setTalkHandle(handle);
        processor.setCanPushData(true);
        return processor;
    }

    /**
     * Package-visible; sends the whole array as one buffer at offset 0.
     */
    static void encode(MediaProcessor processor, byte[] frame, int flags) {
        processor.onVideoEncode(ByteBuffer.wrap(frame), info(frame.length, flags));
    }

    private static MediaCodec.BufferInfo info(int size, int flags) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The timestamp is in microseconds on the System.nanoTime clock, one millisecond ahead of
        // the call.
        info.set(0, size, System.nanoTime() / 1000 + 1000, flags);
        return info;
    }

    static Map<String, ByteArrayOutputStream> received() {
        // Read by reflection, so renaming the field in NativeAPI breaks these tests and
        // EZScreenRecorderTest.
        return ReflectionHelpers.getStaticField(NativeAPI.class, "received");
    }

    static byte[] pushed(String handleAndType) {
        // Throws NullPointerException when nothing was pushed under that key.
        return received().get(handleAndType).toByteArray();
    }

    /**
     * Joins the parts in order to build an expected byte stream.
     */
    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
