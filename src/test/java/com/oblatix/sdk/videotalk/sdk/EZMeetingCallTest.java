/*
 * Tests drive the meeting wrapper against the platform server: setUp builds a preview view, sets
 * an access token and creates a meeting with a recorder callback, a shared parameter object and
 * default video settings. Meeting operations finish asynchronously, so the tests poll the recorded
 * callback list with waitFor before asserting. Results are read from param, which the meeting
 * fills, and from the engine's private fields. Room creation and recording are also exercised
 * directly through the platform's room-info manager and the meeting's recording calls.
 */
package com.oblatix.sdk.videotalk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.oblatix.sdk.videotalk.EvcLocalWindowView;
import com.oblatix.sdk.videotalk.EvcParam;
import com.oblatix.sdk.videotalk.EvcParamValueEnum;
import com.oblatix.sdk.videotalk.PlatformTestBase;
import com.oblatix.sdk.videotalk.common.ServerInfoManager;
import com.oblatix.videotalk.EZMessageCallBack;
import com.oblatix.videotalk.EZVideoTalk;
import com.oblatix.videotalk.JNAApi;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

public class EZMeetingCallTest extends PlatformTestBase {
    private final Calls calls = new Calls();
    /**
     * The meeting fills this object, so tests read the room id, operation, client types and ids
     * from it afterwards.
     */
    private final EvcParam param = new EvcParam();
    private EvcLocalWindowView view;
    private EZMeetingCall meeting;
    private EZVideoTalk engine;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new EvcLocalWindowView(activity);
        EZOpenSDK.getInstance().setAccessToken("at-1");
        meeting = new EZMeetingCall(view, "alice", true, true, calls, param, new VideoCallParams());
        engine = get(meeting, "mEZVideoTalk");
    }

    @Test
    public void createMeetingOpensARoomOnThePlatformAndQuitEndsIt() {
        assertFalse(meeting.isTalking());
        // The room-created callback carries the platform's room id, client id 1 and the custom id
        // passed here.
        meeting.createMeeting("123456", "c-1", "8");
        waitFor(() -> !calls.list.isEmpty());
        assertEquals(Collections.singletonList("room " + param.roomId + " 1 c-1"), calls.list);
        assertTrue(meeting.isTalking());
        assertEquals(Arrays.asList(EvcParamValueEnum.EvcStreamType.MEETING_TALK, EvcParamValueEnum.EvcClientType.MEETING_APP, EvcParamValueEnum.EvcAuthType.ROOM_PASSWORD),
                Arrays.asList(param.streamType, param.otherClientType, param.authType));
        JNAApi.EZ_TALK_PARAM p = get(engine, "param");
        // A meeting sets both the stream server and the conference server, a stream token, the
        // username as self id, and the password.
        assertEquals(Arrays.asList("vtm.example:8554", "vc.example:8666", "stream-at-1", "alice", "123456"),
                Arrays.asList(text(p.m_szStsAddr) + ":" + p.m_iStsPort, text(p.m_szVcAddr) + ":" + p.m_iVcPort,
                        text(p.m_szAuthToken), text(p.m_szSelfId), text(p.m_szPassword)));

        meeting.quitMeeting();
        // Quitting is asynchronous, so the test waits for isTalking to turn false before checking
        // that the engine was released.
        waitFor(() -> !meeting.isTalking());
        assertTrue((Boolean) get(engine, "released"));
    }

    @Test
    public void meetingEventsReachTheCallback() {
        // A null password and a null last argument are accepted.
        meeting.createMeeting(null, "c-5", null);
        waitFor(() -> !calls.list.isEmpty());
        // Cleared so only the fired callbacks' results remain.
        calls.list.clear();
        EZMessageCallBack listener = get(engine, "listener");
        JNAApi.BavJoinInfo bob = new JNAApi.BavJoinInfo();
        listener.onJoinRoom(bob);
        listener.onClientUpdated(bob);
        listener.onClientStat(2, 40);
        listener.onOtherRefused();
        listener.onBadNet(500);
        listener.onResult(50201, 0);
        listener.onQuitRoom(param.roomId, 2);
        // Join gains the meeting's custom id, refusal is dropped, result 50201 becomes onError
        // with its description, and quit arrives last.
        assertEquals(Arrays.asList("join c-5", "updated", "stat 2", "badNet 500", "error 50201 对方已挂断", "quit " + param.roomId), calls.list);
    }

    @Test
    public void createMeetingWithDeviceCallsTheDeviceIn() {
        // The device id dev-9 and channel 2 land in param together with the device client type,
        // device-token auth and the main stream.
        meeting.createMeetingWithDevice("dev-9", 2, null, "c-2", "4");
        waitFor(() -> !calls.list.isEmpty());
        assertEquals(Arrays.asList("dev-9", 2, EvcParamValueEnum.EvcClientType.MEETING_DEVICE, EvcParamValueEnum.EvcAuthType.DEVICE_TOKEN, EvcParamValueEnum.EvcDevStreamType.MAIN_STREAM),
                Arrays.asList(param.otherId, param.otherChannelId, param.otherClientType, param.authType, param.devStreamType));
        assertTrue(calls.list.get(0).startsWith("room "));
    }

    @Test
    public void joinMeetingEntersTheRoomWithItsPassword() throws Exception {
        // The room is made through the platform's info manager with password pw, so joinMeeting
        // has an existing room to enter.
        int roomId = ServerInfoManager.getInstance().genRoomInfoByPassword("pw", "c-3", "8").conferenceInfos.roomId;
        meeting.joinMeeting(roomId, "pw", "c-3");
        waitFor(() -> !calls.list.isEmpty());
        assertEquals(Collections.singletonList("frame 360x640 3"), calls.list);
        // Joining is recorded as ANSWER on that room with client id 2.
        assertEquals(Arrays.asList(EvcParamValueEnum.EvcOperationEnum.ANSWER, roomId, 2), Arrays.asList(param.operation, param.roomId, param.clientId));
        assertTrue(meeting.isTalking());
    }

    @Test
    public void aPlatformRefusalReachesOnErrorAndQuits() {
        // Room 999999 was never created, so the platform's refusal code reaches onError and the
        // meeting quits, releasing the engine without ever setting its parameters.
        meeting.joinMeeting(999999, "pw", "c-3");
        waitFor(() -> !calls.list.isEmpty());
        assertEquals(Collections.singletonList("error 60019 会议不存在"), calls.list);
        waitFor(() -> get(engine, "released"));
        assertNull(get(engine, "param"));
    }

    @Test
    public void aSetupFailureOutsideThePlatformReachesOnErrorOnceAndQuits() throws Exception {
        // new char[65] holds NUL chars, and each is replaced by 'a', giving a 65-character name
        // that makes parameter setup fail.
        meeting.setUsername(new String(new char[65]).replace((char) 0, 'a'));
        meeting.createMeeting(null, "c-6", null);
        waitFor(() -> !calls.list.isEmpty());
        waitFor(() -> !meeting.isTalking());
        // The half-second pause after quitting gives any second report time to arrive, so the
        // single-entry assertion shows the error is reported only once.
        Thread.sleep(500);
        assertEquals(Collections.singletonList("error " + EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.code + " "
                + EvcErrorMessage.INVALID_VIDEO_CALL_PARAM.desc), calls.list);
        assertTrue((Boolean) get(engine, "released"));
    }

    @Test
    public void showJoinUserKeepsTheUsersSurfaceAndLeaveRoomDropsIt() {
        TextureView textureView = new TextureView(view.getContext());
        meeting.showJoinUser(textureView, 5);
        // Firing the listener by hand makes the surface ready; the meeting then puts the same
        // surface object in its own map and in the engine.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        Map<Integer, ?> displays = get(engine, "displays");
        assertSame(meeting.getSurfaceMap().get(5), displays.get(5));
        // displays is the engine's own map, so the earlier reference sees that leaveRoom removed
        // client 5 from both maps.
        meeting.leaveRoom(5);
        assertTrue(meeting.getSurfaceMap().isEmpty());
        assertNull(displays.get(5));
    }

    @Test
    public void cameraAndMicSwitchesReachTheEngine() {
        // Disabling the camera hides the preview and stops video, disabling the mic mutes locally,
        // and re-enabling reverses both at once.
        meeting.enableCamera(false);
        meeting.enableMic(false);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertFalse((Boolean) get(engine, "videoOn"));
        assertTrue((Boolean) get(engine, "localMuted"));
        meeting.enableCamera(true);
        meeting.enableMic(true);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue((Boolean) get(engine, "videoOn"));
        assertFalse((Boolean) get(engine, "localMuted"));
    }

    @Test
    public void recordingIsStartedStoppedAndFoundThroughThePlatform() throws Exception {
        int roomId = ServerInfoManager.getInstance().genRoomInfoByPassword(null, "c-4", null).conferenceInfos.roomId;
        // createProject returns JSON text that includes the project id.
        assertTrue(meeting.createProject("at-1", "p-1", "drill").contains("\"projectId\":\"p-1\""));
        meeting.startConRecord("at-1", roomId, "1,2", "p-1", "f-1", "c-4");
        meeting.stopConRecord("at-1", roomId, "c-4");
        // The record started with streams 1,2 into project p-1, file f-1, is found by project and
        // file and shows state stopped.
        String found = meeting.searchConRecord("at-1", "p-1", "f-1");
        assertTrue(found, found.contains("\"roomId\":" + roomId) && found.contains("\"state\":\"stopped\""));
        try {
            // With the unknown project p-x the platform rejects the start with BaseException code
            // 60030.
            meeting.startConRecord("at-1", roomId, "1", "p-x", "f-1", "c-4");
            fail();
        } catch (BaseException e) {
            assertEquals(60030, e.getErrorCode());
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls against a 60 s wall-clock limit, yielding rather than sleeping so callbacks on
        // other threads run soon; on timeout, fail ends the test.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.yield();
        }
    }

    /** Records what reaches the meeting user's callback. */
    static class Calls implements EZMeetingCall.CallBack {
        /**
         * Synchronized because meeting callbacks arrive on other threads while waitFor reads the
         * list.
         */
        final List<String> list = Collections.synchronizedList(new ArrayList<>());

        @Override public void onRoomCreated(int roomId, int clientId, String customId) { list.add("room " + roomId + " " + clientId + " " + customId); }
        @Override public void onFirstFrameDisplayed(int width, int height, int clientId) { list.add("frame " + width + "x" + height + " " + clientId); }
        @Override public void onJoinRoom(JNAApi.BavJoinInfo joinInfo, String customId) { list.add("join " + customId); }
        @Override public void onQuitRoom(int roomId, int clientId) { list.add("quit " + roomId); }
        @Override public void onClientStat(int clientId, int volume) { list.add("stat " + clientId); }
        @Override public void onClientUpdated(JNAApi.BavJoinInfo bavJoinInfo) { list.add("updated"); }
        @Override public void onBadNet(int delayTimeMs) { list.add("badNet " + delayTimeMs); }
        @Override public void onError(int code, String message) { list.add("error " + code + " " + message); }
    }
}
