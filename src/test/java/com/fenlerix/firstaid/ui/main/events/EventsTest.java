/*
 * Covers the emergency event screens. TodayEventsActivity publishes an event with source 1 and
 * edits one with source 2; EventsRecordActivity lists, searches, pages, withdraws and deletes
 * events; EventsDetailActivity shows one event. The tests fill the form through its views and pick
 * media through the test base. They check results by reopening the records and reading the
 * RecordsBean that a row's click passes to the detail screen, so each assertion sees what the
 * backend stored. Some tests seed the backend directly through Api with blocking calls, and
 * stub.failNext makes one request fail to test recovery.
 */
package com.fenlerix.firstaid.ui.main.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.bean.EventsBean;
import com.fenlerix.firstaid.ui.main.events.record.EventsRecordActivity;
import com.fenlerix.firstaid.ui.main.events.today.TodayEventsActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mikaelzero.mojito.MojitoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Emergency events: publish, edit, records (search, paging, recall, delete) and detail. */
public class EventsTest extends AppTestBase {

    // ---- helpers ----

    /** Taps the entry of the bottom sheet (or dialog) showing now. */
    private static void choose(String entry) {
        // Dialog views are not laid out on their own here, so the decor view is measured at 720
        // wide and up to 1280 tall, then laid out, before the label is searched for.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        // The label itself may not be clickable, so the loop below climbs to the nearest clickable
        // ancestor and taps that.
        View v = findText(root, entry);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    /** The new-event screen as the home screen's top bar opens it, its symptoms loaded. */
    private TodayEventsActivity openNewEvent() {
        login("fac01");
        // Source 1 opens the screen in publish mode.
        TodayEventsActivity a = open(TodayEventsActivity.class, new Intent(app(), TodayEventsActivity.class).putExtra("source", 1));
        // The symptom chips load asynchronously, so the helper waits until all six are bound.
        await(() -> rowCount(a, R.id.recycler_symptom) == 6);
        return a;
    }

    private static void fillTexts(Activity a) {
        // Fills all seven text fields with valid values; the phone is an 11-digit number that
        // passes the phone check.
        type(a, R.id.edit_name, "王五");
        type(a, R.id.edit_phone, "13912345678");
        type(a, R.id.edit_content, "糖尿病史");
        type(a, R.id.edit_event_name, "地铁站晕倒");
        type(a, R.id.edit_demand, "需要血糖仪");
        type(a, R.id.edit_judging, "低血糖");
        type(a, R.id.edit_results, "补糖后好转");
    }

    /** The success dialog's text; then its 1.5 s pass and the screen closes. */
    private static String success(Activity a) {
        // The message is read before the main looper is advanced by 1.5 s, because the delayed
        // step that follows finishes the screen.
        Dialog d = ShadowDialog.getLatestDialog();
        String mess = text(d, R.id.tv_mess);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(a.isFinishing());
        return mess;
    }

    /** The event behind a row of the records, as its click hands it to the detail screen. */
    private static EventsBean.DataBean.RecordsBean recordAt(Activity records, int pos) {
        // Returns the bean from the "EventsDetail" extra of the started intent, so callers check
        // the stored event, not what the row displays.
        click(row(records.findViewById(R.id.recycler_view), pos));
        Intent detail = nextStarted(EventsDetailActivity.class);
        return (EventsBean.DataBean.RecordsBean) detail.getSerializableExtra("EventsDetail");
    }

    // ---- jobs ----

    @Test
    public void publishesANewEventWithSymptomsChoicesAndUploadedMediaAndItShowsInTheRecords() throws Exception {
        TodayEventsActivity a = openNewEvent();
        RecyclerView symptoms = a.findViewById(R.id.recycler_symptom);
        click(row(symptoms, 0));
        // Chips 0 and 4 are stored as "心脏骤停,昏迷": comma-joined in chip order.
        click(row(symptoms, 4));
        click(a.findViewById(R.id.tv_source));
        choose("120转接");
        click(a.findViewById(R.id.tv_reasons));
        choose("交通事故");
        click(a.findViewById(R.id.tv_level));
        // The level and count are shown as "3级" and "2人", but they are stored as the bare numbers
        // "3" and "2".
        choose("3级");
        click(a.findViewById(R.id.tv_number));
        choose("2人");
        assertEquals("120转接", text(a, R.id.tv_source));
        assertEquals("交通事故", text(a, R.id.tv_reasons));
        assertEquals("3级", text(a, R.id.tv_level));
        assertEquals("2人", text(a, R.id.tv_number));
        fillTexts(a);
        pick(a, R.id.recycler_pic, media("a.jpg", "image/jpeg"), media("b.jpg", "image/jpeg"));
        pick(a, R.id.recycler_video, media("c.mp4", "video/mp4"));
        // Two picked pictures plus the add cell make three rows.
        assertEquals("two pictures and the add cell", 3, rowCount(a, R.id.recycler_pic));

        click(a.findViewById(R.id.tv_submit));
        // Submitting uploads the media, then adds the event and shows the success dialog.
        assertEquals("提交成功", success(a));

        Activity records = open(EventsRecordActivity.class);
        // fac01 starts with two records, so the new one makes three and comes first.
        assertEquals(3, rowCount(records, R.id.recycler_view));
        EventsBean.DataBean.RecordsBean e = recordAt(records, 0);
        assertEquals("王五", e.getSickName());
        assertEquals("13912345678", e.getSickPhone());
        assertEquals("120转接", e.getAidSource());
        assertEquals("交通事故", e.getCallReasons());
        assertEquals("3", e.getGrade());
        assertEquals("2", e.getPatients());
        assertEquals("心脏骤停,昏迷", e.getSymName());
        assertEquals("糖尿病史|地铁站晕倒|需要血糖仪|低血糖|补糖后好转", String.join("|", e.getHealthRecord(),
                e.getEveName(), e.getCallDemand(), e.getEveJudge(), e.getResult()));
        // Each uploaded path has a numeric prefix before the picked file name, and the paths are
        // comma-joined in pick order. The failure message prints the actual value.
        assertTrue(e.getReportPic(), e.getReportPic().matches("/files/file/\\d+_a\\.jpg,/files/file/\\d+_b\\.jpg"));
        assertTrue(e.getReportVideo(), e.getReportVideo().matches("/files/video/\\d+_c\\.mp4"));
    }

    @Test
    public void publishingChecksThePhoneEachFieldTheMediaAndTheSymptomsInTurn() throws Exception {
        TodayEventsActivity a = openNewEvent();
        click(a.findViewById(R.id.tv_submit));
        // An empty form fails on the phone check first.
        assertEquals("请输入正确手机号", toast());
        int[] fields = {R.id.edit_name, R.id.edit_content, R.id.edit_event_name, R.id.edit_demand,
                R.id.edit_judging, R.id.edit_results};
        for (int field : fields) {
            fillTexts(a);
            // After the fields are refilled, one of the six is set to a single space, which the
            // form treats as empty. ShadowToast.reset makes sure only this tap's toast is read.
            type(a, field, " ");
            ShadowToast.reset();
            click(a.findViewById(R.id.tv_submit));
            assertEquals("请填写完整", toast());
        }
        fillTexts(a);
        click(a.findViewById(R.id.tv_submit));
        // With all text filled in, a picture and a video are both required.
        assertEquals("请上传图片和视频", toast());
        pick(a, R.id.recycler_pic, media("a.jpg", "image/jpeg"));
        ShadowToast.reset();
        click(a.findViewById(R.id.tv_submit));
        assertEquals("no video", "请上传图片和视频", toast());
        // The picture is removed through its delete icon so that only the video remains.
        click(row(a.findViewById(R.id.recycler_pic), 0).findViewById(R.id.iv_del));
        pick(a, R.id.recycler_video, media("c.mp4", "video/mp4"));
        ShadowToast.reset();
        click(a.findViewById(R.id.tv_submit));
        assertEquals("no picture", "请上传图片和视频", toast());
        pick(a, R.id.recycler_pic, media("b.jpg", "image/jpeg"));
        click(a.findViewById(R.id.tv_submit));
        // Symptoms are checked last, after the media.
        assertEquals("请选择症状", toast());
        // Validation fails before any upload starts, so no loading dialog is showing.
        assertTrue("no upload was started", !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedUploadOrSubmitClosesTheLoadingAndSubmittingAgainSendsEachSymptomAndFileOnce() throws Exception {
        TodayEventsActivity a = openNewEvent();
        click(row(a.findViewById(R.id.recycler_symptom), 0));
        fillTexts(a);
        pick(a, R.id.recycler_pic, media("a.jpg", "image/jpeg"), media("b.jpg", "image/jpeg"));
        pick(a, R.id.recycler_video, media("c.mp4", "video/mp4"));
        // The first upload request fails with status 500; the stub's message is shown as a toast
        // and the loading dialog closes.
        stub.failNext("/api/common/upload", 500);
        click(a.findViewById(R.id.tv_submit));
        assertEquals("failed as asked", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        // This time the uploads pass and the add request fails with code 1, which also closes the
        // loading dialog.
        stub.failNext("/api/events/addTodayEvent", 1);
        click(a.findViewById(R.id.tv_submit));
        assertEquals("failed as asked", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(a.findViewById(R.id.tv_submit));
        assertEquals("提交成功", success(a));

        EventsBean.DataBean.RecordsBean e = recordAt(open(EventsRecordActivity.class), 0);
        // After two failed tries the stored event still has one symptom, two pictures and one
        // video; the anchored regexes reject any repeated path.
        assertEquals("心脏骤停", e.getSymName());
        assertTrue(e.getReportPic(), e.getReportPic().matches("/files/file/\\d+_a\\.jpg,/files/file/\\d+_b\\.jpg"));
        assertTrue(e.getReportVideo(), e.getReportVideo().matches("/files/video/\\d+_c\\.mp4"));
    }

    @Test
    public void editsAnEventFromTheRecordsWithItsDataPrefilledAndTheChangeShowsThere() throws Exception {
        login("fac01");
        Activity records = open(EventsRecordActivity.class);
        // The edit button on the first record opens the form with source 2.
        click(row(records.findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_events_edit));
        Intent edit = shadowOf(app()).peekNextStartedActivity();
        assertEquals(2, edit.getIntExtra("source", 0));
        TodayEventsActivity a = openNext(TodayEventsActivity.class);
        // The form is filled asynchronously. One video plus its add cell gives two rows.
        await(() -> rowCount(a, R.id.recycler_symptom) == 6 && rowCount(a, R.id.recycler_video) == 2);
        assertEquals("张三", text(a, R.id.edit_name));
        assertEquals("13900000001", text(a, R.id.edit_phone));
        assertEquals("柜机一键呼救", text(a, R.id.tv_source));
        assertEquals("突发疾病", text(a, R.id.tv_reasons));
        assertEquals("2级", text(a, R.id.tv_level));
        assertEquals("1人", text(a, R.id.tv_number));
        assertEquals("已除颤并送医", text(a, R.id.edit_results));
        assertEquals("one picture and the add cell", 2, rowCount(a, R.id.recycler_pic));
        RecyclerView symptoms = a.findViewById(R.id.recycler_symptom);
        // A chip counts as selected when its text is white; the event arrives with two symptoms
        // already chosen.
        int white = a.getResources().getColor(R.color.white);
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TextView chip = row(symptoms, i).findViewById(R.id.tv_title);
            if (chip.getCurrentTextColor() == white) selected.add(chip.getText().toString());
        }
        assertEquals("[心脏骤停, 昏迷]", selected.toString());

        type(a, R.id.edit_name, "张三丰");
        // Adding chip 1 makes the stored symptoms "心脏骤停,呼吸困难,昏迷", in chip order.
        click(row(symptoms, 1));
        // The new picture is appended after the existing one, and only it is uploaded; the
        // existing video path is kept as it was.
        pick(a, R.id.recycler_pic, media("new.jpg", "image/jpeg"));
        click(a.findViewById(R.id.tv_submit));
        assertEquals("编辑成功", success(a));

        // The records screen stays open during the edit and needs a pull to refresh. It still has
        // two rows because event 901 was changed in place.
        pull(records.findViewById(R.id.refreshLayout), 300);
        assertEquals(2, rowCount(records, R.id.recycler_view));
        EventsBean.DataBean.RecordsBean e = recordAt(records, 0);
        assertEquals("901", e.getId());
        assertEquals("张三丰", e.getSickName());
        assertEquals("心脏骤停,呼吸困难,昏迷", e.getSymName());
        assertTrue(e.getReportPic(), e.getReportPic().matches("/files/file/event_901\\.jpg,/files/file/\\d+_new\\.jpg"));
        assertEquals("/files/video/event_901.mp4", e.getReportVideo());
    }

    @Test
    public void recordsAreSearchedPagedRecalledDeletedAndOpened() {
        login("fac01");
        // Nine events seeded through the API plus the two existing ones make eleven.
        for (int i = 1; i <= 9; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("sickName", "病人" + i);
            m.put("eveName", "事件" + i);
            Api.getDefault(1).addTodayEvent(m).toBlocking().first();
        }
        EventsRecordActivity a = open(EventsRecordActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(10, rowCount(a, R.id.recycler_view));
        // Page size is 10, so the first load shows 10 rows. An upward pull of 300 loads page 2 and
        // appends the eleventh.
        pull(a.findViewById(R.id.refreshLayout), -300);
        assertEquals("page 2 is appended", 11, rowCount(a, R.id.recycler_view));

        EditText search = a.findViewById(R.id.edit_events);
        search.setText("张三");
        // Searching by patient name leaves the single matching event, 901.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, rowCount(a, R.id.recycler_view));
        View row = row(rv, 0);
        assertEquals("人民广场晕倒", text(row, R.id.tv_events_name));
        assertEquals("患者姓名：张三", text(row, R.id.tv_events_sick));
        assertEquals("901", recordAt(a, 0).getId());

        click(row.findViewById(R.id.tv_events_withdraw));
        assertEquals("确认撤回本条记录？", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        // Withdrawing asks for confirmation; once it is confirmed, the backend's own query returns
        // the event with status 2.
        choose("确定");
        assertEquals("撤回成功", toast());
        JsonObject stored = backend("/api/events/qryTodayEvent?userId=6&sickName=%E5%BC%A0%E4%B8%89&current=1&size=10")
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals(2, stored.get("status").getAsInt());

        click(row(rv, 0).findViewById(R.id.tv_events_delete));
        assertEquals("确认删除本条记录？", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        // Cancel leaves the row in place; only confirming deletes it.
        choose("取消");
        assertEquals(1, rowCount(a, R.id.recycler_view));
        click(row(rv, 0).findViewById(R.id.tv_events_delete));
        choose("确定");
        assertEquals("删除成功", toast());
        assertEquals(0, rowCount(a, R.id.recycler_view));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Clearing the search reloads page 1: eleven minus the deleted event leaves ten, which
        // fill the page.
        assertEquals(10, rowCount(a, R.id.recycler_view));
    }

    @Test
    public void detailShowsEveryFieldSymptomsAndPicturesAndAPictureOpensTheViewerThere() {
        login("fac01");
        Map<String, Object> m = new HashMap<>();
        m.put("id", "902");
        m.put("reportPic", "/files/file/p1.jpg,/files/file/p2.jpg,/files/file/p3.jpg");
        m.put("symName", "外伤出血,骨折");
        // Seeds event 902 with three pictures and two symptoms before the records are opened.
        Api.getDefault(1).modTodayEvent(m).toBlocking().first();
        Activity records = open(EventsRecordActivity.class);
        // Row 1 is event 902, the second of fac01's records.
        click(row(records.findViewById(R.id.recycler_view), 1));
        Activity a = openNext();
        assertEquals("患者姓名：李四", text(a, R.id.tv_detail_name));
        assertEquals("联系电话：13900000002", text(a, R.id.tv_detail_phone));
        assertEquals("呼叫来源：电话求助", text(a, R.id.tv_detail_source));
        assertEquals("无", text(a, R.id.tv_detail_content));
        assertEquals("事件名称：火车站摔伤", text(a, R.id.tv_detail_event));
        assertEquals("呼叫原因：意外伤害", text(a, R.id.tv_detail_why));
        // The level is shown as the bare stored number, without the "级" suffix that the form uses.
        assertEquals("事故等级：1", text(a, R.id.tv_detail_level));
        assertEquals("病人数量：1人", text(a, R.id.tv_detail_number));
        assertEquals("止血包扎", text(a, R.id.tv_detail_demand));
        assertEquals("小腿外伤", text(a, R.id.tv_detail_judging));
        assertEquals("现场处理后离开", text(a, R.id.tv_detail_results));
        RecyclerView symptoms = a.findViewById(R.id.recycler_symptom);
        // The two comma-separated symptoms become two chips.
        assertEquals(2, rowCount(symptoms));
        assertEquals("骨折", text(row(symptoms, 1), R.id.tv_title));
        RecyclerView pics = a.findViewById(R.id.recycler_detail_pic);
        assertEquals(3, rowCount(pics));

        click(row(pics, 1));
        Activity viewer = openNext();
        assertTrue(viewer instanceof MojitoActivity);
        // Tapping picture 1 opens the viewer on page index 1, which it labels "2/3" because the
        // label counts from 1.
        assertEquals(1, find(viewer.getWindow().getDecorView(), ViewPager.class).getCurrentItem());
        assertTrue(findText(viewer.getWindow().getDecorView(), "2/3") != null);
    }
}
