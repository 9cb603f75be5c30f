package com.fenlerix.firstaid.ui.main.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.bean.TaskBean;
import com.fenlerix.firstaid.ui.main.publish.PublishActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.mikaelzero.mojito.MojitoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: task centre (tasks sent, volunteers), publishing a task, a volunteer's own tasks, against the stand-in. */
public class TaskCentreTest extends AppTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void grantPictureAndStoragePermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void closeScreens() {
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        settle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        T a = c.setup().get();
        settle();
        return a;
    }

    /** The tasks page and the volunteers page of the task centre. */
    private static View page(TaskActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static TextView findText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row of a task list showing that description (or volunteer name), scrolled into view. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (findText(list.getChildAt(c), text) != null) return list.getChildAt(c);
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String nextStarted() {
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    /** A drag across a view with the given steps (MotionEvent moves), e.g. a page swipe or a list pull. */
    private static void drag(View v, float x0, float y0, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, x0 + dx * i / 4, y0 + dy * i / 4, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** Posts a task from the logged-in manager to a volunteer, as PublishActivity does. */
    private static void addTask(String userId, String des) {
        Map<String, Object> m = new HashMap<>();
        m.put("userId", Long.valueOf(userId));
        m.put("taskDes", des);
        m.put("taskUrl", "/files/file/task_1101.jpg");
        assertEquals(0, Api.getDefault(1).addVolunteerTask(m).toBlocking().first().getCode().intValue());
    }

    /** A picture as PictureSelector hands it over: a small PNG, compressed to the same file. */
    private static LocalMedia picture(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", f);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setMimeType("image/png");
        return m;
    }

    @Test
    public void taskCentreSwitchesBetweenTasksAndVolunteersByTabAndBySwipe() {
        login("fac01");
        TaskActivity a = open(TaskActivity.class, null);
        ViewPager vp = a.findViewById(R.id.view_page);
        View tabs = a.findViewById(R.id.magic_indicator);
        assertEquals(0, vp.getCurrentItem());
        click(findText(tabs, "志愿者"));
        assertEquals(1, vp.getCurrentItem());
        assertEquals(Color.parseColor("#084C8F"), findText(tabs, "志愿者").getCurrentTextColor());
        drag(vp, 100, 300, 500, 0);
        assertEquals(0, vp.getCurrentItem());
        assertEquals(Color.parseColor("#084C8F"), findText(tabs, "任务").getCurrentTextColor());
        drag(vp, 600, 300, -500, 0);
        assertEquals(1, vp.getCurrentItem());
    }

    @Test
    public void sentTasksShowTheirStatusTheirPicturesOpenTheViewerAndARefusedOneShowsItsReason() {
        login("fac01");
        TaskActivity a = open(TaskActivity.class, null);
        RecyclerView list = page(a, 0).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View waiting = row(list, "请检查人民广场急救柜的AED电量并拍照");
        assertEquals("吴芳", text(waiting, R.id.tv_task_name));
        assertEquals("待接受", text(waiting, R.id.tv_task_type));
        assertEquals("撤销任务", text(waiting, R.id.tv_task_undo));
        View todo = row(list, "补充火车站急救柜的碘伏棉签");
        assertEquals("待完成", text(todo, R.id.tv_task_type));
        assertEquals(View.INVISIBLE, todo.findViewById(R.id.tv_task_undo).getVisibility());

        RecyclerView pics = todo.findViewById(R.id.recycler_item);
        click(pics.getChildAt(0));
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(MojitoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("[http://www.taskserver.example/files/file/task_1102.jpg]",
                viewer.getStringArrayListExtra("mojito_urls").toString());

        click(findText(page(a, 0).findViewById(R.id.magic_indicator), "历史任务"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("已完成", text(row(list, "清洁人民广场急救柜柜门"), R.id.tv_task_type));
        View refused = row(list, "参加急救培训");
        assertEquals("已拒绝", text(refused, R.id.tv_task_type));
        click(refused.findViewById(R.id.tv_task_undo));
        Dialog reason = ShadowDialog.getLatestDialog();
        assertNotNull(findText(reason.getWindow().getDecorView(), "当天不在本地"));
    }

    @Test
    public void aWaitingTaskIsUndoneAfterConfirmingAndTheListsReload() {
        login("fac01");
        TaskActivity a = open(TaskActivity.class, null);
        RecyclerView list = page(a, 0).findViewById(R.id.recycler_view);
        click(row(list, "请检查人民广场急救柜的AED电量并拍照").findViewById(R.id.tv_task_undo));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定撤销任务吗？", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        click(d.findViewById(R.id.tv_positive));
        assertEquals("任务撤销成功", toast());
        assertEquals(1, list.getAdapter().getItemCount());
        click(findText(page(a, 0).findViewById(R.id.magic_indicator), "历史任务"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("已撤销", text(row(list, "请检查人民广场急救柜的AED电量并拍照"), R.id.tv_task_type));
    }

    @Test
    public void sentTasksLoadTenAtATimeWithLoadMoreAndRefresh() {
        login("fac01");
        for (int i = 0; i < 9; i++) addTask("7", "任务" + i);
        TaskActivity a = open(TaskActivity.class, null);
        RecyclerView list = page(a, 0).findViewById(R.id.recycler_view);
        View refresh = page(a, 0).findViewById(R.id.refreshLayout);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        drag(refresh, 300, 500, 0, -300);
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollBy(0, -100000);
        drag(refresh, 300, 200, 0, 300);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void volunteersAreListedThePhoneIconDialsAndThePublishIconOpensPublishingForThatVolunteer() {
        login("admin01");
        TaskActivity a = open(TaskActivity.class, null);
        RecyclerView list = page(a, 1).findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View wu = row(list, "吴芳");
        row(list, "陈静");
        click(wu.findViewById(R.id.iv_volunt_phone));
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        click(wu.findViewById(R.id.iv_volunt_push));
        Intent publish = shadowOf(app()).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        PublishActivity p = open(PublishActivity.class, publish);
        assertEquals("吴芳", ((TextView) p.findViewById(R.id.tv_publish_name)).getText().toString());
    }

    @Test
    public void publishingNeedsADescriptionAndAPictureThenUploadsThemAndTheTaskReachesThatVolunteer() throws Exception {
        login("fac01");
        TaskActivity centre = open(TaskActivity.class, null);
        click(row(page(centre, 1).findViewById(R.id.recycler_view), "吴芳").findViewById(R.id.iv_volunt_push));
        PublishActivity p = open(PublishActivity.class, shadowOf(app()).getNextStartedActivity());
        EditText des = p.findViewById(R.id.edit_content);
        View publish = p.findViewById(R.id.tv_publish);

        Dialog loading = ShadowDialog.getLatestDialog(); // the lists' own loading dialog
        des.setText("检查体育中心AED");
        click(publish); // no picture: nothing happens
        des.setText("");
        RecyclerView pics = p.findViewById(R.id.rc_pic);
        click(pics.getChildAt(0));
        Intent picker = shadowOf(p).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture("t1.png"));
        picked.add(picture("t2.png"));
        shadowOf(p).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        settle();
        assertEquals(3, pics.getAdapter().getItemCount());
        click(publish); // no description: nothing happens
        assertNull(toast());
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertFalse(p.isFinishing());

        des.setText("检查体育中心AED");
        click(publish);
        assertEquals("任务发布成功", toast());
        assertTrue(p.isFinishing());

        TaskBean.DataBean.RecordsBean task = Api.getDefault(1).qryVolunteerTask(1, "6", "7", 20, 1, 10)
                .toBlocking().first().getData().getRecords().get(0);
        assertEquals("检查体育中心AED", task.getTaskDes());
        String[] urls = task.getTaskUrl().split(",");
        assertTrue(urls.length == 2 && urls[0].endsWith("t1.png") && urls[1].endsWith("t2.png"));

        RecyclerView sent = page(centre, 0).findViewById(R.id.recycler_view);
        drag(page(centre, 0).findViewById(R.id.refreshLayout), 300, 200, 0, 300);
        assertEquals("待接受", text(row(sent, "检查体育中心AED"), R.id.tv_task_type));
        login("vol01");
        TaskMeActivity mine = open(TaskMeActivity.class, null);
        assertEquals("待接受", text(row(mine.findViewById(R.id.recycler_view), "检查体育中心AED"), R.id.tv_task_type));
    }

    @Test
    public void aVolunteerAcceptsRefusesWithAReasonAndConfirmsTasksAndEachReloadsTheList() {
        login("fac01");
        addTask("7", "新任务");
        login("vol01");
        TaskMeActivity a = open(TaskMeActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View fresh = row(list, "新任务");
        assertEquals("周杰", text(fresh, R.id.tv_task_name));
        assertEquals(View.GONE, fresh.findViewById(R.id.tv_task_confirm).getVisibility());

        click(fresh.findViewById(R.id.tv_task_receive));
        assertEquals("任务接收成功", toast());
        fresh = row(list, "新任务");
        assertEquals("待完成", text(fresh, R.id.tv_task_type));
        assertEquals("确认完成", text(fresh, R.id.tv_task_confirm));

        click(row(list, "请检查人民广场急救柜的AED电量并拍照").findViewById(R.id.tv_task_refused));
        Dialog undo = ShadowDialog.getLatestDialog();
        click(undo.findViewById(R.id.tv_submit));
        assertEquals("请填写拒绝理由", toast());
        ((EditText) undo.findViewById(R.id.edit_undo)).setText("设备不在身边");
        click(undo.findViewById(R.id.tv_submit));
        assertEquals("任务已拒绝", toast());
        assertFalse(undo.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());

        click(row(list, "新任务").findViewById(R.id.tv_task_confirm));
        assertEquals("任务已成功", toast());
        assertEquals(1, list.getAdapter().getItemCount());

        click(findText(a.findViewById(R.id.magic_indicator), "历史任务"));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("已完成", text(row(list, "新任务"), R.id.tv_task_type));
        View refused = row(list, "请检查人民广场急救柜的AED电量并拍照");
        assertEquals("已拒绝", text(refused, R.id.tv_task_type));
        click(refused.findViewById(R.id.tv_task_confirm));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设备不在身边"));
    }
}
