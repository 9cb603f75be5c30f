package com.fenlerix.firstaid.ui.main.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.bean.LocationBean;
import com.fenlerix.firstaid.bean.UserInfoBean;
import com.fenlerix.firstaid.ui.main.ark.detail.ArkDetailActivity;
import com.fenlerix.firstaid.ui.main.ark.mana.ArkManaActivity;
import com.fenlerix.firstaid.ui.main.ark.volunt.ArkVoluntActivity;
import com.fenlerix.firstaid.ui.main.equip.record.EquipActivity;
import com.fenlerix.firstaid.ui.main.goods.GoodsDetailActivity;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: cabinets (list, map, volunteer list, detail) and their goods (add, view, restock, delete). */
public class ArkTest extends AppTestBase {

    @Before
    public void grant() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** The bound row of a list at a position (the list laid out at screen size first). */
    public static View item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The top bar's text button with this text. */
    private static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Pulls the refresh layout's content down 300 px (a refresh), then settles. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 550, 700};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 300, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** Settles until the condition holds (work the screens hand to their own background threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(10);
            settle();
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** How many cabinet pages the app has read (its converter logs each answer). */
    private static long cabinetPages() {
        return ShadowLog.getLogsForTag("Network").stream().filter(l -> l.msg.contains("\"serialNum\"")).count();
    }

    @SuppressWarnings("unchecked")
    private static List<LocationBean> locations(Intent i) {
        return (List<LocationBean>) i.getSerializableExtra("locationList");
    }

    /** Opens the cabinet list of a manager and, from its first row, the cabinet's detail. */
    private static ActivityController<ArkDetailActivity> detailOf(String loginNo) {
        login(loginNo);
        ArkManaActivity mana = Robolectric.buildActivity(ArkManaActivity.class).setup().get();
        settle();
        click(item(mana.findViewById(R.id.recycler_view), 0));
        ActivityController<ArkDetailActivity> c = Robolectric.buildActivity(ArkDetailActivity.class, next()).setup();
        settle();
        return c;
    }

    private static void popup(Activity a, int entry) {
        click(a.findViewById(R.id.iv_consum_more));
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        ListView list = find(content, ListView.class);
        list.performItemClick(null, entry, entry);
        settle();
    }

    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void managerListsRefreshesSwitchesToTheMapSearchesAndOpensACabinet() {
        login("admin01");
        ArkManaActivity a = Robolectric.buildActivity(ArkManaActivity.class).setup().get();
        settle();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(3, rv.getAdapter().getItemCount());
        long loads = cabinetPages();
        pull(a.findViewById(R.id.refreshLayout));
        assertEquals(loads + 1, cabinetPages());
        assertEquals("a refresh reloads page 1", 3, rv.getAdapter().getItemCount());

        // "切换": the map gets each cabinet once; three close together make one cluster marker
        click(button(a.findViewById(R.id.top_bar), "切换"));
        Intent toMap = next();
        await(() -> locations(toMap).size() == 3);
        SystemClock.sleep(200); // the screen fills the list on its own background thread
        assertEquals(3, locations(toMap).size());
        Activity map = Robolectric.buildActivity(ArkMapActivity.class, toMap).setup().get();
        List<Marker> markers = ((MapView) map.findViewById(R.id.map_view)).getMap().getMarkers();
        assertEquals(1, markers.size());
        assertEquals("3", markers.get(0).getTitle());
        // the location SDK can't load its native library here: the code logs its error 3
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.contains("自动加载libtencentloc.so失败")));

        EditText search = a.findViewById(R.id.edit_ark);
        search.setText("0002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = item(rv, 0);
        assertEquals("火车站急救柜", text(row, R.id.tv_ark_name));
        click(row);
        Intent detail = next();
        assertEquals(ArkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("source", 0));
        assertEquals("102", detail.getStringExtra("cadId"));
        assertEquals("周杰", ((UserInfoBean) detail.getSerializableExtra("UserInfoBean")).getUserName());
    }

    @Test
    public void volunteerListsTheCabinetsServed() {
        login("vol01");
        ArkVoluntActivity a = Robolectric.buildActivity(ArkVoluntActivity.class).setup().get();
        settle();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("人民广场急救柜", text(item(rv, 0), R.id.tv_ark_name));
        long loads = cabinetPages();
        pull(a.findViewById(R.id.refreshLayout));
        assertEquals(loads + 1, cabinetPages());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void detailShowsTheCabinetAndDeletesTheSelectedGoods() {
        ArkDetailActivity a = detailOf("fac01").get();
        assertEquals("柜机管理员：周杰", text(a.getWindow().getDecorView(), R.id.tv_ark_personal));
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_personal).getVisibility());
        assertEquals("柜机位置： 上海市黄浦区人民大道200号", text(a.getWindow().getDecorView(), R.id.tv_ark_address));
        assertEquals(2, count(a, R.id.recycler_equi));
        assertEquals("医疗消耗品（3）", text(a.getWindow().getDecorView(), R.id.tv_consum_num));

        click(a.findViewById(R.id.tv_ark_phone));
        assertEquals("tel:13800000001", next().getDataString());
        click(a.findViewById(R.id.tv_ark_address));
        LocationBean here = locations(next()).get(0);
        assertEquals(121.4737, here.getLongitude(), 1e-9);
        assertEquals(31.2304, here.getLatitude(), 1e-9);
        click(item(a.findViewById(R.id.recycler_equi), 0));
        Intent equip = next();
        assertEquals(EquipActivity.class.getName(), equip.getComponent().getClassName());

        popup(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_clear).getVisibility());
        click(a.findViewById(R.id.tv_sele_delete));
        assertEquals("请选择要删除的商品", toast());
        RecyclerView goods = a.findViewById(R.id.recycler_consum);
        click(item(goods, 0));
        TextView num = a.findViewById(R.id.tv_sele_num);
        assertEquals("已选 1 件", num.getText().toString());
        click(a.findViewById(R.id.tv_selected));
        await(() -> num.getText().toString().equals("已选 3 件"));
        click(a.findViewById(R.id.tv_selected));
        await(() -> num.getText().toString().equals("已选 0 件"));
        click(item(goods, 1));
        click(item(goods, 2));
        click(a.findViewById(R.id.tv_sele_delete));
        assertEquals("删除成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mess)).getText().toString());
        assertEquals("医疗消耗品（1）", text(a.getWindow().getDecorView(), R.id.tv_consum_num));
        assertEquals(View.GONE, a.findViewById(R.id.relative_clear).getVisibility());
    }

    @Test
    public void addsGoodsCheckingEachFieldInOrderWithFreeFieldsOnlyForPriceZero() {
        ActivityController<ArkDetailActivity> c = detailOf("fac01");
        popup(c.get(), 0);
        GoodsDetailActivity g = (GoodsDetailActivity) startNext();
        Button save = button(g.findViewById(R.id.top_bar), "保存");
        EditText price = g.findViewById(R.id.edit_price);
        click(save);
        assertEquals("请选择要添加的商品", toast());

        click(item(g.findViewById(R.id.rc_upload), 0));
        assertEquals("创可贴", ((EditText) g.findViewById(R.id.edit_goods)).getText().toString());
        assertEquals(View.GONE, g.findViewById(R.id.linear_free).getVisibility());
        price.setText("");
        click(save);
        assertEquals("请输入商品单价", toast());
        price.setText("5");
        click(save);
        assertEquals("请输入库存数量", toast());
        ((EditText) g.findViewById(R.id.edit_invent)).setText("10");
        click(save);
        assertEquals("请输入货道编号", toast());
        ((EditText) g.findViewById(R.id.edit_aisle)).setText("A9");

        price.setText("0");
        assertEquals(View.VISIBLE, g.findViewById(R.id.linear_free).getVisibility());
        assertEquals(View.VISIBLE, g.findViewById(R.id.linear_remind).getVisibility());
        ((EditText) g.findViewById(R.id.edit_free)).setText("");
        click(save);
        assertEquals("请输入免费额度", toast());
        ((EditText) g.findViewById(R.id.edit_free)).setText("2");
        ((EditText) g.findViewById(R.id.edit_remind)).setText("");
        click(save);
        assertEquals("请输入库存提醒", toast());
        ((EditText) g.findViewById(R.id.edit_remind)).setText("3");
        click(save);
        assertEquals("添加成功", toast());
        assertTrue(g.isFinishing());

        c.pause().resume();
        settle();
        assertEquals("医疗消耗品（4）", text(c.get().getWindow().getDecorView(), R.id.tv_consum_num));
        View added = item(c.get().findViewById(R.id.recycler_consum), 3);
        assertEquals("创可贴", text(added, R.id.tv_medical_name));
        assertEquals(View.VISIBLE, added.findViewById(R.id.tv_medical_free).getVisibility());
        assertEquals("库存 10", text(added, R.id.tv_medical_invent));
    }

    @Test
    public void viewsGoodsThenRestocksAndTheCabinetShowsTheNewStock() {
        ActivityController<ArkDetailActivity> c = detailOf("fac01");
        click(item(c.get().findViewById(R.id.recycler_consum), 0));
        GoodsDetailActivity view = (GoodsDetailActivity) startNext();
        assertEquals("A1", ((EditText) view.findViewById(R.id.edit_aisle)).getText().toString());
        assertEquals("20", ((EditText) view.findViewById(R.id.edit_invent)).getText().toString());
        click(button(view.findViewById(R.id.top_bar), "编辑"));
        assertTrue(view.isFinishing());

        GoodsDetailActivity restock = (GoodsDetailActivity) startNext();
        ((EditText) restock.findViewById(R.id.edit_invent)).setText("5");
        click(button(restock.findViewById(R.id.top_bar), "保存"));
        assertEquals("补货成功", toast());
        assertTrue(restock.isFinishing());

        c.pause().resume();
        settle();
        assertEquals("库存 25", text(item(c.get().findViewById(R.id.recycler_consum), 0), R.id.tv_medical_invent));
    }
}
