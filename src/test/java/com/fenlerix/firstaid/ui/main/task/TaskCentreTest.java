/*
 * Exercises the task centre's two pages, the publishing screen and the volunteer's own task list,
 * switching accounts with login() between steps. fac01 and admin01 send tasks and list volunteers;
 * vol01 then sees the same tasks from the receiving side, so several tests check both ends of one
 * record. Backend state is changed or read directly through Api calls when a test needs more rows
 * or wants to see what was stored. stub.failNext makes the next requests to a path fail with a
 * code such as 1 or 500, which drives the error branches of loading, refreshing and publishing.
 */
package com.fenlerix.firstaid.ui.main.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.bean.TaskBean;
import com.fenlerix.firstaid.bean.VoluntBean;
import com.fenlerix.firstaid.ui.fragment.volunt.VoluntFragement;
import com.fenlerix.firstaid.ui.main.publish.PublishActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.mikaelzero.mojito.MojitoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Task centre (tasks sent, volunteers), publishing a task, a volunteer's own tasks, against the stand-in. */
public class TaskCentreTest extends AppTestBase {

    /** The tasks page and the volunteers page of the task centre. */
    private static View page(TaskActivity a, int index) {
        // The index follows the fragment manager's list, which this helper takes to match the tab
        // order (0 tasks, 1 volunteers); getView is null until the fragment has built its view.
        return a.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Posts a task from the logged-in manager to a volunteer, as PublishActivity does. */
    private static void addTask(String userId, String des) {
        Map<String, Object> m = new HashMap<>();
        // userId is sent as a Long parsed from the caller's string, and taskUrl is always the same
        // relative path.
        m.put("userId", Long.valueOf(userId));
        m.put("taskDes", des);
        m.put("taskUrl", "/files/file/task_1101.jpg");
        // A non-zero code fails the calling test during its setup.
        assertEquals(0, Api.getDefault(1).addVolunteerTask(m).toBlocking().first().getCode().intValue());
    }

    @Test
    public void taskCentreSwitchesBetweenTasksAndVolunteersByTabAndBySwipe() {
        login("fac01");
        TaskActivity a = open(TaskActivity.class);
        ViewPager vp = a.findViewById(R.id.view_page);
        View tabs = a.findViewById(R.id.magic_indicator);
        // The pager starts on the tasks page, item 0.
        assertEquals(0, vp.getCurrentItem());
        click(findText(tabs, "志愿者"));
        assertEquals(1, vp.getCurrentItem());
        // The selected tab's text turns #084C8F. It is checked on 志愿者 after the tap and on 任务
        // after swiping back, so the indicator follows swipes as well as taps.
        assertEquals(Color.parseColor("#084C8F"), findText(tabs, "志愿者").getCurrentTextColor());
        // A positive horizontal drag goes back to page 0; a negative one, started further right,
        // moves forward to page 1.
        drag(vp, 100, 300, 500, 0);
        assertEquals(0, vp.getCurrentItem());
        assertEquals(Color.parseColor("#084C8F"), findText(tabs, "任务").getCurrentTextColor());
        drag(vp, 600, 300, -500, 0);
        assertEquals(1, vp.getCurrentItem());
    }

    /**
     * fac01's current list holds two sent tasks: a waiting one (待接受) that can be undone, and one
     * to do (待完成) whose undo view is INVISIBLE, not GONE.
     */
    @Test
    public void sentTasksShowTheirStatusTheirPicturesOpenTheViewerAndARefusedOneShowsItsReason() {
        login("fac01");
        TaskActivity a = open(TaskActivity.class);
        RecyclerView list = page(a, 0).findViewById(R.id.recycler_view);
        assertEquals(2, rowCount(list));
        View waiting = row(list, "请检查人民广场急救柜的AED电量并拍照");
        assertEquals("吴芳", text(waiting, R.id.tv_task_name));
        assertEquals("待接受", text(waiting, R.id.tv_task_type));
        assertEquals("撤销任务", text(waiting, R.id.tv_task_undo));
        View todo = row(list, "补充火车站急救柜的碘伏棉签");
        assertEquals("待完成", text(todo, R.id.tv_task_type));
        assertEquals(View.INVISIBLE, todo.findViewById(R.id.tv_task_undo).getVisibility());

        RecyclerView pics = todo.findViewById(R.id.recycler_item);
        // The viewer gets an absolute URL, so the relative taskUrl is joined with the file host
        // before it is shown.
        click(pics.getChildAt(0));
        Intent viewer = nextStarted(MojitoActivity.class);
        assertEquals("[http://www.taskserver.example/files/file/task_1102.jpg]",
                viewer.getStringArrayListExtra("mojito_urls").toString());

        // The 历史任务 tab reloads the same RecyclerView in place, so list now counts the history
        // rows.
        click(findText(page(a, 0).findViewById(R.id.magic_indicator), "历史任务"));
        assertEquals(2, rowCount(list));
        assertEquals("已完成", text(row(list, "清洁人民广场急救柜柜门"), R.id.tv_task_type));
        View refused = row(list, "参加急救培训");
        assertEquals("已拒绝", text(refused, R.id.tv_task_type));
        // For a refused task, the undo view opens a dialog that shows the refusal reason.
        click(refused.findViewById(R.id.tv_task_undo));
        Dialog reason = ShadowDialog.getLatestDialog();
        assertNotNull(findText(reason.getWindow().getDecorView(), "当天不在本地"));
    }

    @Test
    public void aTaskSentWithoutPicturesShowsNoPictureCellsToTheManagerOrTheVolunteer() {
        login("fac01");
        Map<String, Object> m = new HashMap<>();
        // Here the task is sent with no taskUrl key at all. Both the manager's row and the
        // volunteer's row must then have no picture cells, so neither side builds a cell from the
        // missing value.
        m.put("userId", 7L);
        m.put("taskDes", "无图任务");
        assertEquals(0, Api.getDefault(1).addVolunteerTask(m).toBlocking().first().getCode().intValue());
        TaskActivity a = open(TaskActivity.class);
        assertEquals(0, rowCount(row(page(a, 0).findViewById(R.id.recycler_view), "无图任务").findViewById(R.id.recycler_item)));
        login("vol01");
        TaskMeActivity mine = open(TaskMeActivity.class);
        assertEquals(0, rowCount(row(mine.findViewById(R.id.recycler_view), "无图任务").findViewById(R.id.recycler_item)));
    }

    @Test
    public void aWaitingTaskIsUndoneAfterConfirmingAndTheListsReload() {
        login("fac01");
        TaskActivity a = open(TaskActivity.class);
        RecyclerView list = page(a, 0).findViewById(R.id.recycler_view);
        click(row(list, "请检查人民广场急救柜的AED电量并拍照").findViewById(R.id.tv_task_undo));
        // Undoing needs the confirm dialog. Afterwards the current list drops from 2 to 1, and the
        // history grows from 2 to 3 with the task marked 已撤销, which shows that both lists
        // reloaded.
        confirm("确定撤销任务吗？");
        assertEquals("任务撤销成功", toast());
        assertEquals(1, rowCount(list));
        click(findText(page(a, 0).findViewById(R.id.magic_indicator), "历史任务"));
        assertEquals(3, rowCount(list));
        assertEquals("已撤销", text(row(list, "请检查人民广场急救柜的AED电量并拍照"), R.id.tv_task_type));
    }

    @Test
    public void sentTasksLoadTenAtATimeWithLoadMoreAndRefresh() {
        login("fac01");
        // Nine added tasks plus fac01's two current ones give 11, so a first page of 10 leaves one
        // row for page 2.
        for (int i = 0; i < 9; i++) addTask("7", "任务" + i);
        TaskActivity a = open(TaskActivity.class);
        RecyclerView list = page(a, 0).findViewById(R.id.recycler_view);
        View refresh = page(a, 0).findViewById(R.id.refreshLayout);
        assertEquals(10, rowCount(list));
        stub.failNext("/api/volunteer/qryVolunteerTask", 1); // a failed load-more is finished and loads that page next time
        // A negative pull loads more and a positive one refreshes. After the failed load-more 10
        // rows stay, the retry adds the 11th, and a refresh goes back to the first page of 10.
        pull(refresh, -300);
        assertEquals("failed as asked", toast());
        assertEquals(10, rowCount(list));
        pull(refresh, -300);
        assertEquals(11, rowCount(list));
        pull(refresh, 300);
        assertEquals(10, rowCount(list));
    }

    @Test
    public void volunteersAreListedThePhoneIconDialsAndThePublishIconOpensPublishingForThatVolunteer() {
        login("admin01");
        TaskActivity a = open(TaskActivity.class);
        RecyclerView list = page(a, 1).findViewById(R.id.recycler_view);
        // admin01 sees two volunteers. The phone icon starts ACTION_DIAL with that volunteer's
        // number, and the publish icon opens PublishActivity naming the volunteer.
        assertEquals(2, rowCount(list));
        View wu = row(list, "吴芳");
        // The result is unused; the call is there for the lookup itself.
        row(list, "陈静");
        click(wu.findViewById(R.id.iv_volunt_phone));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        click(wu.findViewById(R.id.iv_volunt_push));
        PublishActivity p = openNext(PublishActivity.class);
        assertEquals("吴芳", text(p, R.id.tv_publish_name));
    }

    @Test
    public void aFailedVolunteersRefreshIsFinishedSoTheNextPullAsksAgain() {
        login("admin01");
        TaskActivity a = open(TaskActivity.class);
        View refresh = page(a, 1).findViewById(R.id.refreshLayout);
        // The first refresh fails with code 1 and the next with 500. Two toasts prove the second
        // pull was sent too, which needs the first refresh to have been finished; the third pull
        // loads both volunteers again.
        stub.failNext("/api/volunteer/qryUserVolunteerAff", 1);
        pull(refresh, 300);
        assertEquals("failed as asked", toast());
        stub.failNext("/api/volunteer/qryUserVolunteerAff", 500);
        pull(refresh, 300);
        assertEquals(2, shadowOf(app()).getShownToasts().size());
        pull(refresh, 300);
        assertEquals(2, rowCount((RecyclerView) page(a, 1).findViewById(R.id.recycler_view)));
    }

    @Test
    public void aVolunteerListedWithoutUserInfoStillOpensPublishingForThatVolunteer() {
        login("admin01");
        TaskActivity a = open(TaskActivity.class);
        RecyclerView list = page(a, 1).findViewById(R.id.recycler_view);
        ((VoluntFragement) a.getSupportFragmentManager().getFragments().get(1)).returnVolunteerBody(new Gson().fromJson(
                "{\"code\":0,\"data\":{\"records\":[{\"userId\":\"9\"}]}}", VoluntBean.class));
        click(row(list, 2).findViewById(R.id.iv_volunt_push));
        PublishActivity p = openNext(PublishActivity.class);
        assertEquals("", text(p, R.id.tv_publish_name));
    }

    @Test
    public void publishingNeedsADescriptionAndAPictureThenUploadsThemAndTheTaskReachesThatVolunteer() throws Exception {
        login("fac01");
        TaskActivity centre = open(TaskActivity.class);
        click(row(page(centre, 1).findViewById(R.id.recycler_view), "吴芳").findViewById(R.id.iv_volunt_push));
        PublishActivity p = openNext(PublishActivity.class);
        EditText des = p.findViewById(R.id.edit_content);
        View publish = p.findViewById(R.id.tv_publish);

        // Kept so that assertSame can show that the refused tries opened no new dialog, such as a
        // loading one.
        Dialog loading = ShadowDialog.getLatestDialog(); // the lists' own loading dialog
        des.setText("检查体育中心AED");
        // Publishing is tried once without a picture and once without a description. Neither try
        // shows a toast, opens a dialog or finishes the screen.
        click(publish); // no picture: nothing happens
        des.setText("");
        pick(p, R.id.rc_pic, picture("t1.png"), picture("t2.png"));
        // Two picked pictures give a rowCount of 3: the grid holds one cell beyond the pictures.
        assertEquals(3, rowCount(p, R.id.rc_pic));
        click(publish); // no description: nothing happens
        assertNull(toast());
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertFalse(p.isFinishing());

        des.setText("检查体育中心AED");
        click(publish);
        assertEquals("任务发布成功", toast());
        assertTrue(p.isFinishing());

        // The first record returned is the task just published. Its taskUrl joins the two uploaded
        // files with a comma, in the order they were picked.
        TaskBean.DataBean.RecordsBean task = Api.getDefault(1).qryVolunteerTask(1, "6", "7", 20, 1, 10)
                .toBlocking().first().getData().getRecords().get(0);
        assertEquals("检查体育中心AED", task.getTaskDes());
        String[] urls = task.getTaskUrl().split(",");
        assertTrue(urls.length == 2 && urls[0].endsWith("t1.png") && urls[1].endsWith("t2.png"));

        RecyclerView sent = page(centre, 0).findViewById(R.id.recycler_view);
        // A refresh pull brings the new task into the sent list as 待接受; vol01 then sees it with
        // the same status.
        pull(page(centre, 0).findViewById(R.id.refreshLayout), 300);
        assertEquals("待接受", text(row(sent, "检查体育中心AED"), R.id.tv_task_type));
        login("vol01");
        TaskMeActivity mine = open(TaskMeActivity.class);
        assertEquals("待接受", text(row(mine.findViewById(R.id.recycler_view), "检查体育中心AED"), R.id.tv_task_type));
    }

    @Test
    public void aFailedUploadOrPublishClosesTheLoadingAndPublishingAgainSendsEachPictureOnce() throws Exception {
        login("fac01");
        // Three failures in turn: the upload with code 1, then the publish call with 1 and with
        // 500. After each one the toast shows and the loading dialog is closed. The final publish
        // stores exactly two URLs, so pictures uploaded in an earlier try are neither lost nor
        // sent twice.
        PublishActivity p = open(PublishActivity.class,
                new Intent(app(), PublishActivity.class).putExtra("userId", "7").putExtra("userName", "吴芳"));
        ((EditText) p.findViewById(R.id.edit_content)).setText("检查体育中心AED");
        pick(p, R.id.rc_pic, picture("t1.png"), picture("t2.png"));
        String[][] failures = {{"/api/common/upload", "1"}, {"/api/volunteer/addVolunteerTask", "1"},
                {"/api/volunteer/addVolunteerTask", "500"}};
        for (String[] f : failures) {
            // Reset so that toast() reads this round's toast and not the previous one.
            ShadowToast.reset();
            stub.failNext(f[0], Integer.parseInt(f[1]));
            click(p.findViewById(R.id.tv_publish));
            // The assertion message names the path and the code, so a failing round can be told
            // apart.
            assertEquals(f[0] + " " + f[1], "failed as asked", toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        click(p.findViewById(R.id.tv_publish));
        assertEquals("任务发布成功", toast());
        String urls = Api.getDefault(1).qryVolunteerTask(1, "6", "7", 20, 1, 10).toBlocking().first().getData()
                .getRecords().get(0).getTaskUrl();
        // The pattern allows exactly two entries, each made of /files/file/, digits, an underscore
        // and the picked name, in picking order; a third entry would not match.
        assertTrue(urls, urls.matches("/files/file/\\d+_t1\\.png,/files/file/\\d+_t2\\.png"));
    }

    @Test
    public void aVolunteersFailedLoadMoreOrRefreshIsShownAndTheNextPullAsksForThatPageAgain() {
        login("fac01");
        // The same paging for the volunteer's own list: 9 added tasks plus vol01's two current
        // ones give 11.
        for (int i = 0; i < 9; i++) addTask("7", "任务" + i);
        login("vol01");
        TaskMeActivity a = open(TaskMeActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        View refresh = a.findViewById(R.id.refreshLayout);
        assertEquals(10, rowCount(list));
        stub.failNext("/api/volunteer/qryVolunteerTask", 500);
        // A failed load-more (500) is shown and the next pull still fetches page 2. A failed
        // refresh (1) is shown too, and the next refresh returns to 10 rows.
        pull(refresh, -300);
        assertEquals("failed as asked", toast());
        pull(refresh, -300);
        assertEquals("page 2 after all", 11, rowCount(list));
        ShadowToast.reset();
        stub.failNext("/api/volunteer/qryVolunteerTask", 1);
        pull(refresh, 300);
        assertEquals("failed as asked", toast());
        pull(refresh, 300);
        assertEquals(10, rowCount(list));
    }

    @Test
    public void aVolunteerAcceptsRefusesWithAReasonAndConfirmsTasksAndEachReloadsTheList() {
        login("fac01");
        addTask("7", "新任务");
        login("vol01");
        TaskMeActivity a = open(TaskMeActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The new task starts with no confirm view; accepting it turns it to 待完成 and shows 确认完成.
        // Each action reloads the list: 3 rows, then 2 after the refusal, then 1 after confirming.
        assertEquals(3, rowCount(list));
        View fresh = row(list, "新任务");
        assertEquals("周杰", text(fresh, R.id.tv_task_name));
        assertEquals(View.GONE, fresh.findViewById(R.id.tv_task_confirm).getVisibility());

        click(fresh.findViewById(R.id.tv_task_receive));
        assertEquals("任务接收成功", toast());
        // Looked up again because the list reloads after accepting, so the earlier row view may no
        // longer be the one shown.
        fresh = row(list, "新任务");
        assertEquals("待完成", text(fresh, R.id.tv_task_type));
        assertEquals("确认完成", text(fresh, R.id.tv_task_confirm));

        click(row(list, "请检查人民广场急救柜的AED电量并拍照").findViewById(R.id.tv_task_refused));
        Dialog undo = ShadowDialog.getLatestDialog();
        click(undo.findViewById(R.id.tv_submit));
        // An empty reason only toasts and leaves the dialog open; a filled one refuses the task
        // and closes it.
        assertEquals("请填写拒绝理由", toast());
        ((EditText) undo.findViewById(R.id.edit_undo)).setText("设备不在身边");
        click(undo.findViewById(R.id.tv_submit));
        assertEquals("任务已拒绝", toast());
        assertFalse(undo.isShowing());
        assertEquals(2, rowCount(list));

        click(row(list, "新任务").findViewById(R.id.tv_task_confirm));
        assertEquals("任务已成功", toast());
        assertEquals(1, rowCount(list));

        click(findText(a.findViewById(R.id.magic_indicator), "历史任务"));
        // History then holds 4 rows: the two tasks handled here and two others.
        assertEquals(4, rowCount(list));
        assertEquals("已完成", text(row(list, "新任务"), R.id.tv_task_type));
        View refused = row(list, "请检查人民广场急救柜的AED电量并拍照");
        assertEquals("已拒绝", text(refused, R.id.tv_task_type));
        // In history, the confirm view of a refused task opens the saved reason.
        click(refused.findViewById(R.id.tv_task_confirm));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设备不在身边"));
    }
}
