/*
 * Drives the home screen for each login role and checks what it shows, where its taps lead and how
 * it reacts to the socket link. Expected figures come from the same getAppMain call the screen
 * makes, per select number, so the checks compare the UI with the backend's answer and not with
 * fixed numbers. Tests that need the link use openLinkedHome, then work it through stub: pushing
 * frames, placing calls and counting the frames sent per user id and type. Reflection reaches into
 * the TCP service to fire an idle event on its Netty channel by hand.
 */
package com.fenlerix.firstaid.ui.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.bean.DataEvent;
import com.fenlerix.firstaid.bean.MainBean;
import com.fenlerix.firstaid.bean.UserInfoBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.ark.detail.ArkDetailActivity;
import com.fenlerix.firstaid.ui.main.ark.mana.ArkManaActivity;
import com.fenlerix.firstaid.ui.main.ark.volunt.ArkVoluntActivity;
import com.fenlerix.firstaid.ui.main.events.today.TodayEventsActivity;
import com.fenlerix.firstaid.ui.main.level.LevelManaActivity;
import com.fenlerix.firstaid.ui.main.mess.MessageActivity;
import com.fenlerix.firstaid.ui.main.order.order.OrderActivity;
import com.fenlerix.firstaid.ui.main.rec.ResRecActivity;
import com.fenlerix.firstaid.ui.main.task.TaskActivity;
import com.fenlerix.firstaid.ui.main.task.TaskMeActivity;
import com.fenlerix.firstaid.ui.main.video.VideoActivity;
import com.fenlerix.firstaid.ui.personal.PersonalSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import io.netty.channel.Channel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

public class MainActivityTest extends AppTestBase {

    /**
     * Collects every ImageButton under topBar and drops any that is not VISIBLE, so buttons hidden
     * for a role are not counted; the index-based clicks in the tile test rely on the order of
     * this list.
     */
    private static List<ImageButton> topBarButtons(MainActivity a) {
        List<ImageButton> found = findAll(a.topBar, ImageButton.class);
        found.removeIf(b -> b.getVisibility() != View.VISIBLE);
        return found;
    }

    private static String orders(String selectNum) {
        // toBlocking().first() waits for the first emission of the Rx call; the result has the
        // same "orderNum/turnover" shape as shown(), so the two strings compare directly.
        MainBean.DataBean d = Api.getDefault(1).getAppMain(selectNum).toBlocking().first().getData();
        return d.getOrderNum() + "/" + d.getTurnover();
    }

    private static String shown(MainActivity a) {
        // Uses the same "/" separator as orders().
        return a.tvOrderNum.getText() + "/" + a.tvBusinessNum.getText();
    }

    /**
     * A cabinet manager (fac01) sees neither the admin nor the volunteer panel, but does see the
     * cabinet list. Tapping the first row passes that cabinet's id, name, address, coordinates and
     * the user bean to ArkDetailActivity with source 1.
     */
    @Test
    public void cabinetManagerSeesFiguresCabinetsAndNewestMessageAndATapOpensTheCabinet() {
        MainActivity a = openHome("fac01");
        assertEquals("机柜管理员", a.tvPosition.getText().toString());
        assertEquals("138****0001", a.tvName.getText().toString());
        assertEquals(View.GONE, a.linearAdmin.getVisibility());
        assertEquals(View.GONE, a.linearVolunt.getVisibility());
        assertEquals(View.VISIBLE, a.tvFac.getVisibility());
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals("2", a.tvArkNum.getText().toString());
        assertEquals("AED被取用", a.tvMessage.getText().toString());
        // Loading the home screen also stores the avatar URL and the AccessToken that
        // VideoActivityTest later finds in EZOpenSDK.
        EasySP sp = EasySP.init(app());
        assertEquals("http://www.avatar-host.example/files/file/avatar_6.png", sp.getString("url"));
        assertEquals("stub-ys-access-token", sp.getString("AccessToken"));

        assertEquals(2, rowCount(a.recyclerView));
        click(row(a.recyclerView, 0));
        Intent detail = nextStarted(ArkDetailActivity.class);
        assertEquals(1, detail.getIntExtra("source", 0));
        assertEquals("101", detail.getStringExtra("cadId"));
        assertEquals("人民广场急救柜", detail.getStringExtra("cabName"));
        assertEquals("上海市黄浦区人民大道200号", detail.getStringExtra("address"));
        // 0 is the default when an extra is missing, so a missing coordinate fails within the 1e-9
        // delta.
        assertEquals(121.4737, detail.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(31.2304, detail.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("周杰", ((UserInfoBean) detail.getSerializableExtra("UserInfoBean")).getUserName());
    }

    @Test
    public void theThreeSwitchesShowTheFiguresOfTodayThisMonthAndAll() {
        MainActivity a = openHome("fac01");
        // Guards against a pass that proves nothing: if today's and all-time figures were equal,
        // the switch checks below could not tell the tabs apart.
        assertNotEquals(orders("0"), orders("2"));
        assertEquals(orders("0"), shown(a));
        // tvTimeMonth maps to select number 1, tvTimeAll to 2 and tvTimeToday back to 0; each
        // click must bring the shown figures in line before the next check.
        click(a.tvTimeMonth);
        assertEquals(orders("1"), shown(a));
        click(a.tvTimeAll);
        assertEquals(orders("2"), shown(a));
        click(a.tvTimeToday);
        assertEquals(orders("0"), shown(a));
    }

    @Test
    public void volunteerSeesTheVolunteerPanelAndNoTopBarButtons() {
        // A volunteer gets the volunteer panel, relabelled time tabs, the cabinet count in
        // tvManaMe and no visible top bar buttons.
        MainActivity a = openHome("vol01");
        assertEquals("志愿者", a.tvPosition.getText().toString());
        assertEquals(View.VISIBLE, a.linearVolunt.getVisibility());
        assertEquals(View.GONE, a.linearAdmin.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.linearArk.getVisibility());
        assertEquals("今日收益", a.tvTimeToday.getText().toString());
        assertEquals("总收益", a.tvTimeAll.getText().toString());
        // The expected value is getCabNum from the today ("0") query, joined with "" so it
        // compares as text.
        assertEquals(Api.getDefault(1).getAppMain("0").toBlocking().first().getData().getCabNum() + "",
                a.tvManaMe.getText().toString());
        assertTrue(topBarButtons(a).isEmpty());
    }

    @Test
    public void adminRolesSeeTheirTitleAndTheAdminPanel() {
        String[][] roles = {{"admin01", "超级管理员"}, {"prov01", "省级管理员"}, {"city01", "市级管理员"},
                {"area01", "区级管理员"}, {"town01", "镇/村级管理员"}};
        // Each role opens a fresh home screen. All five share the admin layout and the plain 今日
        // label, unlike the volunteer's 今日收益.
        for (String[] role : roles) {
            MainActivity a = openHome(role[0]);
            assertEquals(role[1], a.tvPosition.getText().toString());
            assertEquals(View.VISIBLE, a.linearAdmin.getVisibility());
            assertEquals(View.GONE, a.linearVolunt.getVisibility());
            assertEquals(View.GONE, a.recyclerView.getVisibility());
            assertEquals(View.VISIBLE, a.linearArk.getVisibility());
            assertEquals("今日", a.tvTimeToday.getText().toString());
        }
    }

    @Test
    public void tilesAndTopBarButtonsOpenTheirScreens() {
        MainActivity a = openHome("admin01");
        click(a.relativeLevel);
        nextStarted(LevelManaActivity.class);
        click(a.relativeMana);
        nextStarted(ArkManaActivity.class);
        click(a.relativeTask);
        nextStarted(TaskMeActivity.class);
        // Choosing the month tab first shows that OrderActivity receives the current select
        // number, 1, as selectNum.
        click(a.tvTimeMonth);
        click(a.relativeOrder);
        Intent order = nextStarted(OrderActivity.class);
        assertEquals(1, order.getIntExtra("selectNum", -1));
        click(a.relativeManaMe);
        nextStarted(ArkVoluntActivity.class);
        click(a.relativeMess);
        nextStarted(MessageActivity.class);
        click(a.ivHead);
        nextStarted(PersonalSetActivity.class);

        // An admin has three visible top bar buttons. In list order they open events (source 1),
        // resource records and tasks.
        List<ImageButton> buttons = topBarButtons(a);
        assertEquals(3, buttons.size());
        click(buttons.get(0));
        Intent publish = nextStarted(TodayEventsActivity.class);
        assertEquals(1, publish.getIntExtra("source", 0));
        click(buttons.get(1));
        nextStarted(ResRecActivity.class);
        click(buttons.get(2));
        nextStarted(TaskActivity.class);
    }

    /**
     * Logs in, then overwrites the saved token with "expired" before home("fac") loads. The reply
     * to that token makes the screen blank token, phone, roleNo and loginNo and start
     * LoginActivity.
     */
    @Test
    public void anExpiredSessionIsClearedAndOpensLogin() {
        login("fac01");
        EasySP.init(app()).putString("token", "expired");
        home("fac");
        EasySP sp = EasySP.init(app());
        assertEquals("", sp.getString("token"));
        assertEquals("", sp.getString("phone"));
        assertEquals("", sp.getString("roleNo"));
        assertEquals("", sp.getString("loginNo"));
        nextStarted(LoginActivity.class);
    }

    @Test
    public void pushAliasIsTheUserIdAndIsPostedToTheBackend() {
        openHome("fac01");
        // Opening home is enough for the user id, 6, to reach the backend's user info as jPushId.
        assertEquals("6", backend("/api/user/getUserInfo").getAsJsonObject("userInfo").get("jPushId").getAsString());
    }

    @Test
    public void linkLogsInWithTheUserIdSendsHeartbeatsAndACallOpensTheVideoScreen() throws Exception {
        openLinkedHome("fac01");
        // The link logs in under the user id 6, not the login name fac01.
        assertTrue(stub.registered("6"));

        // the heartbeat goes out when the link has been idle for 180 s
        Field f = tcpService().getClass().getDeclaredField("mNettyTcpClient");
        // The private fields mNettyTcpClient and channel are read by reflection. Their names must
        // match the service's, or getDeclaredField throws.
        f.setAccessible(true);
        Object client = f.get(tcpService());
        Field c = client.getClass().getDeclaredField("channel");
        c.setAccessible(true);
        Channel channel = (Channel) c.get(client);
        assertEquals(180_000, channel.pipeline().get(IdleStateHandler.class).getWriterIdleTimeInMillis());
        // Counts the type-302 frames sent for user 6 before WRITER_IDLE is fired by hand, so the
        // test need not wait 180 s; await then polls until one more is counted.
        int beats = framesSent("6", 302);
        channel.pipeline().fireUserEventTriggered(IdleStateEvent.WRITER_IDLE_STATE_EVENT);
        await(() -> framesSent("6", 302) > beats);

        // stub.call returns the call id. The home screen starts VideoActivity in answer to the
        // incoming frame, which arrives asynchronously, hence the await.
        String cid = stub.call("6", "102");
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent video = nextStarted(VideoActivity.class);
        // source is 0 for a call opened from the link, against 1 when the video screen is opened
        // from a message in VideoActivityTest.
        assertEquals(0, video.getIntExtra("source", -1));
        assertEquals("102", video.getStringExtra("id"));
        assertEquals("E22345678", video.getStringExtra("serialNo"));
        assertEquals("BCDEFG", video.getStringExtra("code"));
        assertEquals(cid, video.getStringExtra("cid"));
    }

    @Test
    public void framesOfOtherMessageTypesOpenNothing() {
        // Frames of types 321 and 322 sent to the home screen still reach LiveEventBus as
        // DataEvents, but they start no activity.
        openLinkedHome("fac01");
        List<String> frames = new ArrayList<>();
        Observer<DataEvent> seen = e -> {
            if (e.getData() != null) frames.add(e.getData());
        };
        // observeForever has no lifecycle owner, so the finally block must remove the observer, or
        // it would keep adding to frames in later tests.
        LiveEventBus.get(DataEvent.class).observeForever(seen);
        try {
            stub.push("6", 321);
            // Waiting for each frame before pushing the next keeps the count exact: 1 after the
            // first push, 2 after the second.
            await(() -> frames.size() == 1);
            stub.push("6", 322);
            await(() -> frames.size() == 2);
            // Checked only after both frames were seen, so a start caused by either of them could
            // not be missed.
            assertNull(nextStarted());
        } finally {
            LiveEventBus.get(DataEvent.class).removeObserver(seen);
        }
    }
}
