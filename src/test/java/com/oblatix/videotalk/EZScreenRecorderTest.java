/*
 * Runs an EZScreenRecorder through a whole screen share under Robolectric: a permission request
 * that launches an activity for result, a projection built from the returned Intent, frames pushed
 * for handle 42, and a local MP4 written alongside. The recorder's configuration and inner screen
 * recorder are private, so the test reads mVideoConfiguration and mScreenRecorder by reflection,
 * and renaming those fields breaks it. Pushed bytes are read back through
 * MediaProcessorTest.pushed, keyed by handle and stream type, here "42:7".
 */
package com.oblatix.videotalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oblatix.mediarecoder.configuration.VideoConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w800dp-h1600dp-mdpi")
public class EZScreenRecorderTest {

    @Test
    public void screenShareGoesFromPermissionToPushedFramesAndLocalRecord() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EZScreenRecorder recorder = new EZScreenRecorder(42L, new Handler(Looper.getMainLooper()));
        assertTrue(recorder.requestPermission(activity, 9, "screen"));
        assertEquals(9, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals("screen", recorder.getShareName());
        // Before createMediaProjection has run, start() must refuse with -1.
        assertEquals(-1, recorder.start());

        recorder.createMediaProjection(new Intent());
        VideoConfiguration config = ReflectionHelpers.getField(recorder, "mVideoConfiguration");
        // Right after the projection, the configuration must carry 640 by 1280 at 10 fps.
        assertEquals(Arrays.asList(640, 1280, 10), Arrays.asList(config.width, config.height, config.fps));
        // The builder sets only fps, and the expected 640 by 1280 shows that the recorder keeps
        // its screen size rather than taking the builder's width and height.
        recorder.setVideoConfiguration(new VideoConfiguration.Builder().setFps(5).build());
        config = ReflectionHelpers.getField(recorder, "mVideoConfiguration");
        assertEquals(Arrays.asList(640, 1280, 5), Arrays.asList(config.width, config.height, config.fps));

        recorder.setCanPushData(true);
        assertEquals(0, recorder.start());
        // A second start() while the recorder is already running also returns -1.
        assertEquals(-1, recorder.start());
        File mp4 = new File(activity.getCacheDir(), "share.mp4");
        assertTrue(recorder.startLocalVideoRecord(mp4.getPath()));
        // Runs whatever was posted to the main-looper handler, so that queued work finishes before
        // the pushed bytes are read.
        shadowOf(Looper.getMainLooper()).idle();
        byte[] pushed = MediaProcessorTest.pushed("42:7");
        // 0x67 right after the four-byte start code means the stream opens with an SPS, and 0x65
        // four bytes from the end is an IDR slice header.
        assertEquals(0x67, pushed[4]);
        assertEquals(0x65, pushed[pushed.length - 4]);
        // The local record is stopped before the recorder itself, and the file must be non-empty
        // afterwards.
        recorder.stopLocalVideoRecord();
        recorder.stop();
        assertTrue(mp4.length() > 0);
        assertFalse(((com.oblatix.mediarecoder.screenrecoder.ScreenRecorder) ReflectionHelpers.getField(recorder, "mScreenRecorder")).isStarted());
    }

    /**
     * The configuration is set before permission and projection, and the projection must still
     * apply the screen size while keeping fps 5.
     */
    @Test
    public void aConfigurationSetBeforeSharingIsKeptAtTheScreenSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EZScreenRecorder recorder = new EZScreenRecorder(43L, new Handler(Looper.getMainLooper()));
        recorder.setVideoConfiguration(new VideoConfiguration.Builder().setFps(5).build());
        recorder.requestPermission(activity, 9, "screen");
        recorder.createMediaProjection(new Intent());
        VideoConfiguration config = ReflectionHelpers.getField(recorder, "mVideoConfiguration");
        assertEquals(Arrays.asList(640, 1280, 5), Arrays.asList(config.width, config.height, config.fps));
    }
}
