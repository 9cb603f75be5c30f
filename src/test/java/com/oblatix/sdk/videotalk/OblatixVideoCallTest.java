/*
 * Unit tests drive the one-to-one video call object against the engine it wraps, reading the
 * engine's private fields by reflection to check what each call method handed down. setUp builds a
 * Robolectric activity that holds the local preview view, grants audio and camera permissions,
 * sets an access token and creates the call at 20 fps, so every test starts with a configured
 * engine and a live handler thread. The Events recorder turns each user callback into a short
 * string, and the tests compare whole ordered lists of what reached the SDK user. The base class
 * starts the platform server that supplies addresses and tokens.
 */
package com.oblatix.sdk.videotalk;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.oblatix.mediarecoder.configuration.CameraConfiguration;
import com.oblatix.mediarecoder.configuration.VideoConfiguration;
import com.oblatix.sdk.videotalk.exception.InitRuntimeException;
import com.oblatix.sdk.videotalk.sdk.VideoCallParams;
import com.oblatix.videotalk.EZMessageCallBack;
import com.oblatix.videotalk.EZVideoTalk;
import com.oblatix.videotalk.JNAApi;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OblatixVideoCallTest extends PlatformTestBase {
    private Activity activity;
    private EvcLocalWindowView view;
    /**
     * JUnit creates a fresh test instance for each test, so this recorder starts empty every time.
     */
    private final Events events = new Events();
    private OblatixVideoCall call;
    private EZVideoTalk engine;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new EvcLocalWindowView(activity);
        activity.setContentView(view);
        // Both permissions are granted before the call is built, so the start paths go ahead
        // unless a test revokes them, as aMissingPermissionStopsTheStart does.
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO, CAMERA);
        // A non-empty token lets the platform lookup succeed;
        // callFailsWhenThePlatformGivesNoServer blanks it to force the lookup failure.
        EZOpenSDK.getInstance().setAccessToken("at-1");
        call = new OblatixVideoCall(view, new VideoCallParams(20), events);
        // Tests check what the call did by inspecting the fields this engine instance records, not
        // by observing media.
        engine = get(call, "mEZVideoTalk");
    }

    @Test
    public void constructionConfiguresTheEngineAndRefusesANullViewOrCallback() {
        CameraConfiguration camera = get(engine, "cameraConfiguration");
        VideoConfiguration video = get(engine, "videoConfiguration");
        // Capture runs at the passed 20 fps and 1280x720, while the encoded stream is portrait
        // 360x640 with bitrate bounds of 512*1024 = 524288 and 1024*1024 = 1048576.
        assertEquals(Arrays.asList(20, 1280, 720), Arrays.asList(camera.fps, camera.width, camera.height));
        assertEquals(Arrays.asList(20, 360, 640, 512 * 1024, 1024 * 1024), Arrays.asList(video.fps, video.width, video.height, video.bps, video.maxBps));
        assertTrue(((HandlerThread) get(call, "mHandlerThread")).isAlive());
        // Each lambda passes one null to the two-argument constructor; fail() is reached only if
        // construction returns normally, and both must throw with the init-failure code.
        for (Runnable r : new Runnable[]{() -> new OblatixVideoCall(null, events), () -> new OblatixVideoCall(view, null)}) {
            try {
                r.run();
                fail();
            } catch (InitRuntimeException e) {
                assertEquals(EvcErrorMessage.FAILED_TO_INIT_VIDEO_CALL_OBJECT.code, e.getErrorCode());
            }
        }
    }

    @Test
    public void callTakesTheWatchServerFromThePlatformAndStartsTheEngine() {
        // The watch id comes first and the phone id second; the other id and the self id
        // assertions below show that mapping.
        call.callVideoTalk("watch-1", "phone-1");
        JNAApi.EZ_TALK_PARAM p = get(engine, "param");
        assertEquals(EvcParamValueEnum.EvcOperationEnum.CALL.code, p.m_iCltRole);
        assertEquals(EvcParamValueEnum.EvcClientType.CHILD_WATCH.code, p.m_iOtherCltType);
        // Calling uses the device-side server address, which differs from the one used when
        // answering.
        assertEquals("vtm-device.example:8554", text(p.m_szStsAddr) + ":" + p.m_iStsPort);
        assertEquals(Arrays.asList("test_token", "watch-1", "phone-1"), Arrays.asList(text(p.m_szAuthToken), text(p.m_szOterId), text(p.m_szSelfId)));
        assertEquals(Arrays.asList(512 * 1024, 1024 * 1024), Arrays.asList(p.m_iMinBitrate, p.m_iMaxBitrate));
        // Only non-emptiness is checked because the recording path depends on the environment.
        assertFalse(text(p.m_szFilePath).isEmpty());
        // Only the prefix is checked because the platform assigns the room id.
        assertTrue(events.list.get(0).startsWith("room "));
    }

    @Test
    public void callFailsWhenThePlatformGivesNoServer() {
        EZOpenSDK.getInstance().setAccessToken("");
        call.callVideoTalk("watch-1", "phone-1");
        // codes() strips the description, so only the failure code is compared, and the engine is
        // never given parameters.
        assertEquals(Collections.singletonList("message " + EvcErrorMessage.FAILED_TO_GET_INFO_FROM_PLATFORM.code), codes());
        assertNull(get(engine, "param"));
    }

    @Test
    public void answerJoinsTheRoomAndNeedsARoomId() {
        // Room id 0 is rejected as an invalid parameter before the engine is touched, so param
        // stays null.
        call.answerVideoTalk("watch-1", "phone-1", 0);
        assertEquals(Collections.singletonList("message " + EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code), codes());
        assertNull(get(engine, "param"));

        // Clearing the recorder keeps the rejection message out of the second attempt's expected
        // list.
        events.list.clear();
        call.answerVideoTalk("watch-1", "phone-1", 1234);
        JNAApi.EZ_TALK_PARAM p = get(engine, "param");
        // Answering records role ANSWER, the given room id 1234 and reason 0.
        assertEquals(Arrays.asList(EvcParamValueEnum.EvcOperationEnum.ANSWER.code, 1234, 0), Arrays.asList(p.m_iCltRole, p.m_iRoomId, p.m_iReason));
        assertEquals("vtm.example:8554", text(p.m_szStsAddr) + ":" + p.m_iStsPort);
        // Answering reports a single established event with the encoded size 360x640 and client id
        // 1, and, unlike calling, no room-created event.
        assertEquals(Collections.singletonList("established 360x640 1"), events.list);
    }

    @Test
    public void refuseTellsTheEngineTheRefusalReason() {
        call.refuseVideoTalk("watch-1", "phone-1", 1234);
        JNAApi.EZ_TALK_PARAM p = get(engine, "param");
        // Refusing sends the room id with reason 50101, the same code that onResult turns into a
        // refusal event.
        assertEquals(Arrays.asList(EvcParamValueEnum.EvcOperationEnum.REFUSE.code, 1234, 50101), Arrays.asList(p.m_iCltRole, p.m_iRoomId, p.m_iReason));
    }

    @Test
    public void aMissingPermissionStopsTheStart() {
        shadowOf(activity.getApplication()).denyPermissions(RECORD_AUDIO, CAMERA);
        // With neither permission only the record-audio message appears, so audio is checked
        // before camera; the second attempt has audio but lacks camera and reports the camera
        // message.
        call.answerVideoTalk("watch-1", "phone-1", 1234);
        shadowOf(activity.getApplication()).grantPermissions(RECORD_AUDIO);
        call.answerVideoTalk("watch-1", "phone-1", 1234);
        assertEquals(Arrays.asList("message " + EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.code,
                "message " + EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.code), codes());
        // Neither attempt reaches the engine.
        assertNull(get(engine, "param"));
    }

    @Test
    public void muteSwitchCameraAndLocalAudioReachTheEngine() {
        // mute(true, 3) mutes only remote client 3, stopAudio mutes the local microphone
        // separately, and switchCamera moves off the front camera.
        call.mute(true, 3);
        call.switchCamera();
        call.stopAudio();
        assertEquals(Collections.singleton(3), get(engine, "mutedClients"));
        assertFalse((Boolean) get(engine, "frontCamera"));
        assertTrue((Boolean) get(engine, "localMuted"));
        call.mute(false, 3);
        call.startAudio();
        // Unmuting removes client 3, which leaves an empty set rather than null.
        assertTrue(((Set<?>) get(engine, "mutedClients")).isEmpty());
        assertFalse((Boolean) get(engine, "localMuted"));
    }

    @Test
    public void refreshWindowAndSetDisplayUseTheGivenOrTheCurrentClient() {
        // An explicit id passes straight through; the id-less overload uses the current client,
        // which is -1 before any peer joins.
        call.refreshWindow(5);
        assertEquals(5, (int) get(engine, "refreshedClientId"));
        call.refreshWindow();
        assertEquals(-1, (int) get(engine, "refreshedClientId"));

        Surface surface = new Surface(new SurfaceTexture(0));
        call.setDisplay(surface, 5);
        call.setDisplay(new Surface(new SurfaceTexture(1)));
        // After the id-less call made before any join, the map still holds only client 5's
        // surface.
        assertEquals(Collections.singletonMap(5, surface), get(engine, "displays"));

        JNAApi.BavJoinInfo peer = new JNAApi.BavJoinInfo();
        peer.m_uClientId = 6;
        ((EZMessageCallBack) get(engine, "listener")).onJoinRoom(peer);
        call.refreshWindow();
        assertEquals(6, (int) get(engine, "refreshedClientId"));
        Surface peerSurface = new Surface(new SurfaceTexture(2));
        call.setDisplay(peerSurface);
        assertEquals(peerSurface, ((Map<?, ?>) get(engine, "displays")).get(6));
    }

    @Test
    public void startAndStopVideoShowAndHideTheLocalView() {
        view.setVisibility(View.INVISIBLE);
        // The view is shown at once, but video is switched on only by work posted to the main
        // looper, which idling 300 ms of looper time runs.
        call.startVideo();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse((Boolean) get(engine, "videoOn"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue((Boolean) get(engine, "videoOn"));
        call.stopVideo();
        // Stopping turns video off and hides the view immediately, with no delay.
        assertFalse((Boolean) get(engine, "videoOn"));
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void stopDetachesTheListenerAndReleaseFreesTheEngineAndThread() throws Exception {
        // Answering first gets the engine running, so the stop has an effect to check.
        call.answerVideoTalk("watch-1", "phone-1", 1234);
        assertTrue((Boolean) get(engine, "running"));
        call.stopVideoTalk();
        assertFalse((Boolean) get(engine, "running"));
        // With the listener cleared, later engine callbacks no longer reach the user.
        assertNull(get(engine, "listener"));

        // The thread is held in a local so it can still be joined after release.
        HandlerThread thread = get(call, "mHandlerThread");
        call.release();
        assertTrue((Boolean) get(engine, "released"));
        // Joining for up to 5 s waits for the thread to end; isAlive then shows that release ended
        // it.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void engineEventsAreForwardedExceptJoinUpdateAndStat() {
        // Each engine callback fires once; the expected list shows that join, client update and
        // stat produce no user event, while the rest arrive in order.
        EZMessageCallBack listener = get(engine, "listener");
        listener.onRoomCreated(7);
        listener.onJoinRoom(new JNAApi.BavJoinInfo());
        listener.onClientUpdated(new JNAApi.BavJoinInfo());
        listener.onClientStat(2, 9);
        listener.onFirstFrameDisplayed(640, 480, 2);
        listener.onOtherRefused();
        listener.onOtherHangedUp();
        listener.onOtherNoneAnswered();
        listener.onRcvLucidMsg("hi");
        listener.onBadNet(300);
        listener.onBadNetStatistics(0.5);
        listener.onQuitRoom(7, 2);
        assertEquals(Arrays.asList("room 7", "established 640x480 2", "refused", "hangedUp", "noneAnswered",
                "lucid hi", "badNet 300", "badNetStat 0.5", "quit 7 2"), events.list);
    }

    @Test
    public void resultCodesAreTranslatedFilteredOrRewritten() {
        EZMessageCallBack listener = get(engine, "listener");
        // 50101, 50016 and 50021 each give the matching peer event followed by a message; 30251,
        // 60032, 60001 and 1001 give nothing; unlisted 12345 gives a generic message.
        for (int code : new int[]{50101, 50016, 50021, 30251, 60032, 60001, 1001, 12345}) {
            listener.onResult(code, 0);
        }
        assertEquals(Arrays.asList("refused", "message 50101 对方拒绝接听", "noneAnswered", "message 50016 呼叫超时，对方无应答",
                "hangedUp", "message 50021 对方已离开", "message 12345 未知错误"), events.list);

        events.list.clear();
        // Permission codes are rewritten: 20150 becomes 20153 with the camera-permission text, and
        // 10151 becomes 10152 with the record-audio text.
        listener.onResult(20150, 0);
        listener.onResult(10151, 0);
        // These two are handled on the call's handler thread, so its looper is idled before the
        // list is read.
        shadowOf(((HandlerThread) get(call, "mHandlerThread")).getLooper()).idle();
        assertEquals(Arrays.asList("message 20153 " + EvcErrorMessage.LACK_OF_CAMERA_PERMISSION.desc,
                "message 10152 " + EvcErrorMessage.LACK_OF_RECORD_AUDIO_PERMISSION.desc), events.list);
        // A permission failure also detaches the engine's listener.
        assertNull(get(engine, "listener"));
    }

    private List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (String e : events.list) {
            // The pattern must match from the start, so message entries shrink to "message <code>"
            // while other entries pass through unchanged.
            codes.add(e.replaceAll("^(message -?\\d+).*", "$1"));
        }
        return codes;
    }

    /** Records what reaches the SDK user's callback. */
    static class Events extends EvcMsgCallback {
        /**
         * Synchronized because callbacks can arrive on the call's handler thread while the test
         * thread reads.
         */
        final List<String> list = Collections.synchronizedList(new ArrayList<>());

        @Override public void onMessage(int code, String desc) { list.add("message " + code + " " + desc); }
        @Override public void onRcvLucidMsg(String msg) { list.add("lucid " + msg); }
        @Override public void onRoomCreated(int roomId) { list.add("room " + roomId); }
        @Override public void onCallEstablished(int w, int h, int clientId) { list.add("established " + w + "x" + h + " " + clientId); }
        @Override public void onOtherNoneAnswered() { list.add("noneAnswered"); }
        @Override public void onOtherHangedUp() { list.add("hangedUp"); }
        @Override public void onOtherRefused() { list.add("refused"); }
        @Override public void onQuitRoom(int roomId, int clientId) { list.add("quit " + roomId + " " + clientId); }
        @Override public void onBadNet(int delayTimeMs) { list.add("badNet " + delayTimeMs); }
        /**
         * These three do record entries, so their absence from an expected list shows that the
         * call did not forward them.
         */
        @Override public void onJoinRoom(JNAApi.BavJoinInfo joinInfo) { list.add("join"); }
        @Override public void onClientUpdated(JNAApi.BavJoinInfo joinInfo) { list.add("updated"); }
        @Override public void onClientStat(int clientId, int volume) { list.add("stat"); }
        @Override public void onBadNetStatistics(double lossRate) { list.add("badNetStat " + lossRate); }
    }
}
