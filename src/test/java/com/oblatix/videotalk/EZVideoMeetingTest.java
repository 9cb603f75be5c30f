/*
 * Checks EZVideoMeeting's callbacks and its getStatistics text as a room is entered, streams are
 * started and stopped, and the room is left. It also checks that screen sharing starts only once
 * onActivityResult reports RESULT_OK for the request code that was used. Every message, log and
 * result callback appends a tagged string to one list, so the assertions check both content and
 * order.
 */
package com.oblatix.videotalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.oblatix.videotalk.videomeeting.ConstVideoMeeting;
import com.oblatix.videotalk.videomeeting.VideoMeetingParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EZVideoMeetingTest {
    /**
     * All callbacks share this list; JUnit creates a fresh test instance for each test method, so
     * every test starts with it empty.
     */
    private final List<String> got = new ArrayList<>();
    private Activity activity;
    private EZVideoMeeting meeting;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        meeting = new EZVideoMeeting(activity);
        // Registered before each test, so enter and exit events land in got next to the log lines.
        meeting.setMsgCallBack(new EZVideoMeetingCallBack() {
            @Override public void onEnterMeeting(int roomId) { got.add("enter " + roomId); }
            @Override public void onExitMeeting() { got.add("exit"); }
        });
        meeting.setLogCallback(msg -> got.add("log " + msg));
    }

    @Test
    public void enterStreamAndExitAMeeting() {
        // Outside a meeting, setRemoteWindow refuses with -1; after enterMeeting the same call
        // returns 0.
        assertEquals(-1, meeting.setRemoteWindow(null, 1, ConstVideoMeeting.StreamState.BIG_STREAM));
        VideoMeetingParam param = new VideoMeetingParam();
        param.roomId = 321;
        meeting.enterMeeting(param);
        meeting.startVideo();
        meeting.startSmallVideo();
        meeting.startAudio(result -> got.add("audio " + result));
        assertEquals(0, meeting.setRemoteWindow(null, 1, ConstVideoMeeting.StreamState.BIG_STREAM));
        // Statistics read as comma-joined key=value pairs, and remoteWindows counts the one window
        // set just above.
        assertEquals("roomId=321,video=true,smallVideo=true,audio=true,screen=false,remoteWindows=1", meeting.getStatistics());
        meeting.stopSmallVideo();
        meeting.exitMeeting();
        // After exitMeeting every flag is false, and roomId and remoteWindows are back to 0.
        assertEquals("roomId=0,video=false,smallVideo=false,audio=false,screen=false,remoteWindows=0", meeting.getStatistics());
        // Each log line comes before its meeting callback, and the exit log still names room 321
        // even though roomId reads 0 afterwards.
        assertEquals(Arrays.asList("log enterMeeting 321", "enter 321", "audio 0", "log exitMeeting 321", "exit"), got);
    }

    @Test
    public void shareScreenStartsAfterTheCaptureIsGranted() {
        meeting.startShareScreen(activity, 9, "screen", result -> got.add("share " + result));
        // The request code passed to startShareScreen must reach startActivityForResult unchanged.
        assertEquals(9, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        meeting.onActivityResult(9, Activity.RESULT_OK, new Intent());
        assertTrue(meeting.getStatistics().contains("screen=true"));
        meeting.stopShareScreen();

        meeting.startShareScreen(activity, 9, "screen", result -> got.add("share " + result));
        // A cancelled capture with null data must give result -1 and leave sharing off.
        meeting.onActivityResult(9, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("share 0", "share -1"), got);
        assertTrue(meeting.getStatistics().contains("screen=false"));
    }
}
