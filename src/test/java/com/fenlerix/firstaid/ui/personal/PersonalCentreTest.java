/*
 * Covers the personal centre: profile editing, the settings screen, the version check, logout,
 * both ways of changing the password, and feedback with its records. Each test logs in, opens a
 * screen, drives it with the click, type and pick helpers, and reads the outcome from toasts,
 * started intents, EasySP keys and Api calls. Changes are checked after a round trip, by reopening
 * a screen or logging in again, not only on the screen that made them. stub.failNext drives the
 * error branches of uploads and saves.
 */
package com.fenlerix.firstaid.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.contrarywind.view.WheelView;
import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.bean.FeedRecordBean;
import com.fenlerix.firstaid.ui.PrivacyActivity;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.main.MainActivity;
import com.fenlerix.firstaid.ui.personal.change.ChangeCodeActivity;
import com.fenlerix.firstaid.ui.personal.change.ChangePassActivity;
import com.fenlerix.firstaid.ui.personal.change.pass.ChangeOldActivity;
import com.fenlerix.firstaid.ui.personal.feed.FeedbackActivity;
import com.fenlerix.firstaid.ui.personal.per.PersonalActivity;
import com.fenlerix.firstaid.ui.personal.record.FeedRecordActivity;
import com.fenlerix.firstaid.ui.personal.set.SetActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Personal centre, settings, password changes and feedback, against the backend stand-in. */
public class PersonalCentreTest extends AppTestBase {

    @Test
    public void profileLoadsAndItsNewAvatarGenderBirthdayAndNicknameShowOnTheNextOpen() throws Exception {
        // The profile first shows fac01's stored values. Each field is then changed in its own
        // control, all are saved together, and reopening from the same menu shows the saved
        // values.
        login("fac01");
        PersonalSetActivity menu = open(PersonalSetActivity.class);
        click(menu.findViewById(R.id.relative_personal));
        PersonalActivity p = openNext(PersonalActivity.class);
        assertEquals("6", text(p, R.id.tv_per_id));
        assertEquals("周杰", text(p, R.id.edit_nick));
        assertEquals("男", text(p, R.id.tv_per_gender));
        assertEquals("1990-05-12", text(p, R.id.tv_per_birth).trim());

        // avatar from the camera, then (PictureSelector ignores a second start within 0.8 s) from the gallery
        click(p.findViewById(R.id.relative_head));
        // The pick result is handed over by calling the static PictureSelectionConfig.listener
        // directly, and settle lets the upload finish before the next step.
        openPicker(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_taking));
        nextStarted(PictureSelectorCameraEmptyActivity.class);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picture("camera.png")));
        settle();
        click(p.findViewById(R.id.relative_head));
        openPicker(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_photo));
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picture("gallery.png")));
        settle();

        click(p.findViewById(R.id.relative_gender));
        Dialog gender = ShadowDialog.getLatestDialog();
        ((WheelView) gender.findViewById(R.id.wheelView)).setCurrentItem(1);
        click(gender.findViewById(R.id.tv_dialog_ok));
        assertEquals("女", text(p, R.id.tv_per_gender));

        click(p.findViewById(R.id.relative_birth));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> ymd = findAll(picker, WheelView.class);
        // The year wheel counts from 1900, so index 1991 - 1900 = 91 selects 1991. Month index 1
        // and day index 2 are zero-based and give 02 and 03, so the result is 1991-02-03.
        ymd.get(0).setCurrentItem(1991 - 1900);
        ymd.get(1).setCurrentItem(1);
        ymd.get(2).setCurrentItem(2);
        click(findText(picker, "确定"));
        assertEquals("1991-02-03", text(p, R.id.tv_per_birth));

        type(p, R.id.edit_nick, "周杰伦");
        click(p.findViewById(R.id.tv_per_save));
        assertEquals("修改成功", toast());
        assertTrue(p.isFinishing());

        click(menu.findViewById(R.id.relative_personal));
        PersonalActivity again = openNext(PersonalActivity.class);
        assertEquals("周杰伦", text(again, R.id.edit_nick));
        assertEquals("女", text(again, R.id.tv_per_gender));
        assertEquals("1991-02-03", text(again, R.id.tv_per_birth).trim());
        // The saved avatar is the gallery picture, the later pick, and its downloaded bytes match
        // the source file's length, so the whole file was uploaded.
        String avatar = Api.getDefault(1).getUserInfo().toBlocking().first().getUserInfo().getAvatar();
        assertTrue(avatar, avatar.endsWith("gallery.png"));
        assertEquals(Files.readAllBytes(new File(app().getCacheDir(), "gallery.png").toPath()).length, download(avatar).length);
    }

    @Test
    public void settingsShowTheMaskedAccountClearTheCacheAndTheirRowsOpenTheirScreens() throws Exception {
        login("fac01");
        // Writes a 2048-byte file into Glide's internal disk cache folder, so the cache size has a
        // known value. The screen shows it through Formatter.formatFileSize, and shows 0B after
        // clearing.
        File cached = new File(new File(app().getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR), "a.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SetActivity set = open(SetActivity.class);
        assertEquals("138****0001", text(set, R.id.tv_account));
        assertEquals(Formatter.formatFileSize(set, 2048), text(set, R.id.tv_cache_num));
        assertEquals("V1.0.0", text(set, R.id.tv_version));

        click(set.findViewById(R.id.relative_clear));
        confirm("确定清除本地缓存？");
        assertEquals("0B", text(set, R.id.tv_cache_num));

        click(set.findViewById(R.id.relative_about));
        assertEquals("当前版本1.0.0", text(openNext(AboutActivity.class), R.id.tv_version));
        // Parallel arrays: the row, the screen it starts and that screen's source extra. -1 marks
        // screens started without the extra, since getIntExtra then returns the default.
        int[] rows = {R.id.relative_feedback, R.id.relative_privacy, R.id.relative_registration, R.id.relative_password};
        Class<?>[] screens = {FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class, ChangePassActivity.class};
        int[] sources = {-1, 0, 1, -1};
        for (int i = 0; i < rows.length; i++) {
            click(set.findViewById(rows[i]));
            Intent started = nextStarted(screens[i]);
            assertEquals(sources[i], started.getIntExtra("source", -1));
        }

        // account cancellation only closes its dialog
        click(set.findViewById(R.id.relative_cancellation));
        confirm("确定注销当前账号？");
        assertFalse(set.isFinishing());
        assertFalse(EasySP.init(app()).getString("token").isEmpty());
    }

    @Test
    public void versionCheckOpensTheUpdateDialogWhenTheBackendHasANewerVersionElseSaysNewest() {
        login("fac01");
        SetActivity set = open(SetActivity.class);
        click(set.findViewById(R.id.relative_update));
        // With the package's default versionCode, the backend's version counts as newer and
        // UpdateAppActivity starts.
        nextStarted(update.UpdateAppActivity.class);

        // the installed app at the backend's versionCode 2
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
        // Once versionCode matches, the same tap only toasts and starts no screen.
        click(set.findViewById(R.id.relative_update));
        assertEquals("已是最新版本～", toast());
        assertNull(nextStarted());
    }

    @Test
    public void logoutClearsTheSessionClosesEveryScreenAndOpensLogin() {
        // Logout from settings finishes both settings and the menu under it, then blanks the same
        // four EasySP keys that an expired session clears in MainActivityTest.
        login("fac01");
        PersonalSetActivity menu = open(PersonalSetActivity.class);
        click(menu.findViewById(R.id.relative_set));
        SetActivity set = openNext(SetActivity.class);
        click(set.findViewById(R.id.tv_out));
        confirm("确定退出当前账号？");
        assertTrue(menu.isFinishing());
        assertTrue(set.isFinishing());
        for (String key : new String[]{"token", "phone", "roleNo", "loginNo"}) {
            assertEquals("", EasySP.init(app()).getString(key));
        }
        nextStarted(LoginActivity.class);
    }

    @Test
    public void passwordChangedWithTheOldOneAfterItsChecksWorksAtLogin() {
        login("fac01");
        ChangePassActivity pass = open(ChangePassActivity.class);
        click(pass.findViewById(R.id.relative_old_pass));
        ChangeOldActivity change = openNext(ChangeOldActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.relative_old).getVisibility());
        View done = change.findViewById(R.id.tv_comp);

        // The inputs are tried one check at a time: any empty field, then a new password without
        // both letters and digits (abcdef has no digit), then a confirm that differs (xyz780),
        // then an old password the backend rejects. No screen starts on any of them.
        click(done);
        assertEquals("请输入完整", toast());
        type(change, R.id.edit_old, PASSWORD);
        type(change, R.id.edit_new, "abcdef");
        type(change, R.id.edit_que, "abcdef");
        click(done);
        assertEquals("密码必须是6~12位字母+数字", toast());
        type(change, R.id.edit_new, "xyz789");
        type(change, R.id.edit_que, "xyz780");
        click(done);
        assertEquals("确认密码与新密码不同", toast());
        assertNull(nextStarted());
        type(change, R.id.edit_old, "wrong111");
        type(change, R.id.edit_que, "xyz789");
        click(done);
        assertEquals("原密码错误", toast());

        type(change, R.id.edit_old, PASSWORD);
        click(done);
        assertEquals("修改成功", toast());
        // A successful change blanks the token and opens login, where the new password then logs
        // in.
        assertEquals("", EasySP.init(app()).getString("token"));
        LoginActivity login = openNext(LoginActivity.class);
        tapSpan(login.findViewById(R.id.tv_login_agree), login.getString(R.string.register_agree));
        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "xyz789");
        click(login.findViewById(R.id.tv_login));
        nextStarted(MainActivity.class);
    }

    @Test
    public void passwordChangedWithAnSmsCodeOfSixDigits() {
        // Opening the code screen sends one SMS at once. A second send through tv_get_code gives
        // the second toast and a new code.
        login("vol01");
        ChangePassActivity pass = open(ChangePassActivity.class);
        click(pass.findViewById(R.id.relative_code));
        ChangeCodeActivity code = openNext(ChangeCodeActivity.class);
        assertEquals("138****0002", text(code, R.id.tv_code_account));
        assertEquals("验证码发送成功", toast());
        String first = stub.lastSmsCode("13800000002");
        click(code.findViewById(R.id.tv_get_code));
        assertEquals(2, shadowOf(app()).getShownToasts().size());
        assertEquals("验证码发送成功", toast());
        String sms = stub.lastSmsCode("13800000002");
        assertTrue(first != null && sms != null);

        // Five of the six digits are refused with 输入验证码, and nothing starts.
        type(code, R.id.pass_edit, sms.substring(0, 5));
        click(code.findViewById(R.id.tv_next));
        assertEquals("输入验证码", toast());
        assertNull(nextStarted());

        type(code, R.id.pass_edit, sms);
        click(code.findViewById(R.id.tv_next));
        ChangeOldActivity change = openNext(ChangeOldActivity.class);
        // The SMS route hides relative_old, so only the new and confirm fields are typed; an empty
        // confirm fails as a mismatch.
        assertEquals(View.GONE, change.findViewById(R.id.relative_old).getVisibility());
        type(change, R.id.edit_new, "xyz789");
        click(change.findViewById(R.id.tv_comp));
        assertEquals("确认密码与新密码不同", toast());
        assertNull(nextStarted());
        type(change, R.id.edit_que, "xyz789");
        click(change.findViewById(R.id.tv_comp));
        assertEquals("修改成功", toast());
        nextStarted(LoginActivity.class);
        // The new password is checked at the login API, passed through Utils.digest before
        // sending.
        assertEquals(0, Api.getDefault(1).getLogin("vol01", Utils.digest("xyz789"), 1).toBlocking().first().getCode().intValue());
    }

    @Test
    public void feedbackNeedsATypeContentAndContactUploadsItsPicturesAndIsListedInTheRecords() throws Exception {
        // Feedback checks its inputs in turn: empty fields give 请填写完整, then a missing type gives
        // 请选择反馈类型. The chosen type, the third of four, shows white text.
        login("fac01");
        FeedbackActivity feed = open(FeedbackActivity.class);
        RecyclerView types = feed.findViewById(R.id.recycler_type);
        assertEquals(4, rowCount(types));

        click(feed.findViewById(R.id.tv_submit));
        assertEquals("请填写完整", toast());
        type(feed, R.id.edit_content, "柜门有时打不开");
        type(feed, R.id.edit_contact, "13800000001");
        click(feed.findViewById(R.id.tv_submit));
        assertEquals("请选择反馈类型", toast());
        click(types.getChildAt(2));
        assertEquals(feed.getColor(R.color.white), ((TextView) types.getChildAt(2).findViewById(R.id.tv_feed_type)).getCurrentTextColor());

        RecyclerView pics = feed.findViewById(R.id.rc_pic);
        pick(feed, R.id.rc_pic, picture("p1.png"), picture("p2.png"));
        assertEquals(3, rowCount(pics));

        // a failed upload or save closes the loading dialog; a new submit still sends both pictures' links
        stub.failNext("/api/common/upload", 1);
        click(feed.findViewById(R.id.tv_submit));
        assertEquals("failed as asked", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        stub.failNext("/api/base/addFeedBack", 1);
        click(feed.findViewById(R.id.tv_submit));
        // A failed save, with code 1 or 500, also closes the loading dialog; the toast is not
        // checked here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        stub.failNext("/api/base/addFeedBack", 500);
        click(feed.findViewById(R.id.tv_submit));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(feed.findViewById(R.id.tv_submit));
        assertEquals("反馈成功", toast());
        assertTrue(feed.isFinishing());

        click(feed.findViewById(R.color.color_333333)); // the top bar's "反馈记录" button
        FeedRecordActivity records = openNext(FeedRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Two records: this submission and one other.
        assertEquals(2, rowCount(list));
        // Record 0 is the newest, this submission. Its picUrl lists p1 then p2, once each, despite
        // the three failed submits.
        FeedRecordBean.DataBean.RecordsBean mine = Api.getDefault(1).qryFeedback(1, 10, "6").toBlocking().first()
                .getData().getRecords().get(0);
        assertEquals("柜门有时打不开", mine.getContent());
        String[] urls = mine.getPicUrl().split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0].endsWith("p1.png") && urls[1].endsWith("p2.png"));
        assertEquals(Files.readAllBytes(new File(app().getCacheDir(), "p2.png").toPath()).length, download(urls[1]).length);
    }

    @Test
    public void feedbackRecordsLoadTenAtATimeWithRefreshAndLoadMore() {
        login("fac01");
        // Eleven added feedbacks plus the one already there make 12, so page 2 holds two rows.
        for (int i = 0; i < 11; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("content", "反馈" + i);
            m.put("contractNumber", "13800000001");
            m.put("backtypeId", "1401");
            m.put("picUrl", "");
            Api.getDefault(1).addFeedback(m).toBlocking().first();
        }
        FeedRecordActivity records = open(FeedRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        View refresh = records.findViewById(R.id.refreshLayout);
        assertEquals(10, rowCount(list));
        stub.failNext("/api/base/qryFeedBack", 500); // a failed load-more is said and finished, and loads that page next time
        // A negative pull loads more and a positive one refreshes: 10 rows stay after the failure,
        // 12 after the retry, and 10 after the refresh.
        pull(refresh, -300);
        assertEquals("failed as asked", toast());
        assertEquals(10, rowCount(list));
        pull(refresh, -300);
        assertEquals(12, rowCount(list));
        pull(refresh, 300);
        assertEquals(10, rowCount(list));
    }
}
