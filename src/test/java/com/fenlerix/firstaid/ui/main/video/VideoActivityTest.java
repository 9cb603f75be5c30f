/*
 * Drives the video call screen from two entries: an incoming call, which the home screen opens
 * after stub.call, and a cabinet call message picked from the message list. Each test checks the
 * UI, the backend's call record and the number of frames of each type the screen sends over the
 * link.
 */
package com.fenlerix.firstaid.ui.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.ui.main.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.videogo.openapi.EZOpenSDK;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VideoActivityTest extends AppTestBase {

    /** Cabinet 102 calls its manager, whose home screen opens the call. */
    private VideoActivity incomingCall() {
        // Places a call from cabinet 102 to user 6. The home screen starts VideoActivity
        // asynchronously, hence the await before openNext.
        String cid = stub.call("6", "102");
        assertTrue(cid != null);
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return openNext(VideoActivity.class);
    }

    /** The backend's record of a video call. */
    private static JsonObject callRecord(String cid) {
        // Searches the first 50 records for the id. If it is not there the test fails, so the
        // method never returns null.
        for (JsonElement e : backend("/api/events/qryUserPunVideo?current=1&size=50")
                .getAsJsonObject("data").getAsJsonArray("records")) {
            if (cid.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no call " + cid);
    }

    private static String duration(VideoActivity a) {
        try {
            // Reads the private duration string by reflection. The formatted value is only
            // compared, never parsed.
            Field f = VideoActivity.class.getDeclaredField("duration");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void answersWithTheSavedTokenThenHangsUpWithTheCallLength() {
        openLinkedHome("fac01");
        VideoActivity a = incomingCall();
        String cid = a.getIntent().getStringExtra("cid");
        assertEquals("stub-ys-access-token", EZOpenSDK.getInstance().getAccessToken());
        assertEquals("102", a.tvVideoName.getText().toString());
        assertEquals(View.VISIBLE, a.tvVideoAnswer.getVisibility());
        // Counts taken before answering, so each check expects exactly one more frame of its type.
        int acks = framesSent("6", 320);
        int hangUps = framesSent("6", 321);

        click(a.tvVideoAnswer);
        await(() -> a.tvVideoAnswer.getVisibility() == View.GONE && framesSent("6", 320) == acks + 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Answering sets the record's status to 1 with answering user 6; hanging up sets status 2
        // and the length.
        assertEquals("1", callRecord(cid).get("status").getAsString());
        assertEquals("6", callRecord(cid).get("answerUserId").getAsString());

        // Moves the main looper clock on by 65 s, so the duration reaches 00:01:05 without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        await(() -> "00:01:05".equals(duration(a)));
        click(a.tvVideoHang);
        assertTrue(a.isFinishing());
        assertEquals("2", callRecord(cid).get("status").getAsString());
        assertEquals("00:01:05", callRecord(cid).get("videoLen").getAsString());
        await(() -> framesSent("6", 321) == hangUps + 1);
    }

    @Test
    public void closesWhenTheRelayAbortsOrEndsTheCall() {
        openLinkedHome("fac01");
        VideoActivity aborted = incomingCall();
        stub.push("6", 321);
        await(aborted::isFinishing);
        // Clears the finished first screen before the second call opens another.
        destroyFinished();

        VideoActivity ended = incomingCall();
        int replies = framesSent("6", 322);
        stub.push("6", 322);
        // Unlike the 321 case, this one also checks that exactly one 322 frame is sent back.
        await(() -> ended.isFinishing() && framesSent("6", 322) == replies + 1);
    }

    @Test
    public void aCabinetCallMessageShowsTheLiveViewWithoutACall() {
        MainActivity home = openLinkedHome("fac01");
        int acks = framesSent("6", 320);
        int hangUps = framesSent("6", 321);
        click(home.findViewById(R.id.relative_mess));
        click(row(openNext().findViewById(R.id.recycler_view), "柜机呼叫"));

        VideoActivity a = openNext(VideoActivity.class);
        assertEquals(1, a.getIntent().getIntExtra("source", -1));
        assertEquals("E22345678", a.getIntent().getStringExtra("serialNo"));
        // Opened from a message with source 1 there is no answer button, and hanging up sends
        // neither 320 nor 321 frames, as the counts taken before show.
        assertEquals(View.GONE, a.tvVideoAnswer.getVisibility());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("102", a.tvVideoName.getText().toString());
        click(a.tvVideoHang);
        assertTrue(a.isFinishing());
        assertEquals(acks, framesSent("6", 320));
        assertEquals(hangUps, framesSent("6", 321));
    }
}
