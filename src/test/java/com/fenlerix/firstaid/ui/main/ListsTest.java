package com.fenlerix.firstaid.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.ui.main.equip.AedDetailActivity;
import com.fenlerix.firstaid.ui.main.equip.EquipDetailActivity;
import com.fenlerix.firstaid.ui.main.level.LevelManaActivity;
import com.fenlerix.firstaid.ui.main.main.MainActivity;
import com.fenlerix.firstaid.ui.main.mess.MessageActivity;
import com.fenlerix.firstaid.ui.main.order.OrderDetailActivity;
import com.fenlerix.firstaid.ui.main.order.order.OrderActivity;
import com.fenlerix.firstaid.ui.main.rec.ResRecActivity;
import com.fenlerix.firstaid.ui.main.video.VideoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Messages, orders, agency levels and video-call records, against the backend stand-in. */
public class ListsTest extends AppTestBase {

    /** Cabinet 102 calls fac01 n times: each call leaves a message and a video-call record. */
    private MainActivity afterCalls(int n) {
        // Each call must open a screen before the next one is placed, so the calls are handled one
        // at a time. 6 is fac01's user id and 102 the calling cabinet.
        MainActivity home = openLinkedHome("fac01");
        for (int i = 0; i < n; i++) {
            stub.call("6", "102");
            await(() -> nextStarted() != null);
        }
        return home;
    }

    @Test
    public void messagesOpenTheUseRecordOrTheCabinetsLiveViewByKind() {
        login("fac01");
        Activity a = open(MessageActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // fac01 starts with four messages, one of each kind tried below.
        assertEquals(4, rowCount(list));
        View aed = row(list, "AED被取用");
        assertEquals("人民广场急救柜的AED除颤仪已被取出，请关注归还", text(aed, R.id.mess_item_connect));
        assertEquals(View.VISIBLE, aed.findViewById(R.id.mess_item_detail).getVisibility());
        // The cabinet-call row hides the detail view, even though tapping it opens the live view.
        assertEquals(View.GONE, row(list, "柜机呼叫").findViewById(R.id.mess_item_detail).getVisibility());

        // an AED taken (state 2): its use record on the AED screen
        click(aed);
        Intent i = nextStarted(AedDetailActivity.class);
        assertEquals("402", i.getStringExtra("aidId"));
        assertEquals("AED", i.getStringExtra("title"));
        // other equipment returned (state 3): the equipment screen
        click(row(list, "轮椅已归还"));
        i = nextStarted(EquipDetailActivity.class);
        assertEquals("403", i.getStringExtra("aidId"));
        assertEquals("轮椅", i.getStringExtra("title"));
        // a cabinet call (state 4): that cabinet's camera, live (source 1)
        click(row(list, "柜机呼叫"));
        i = nextStarted(VideoActivity.class);
        assertEquals("102", i.getStringExtra("id"));
        assertEquals("E22345678", i.getStringExtra("serialNo"));
        assertEquals("BCDEFG", i.getStringExtra("code"));
        assertEquals(1, i.getIntExtra("source", -1));
        // a notice (state 1) opens nothing
        click(row(list, "系统通知"));
        assertNull(nextStarted());
    }

    @Test
    public void messagesLoadTenAtATime() {
        // 11 calls plus the 4 seeded messages make 15: a first page of 10, then 5 on the next.
        MainActivity home = afterCalls(11);
        click(home.findViewById(R.id.relative_mess));
        Activity a = openNext(MessageActivity.class);
        View refresh = a.findViewById(R.id.refreshLayout);
        assertEquals(10, rowCount(a, R.id.recycler_view));
        pull(refresh, -300);
        assertEquals(15, rowCount(a, R.id.recycler_view));
        // Refreshing drops the second page and shows only the first 10 again.
        pull(refresh, 300);
        assertEquals(10, rowCount(a, R.id.recycler_view));
    }

    @Test
    public void messagesAskForNoPageAfterTheLastOne() {
        afterCalls(11);
        Activity a = open(MessageActivity.class);
        View refresh = a.findViewById(R.id.refreshLayout);
        pull(refresh, -300);
        assertEquals(15, rowCount(a, R.id.recycler_view));
        ShadowToast.reset();
        // The second page held 5, fewer than 10, so it was the last. The armed failure would leave
        // a toast if any request went out.
        stub.failNext("/api/base/qryUserMsgInfo", 1);
        pull(refresh, -300);
        assertNull("no request", toast());
    }

    /** A refresh that fails on the way, then one answered with an error code, then one more: each asks and is shown. */
    private static void refreshFailing(Activity a, String path) {
        // Each code is passed to failNext as given. Every pull must still show the toast, which
        // proves a refresh after a failure sends its request again.
        for (int code : new int[]{500, 1, 500}) {
            ShadowToast.reset();
            stub.failNext(path, code);
            pull(a.findViewById(R.id.refreshLayout), 300);
            assertEquals(a.getLocalClassName() + " " + code, "failed as asked", toast());
        }
    }

    @Test
    public void callRecordsAndOrdersShowAFailedRefreshAndThePullAfterItAsksAgain() {
        login("fac01");
        refreshFailing(open(ResRecActivity.class), "/api/events/qryUserPunVideo");
        // selectNum picks the period; the counts below show 0 giving today's orders and 2 giving
        // all of them.
        refreshFailing(open(OrderActivity.class, new Intent(app(), OrderActivity.class).putExtra("selectNum", 2)),
                "/api/order/qryWxOrderRecordAll");
    }

    @Test
    public void callRecordsLoadTenAtATime() {
        afterCalls(11);
        Activity a = open(ResRecActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(10, rowCount(list));
        pull(a.findViewById(R.id.refreshLayout), -300);
        // 11 calls plus 2 seeded records give 13. One seeded record is then found by its duration
        // label, with its cabinet's name.
        assertEquals(13, rowCount(list));
        View seeded = row(list, "视频通话 00:02:15");
        assertEquals("人民广场急救柜", text(seeded, R.id.tv_ark_name));
    }

    @Test
    public void ordersOfThePeriodAreSearchedAndOpenTheirGoods() {
        login("fac01");
        Activity today = open(OrderActivity.class, new Intent(app(), OrderActivity.class).putExtra("selectNum", 0));
        assertEquals("today's paid orders only", 1, rowCount(today, R.id.recycler_view));

        Activity all = open(OrderActivity.class, new Intent(app(), OrderActivity.class).putExtra("selectNum", 2));
        assertEquals(3, rowCount(all, R.id.recycler_view));
        EditText search = all.findViewById(R.id.edit_order);
        // The spaces around the term must not stop the single match.
        search.setText(" 碘伏 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // settle lets the search request finish before the rows are read.
        settle();
        View row = rows(all.findViewById(R.id.recycler_view)).get(0);
        assertEquals(1, rowCount(all, R.id.recycler_view));
        assertEquals("订单号 WX2023000003", text(row, R.id.tv_order_num));
        assertEquals("碘伏棉签", text(row, R.id.tv_order_name));
        assertEquals("已支付", text(row, R.id.tv_order_type));

        click(row);
        Activity d = openNext(OrderDetailActivity.class);
        View v = d.getWindow().getDecorView();
        assertEquals("购买人：顾客丙", text(v, R.id.tv_detail_name));
        assertEquals("FA20230002", text(v, R.id.tv_detail_no));
        assertEquals("刷脸支付", text(v, R.id.tv_detail_pay));
        assertEquals("￥8.00", text(v, R.id.tv_detail_all));
        View goods = rows(d.findViewById(R.id.recycler_detail)).get(0);
        assertEquals("碘伏棉签", text(goods, R.id.tv_order_name));
        assertEquals("x1", text(goods, R.id.tv_order_n));

        // The order screen stays alive under the detail screen, so clearing the search there
        // brings back all three orders.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("an empty search shows all again", 3, rowCount(all, R.id.recycler_view));
    }

    @Test
    public void managersBelowAreGroupedByRole() {
        login("admin01");
        Activity a = open(LevelManaActivity.class);
        // Levels load asynchronously, so the test waits until all five role groups are shown.
        await(() -> rowCount(a, R.id.recycler_view) == 5);
        List<String> shown = new ArrayList<>();
        for (View v : rows(a.findViewById(R.id.recycler_view))) {
            ViewGroup labels = v.findViewById(R.id.labels_view);
            // Each row reads as the role name, a colon, then its managers' labels in order, so the
            // comparison checks grouping and order together.
            StringBuilder names = new StringBuilder(text(v, R.id.tv_level_name) + ":");
            for (int i = 0; i < labels.getChildCount(); i++) {
                names.append(' ').append(((TextView) labels.getChildAt(i)).getText());
            }
            shown.add(names.toString());
        }
        assertEquals(Arrays.asList("省级管理员: 李华", "市级管理员: 王强", "区级管理员: 赵敏", "镇/村管理员: 孙磊",
                "柜机管理员: 周杰 郑涛"), shown);
    }
}
