/*
 * Drives the cabinet screens end to end under Robolectric. Each test logs in as a role (admin01,
 * vol01 or fac01), opens a screen, acts on its views, and checks rows, texts, toasts and the
 * intents the screen starts. cabinetPages counts the cabinet responses in the "Network" log, so
 * the refresh checks compare the count before and after a pull. detailOf and popup chain the walk
 * from the cabinet list to the detail screen and then into its goods menu, and the goods tests
 * build on both. The add and restock tests then resume the detail screen so it shows what the
 * backend now holds.
 */
package com.fenlerix.firstaid.ui.main.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Cabinets (list, map, volunteer list, detail) and their goods (add, view, restock, delete). */
public class ArkTest extends AppTestBase {

    /** How many cabinet pages the app has read (its converter logs each answer). */
    private static long cabinetPages() {
        // Counts log lines tagged "Network" whose message contains the JSON key "serialNum". The
        // refresh tests take the difference between two calls, so lines logged earlier in the run
        // cancel out, and a refresh that reads one page raises the count by exactly one.
        return ShadowLog.getLogsForTag("Network").stream().filter(l -> l.msg.contains("\"serialNum\"")).count();
    }

    /**
     * The cast is unchecked because the extra comes back as a Serializable. If the intent has no
     * "locationList" extra, this returns null and the caller's size() or get(0) throws.
     */
    @SuppressWarnings("unchecked")
    private static List<LocationBean> locations(Intent i) {
        return (List<LocationBean>) i.getSerializableExtra("locationList");
    }

    /** Opens the cabinet list of a manager and, from its first row, the cabinet's detail. */
    private ArkDetailActivity detailOf(String loginNo) {
        // Login comes first so the cabinet list loads for this manager.
        login(loginNo);
        ArkManaActivity mana = open(ArkManaActivity.class);
        // Row 0 is the cabinet whose manager, address, equipment and goods counts the callers
        // assert.
        click(row(mana.findViewById(R.id.recycler_view), 0));
        // openNext takes the activity started by the click, so it must follow the click.
        return openNext(ArkDetailActivity.class);
    }

    /**
     * Opens the overflow menu beside the goods header and taps an entry by position. In the tests
     * below, entry 0 leads to the add-goods screen and entry 1 to the multi-select delete bar.
     */
    private static void popup(Activity a, int entry) {
        click(a.findViewById(R.id.iv_consum_more));
        // The menu is a PopupWindow, taken as the latest one the application shadow recorded; its
        // ListView is searched for inside the content view.
        ListView list = find(shadowOf(app()).getLatestPopupWindow().getContentView(), ListView.class);
        // performItemClick with a null view still runs the list's item listener with the given
        // position and id.
        list.performItemClick(null, entry, entry);
        // settle lets the work posted by the tap finish before the caller checks visibilities.
        settle();
    }

    @Test
    public void managerListsRefreshesSwitchesToTheMapSearchesAndOpensACabinet() {
        login("admin01");
        ArkManaActivity a = open(ArkManaActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Page 1 for admin01 holds three cabinets.
        assertEquals(3, rowCount(rv));
        long loads = cabinetPages();
        // A downward pull of 300 triggers a refresh. The page count rising by one shows that one
        // page was fetched, and the rows staying at 3 show that the page replaced the list rather
        // than being appended to it.
        pull(a.findViewById(R.id.refreshLayout), 300);
        assertEquals(loads + 1, cabinetPages());
        assertEquals("a refresh reloads page 1", 3, rowCount(rv));

        // "切换": the map gets each cabinet once; three close together make one cluster marker
        click(findText(a.findViewById(R.id.top_bar), "切换"));
        Intent toMap = nextStarted();
        // The intent's location list keeps filling after the intent has been started. The test
        // waits for three entries, sleeps, and asserts 3 again to show no cabinet was added twice.
        await(() -> locations(toMap).size() == 3);
        SystemClock.sleep(200); // the screen fills the list on its own background thread
        assertEquals(3, locations(toMap).size());
        Activity map = open(ArkMapActivity.class, toMap);
        List<Marker> markers = ((MapView) map.findViewById(R.id.map_view)).getMap().getMarkers();
        assertEquals(1, markers.size());
        // The cluster marker's title is its member count.
        assertEquals("3", markers.get(0).getTitle());
        // the location SDK can't load its native library here: the code logs its error 3
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.contains("自动加载libtencentloc.so失败")));

        EditText search = a.findViewById(R.id.edit_ark);
        search.setText("0002");
        // The search is triggered through the editor's search action; settle lets the reload
        // finish before the rows are counted.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // "0002" narrows the list to a single cabinet.
        assertEquals(1, rowCount(rv));
        View row = row(rv, 0);
        assertEquals("火车站急救柜", text(row, R.id.tv_ark_name));
        click(row);
        Intent detail = nextStarted(ArkDetailActivity.class);
        // A click from the manager list passes source 2, the cabinet id and its manager's info to
        // the detail screen.
        assertEquals(2, detail.getIntExtra("source", 0));
        assertEquals("102", detail.getStringExtra("cadId"));
        assertEquals("周杰", ((UserInfoBean) detail.getSerializableExtra("UserInfoBean")).getUserName());
    }

    @Test
    public void volunteerListsTheCabinetsServed() {
        login("vol01");
        ArkVoluntActivity a = open(ArkVoluntActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // vol01 serves two cabinets, and the first row is checked by name.
        assertEquals(2, rowCount(rv));
        assertEquals("人民广场急救柜", text(row(rv, 0), R.id.tv_ark_name));
        long loads = cabinetPages();
        // As with the manager list, one pull fetches one page and leaves the same two rows.
        pull(a.findViewById(R.id.refreshLayout), 300);
        assertEquals(loads + 1, cabinetPages());
        assertEquals(2, rowCount(rv));
    }

    @Test
    public void detailShowsTheCabinetAndDeletesTheSelectedGoods() {
        ArkDetailActivity a = detailOf("fac01");
        // The detail screen shows the manager's line and address, which come from the cabinet that
        // detailOf opened.
        assertEquals("柜机管理员：周杰", text(a, R.id.tv_ark_personal));
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_personal).getVisibility());
        assertEquals("柜机位置： 上海市黄浦区人民大道200号", text(a, R.id.tv_ark_address));
        assertEquals(2, rowCount(a, R.id.recycler_equi));
        // The goods header carries the goods count in brackets, 3 here.
        assertEquals("医疗消耗品（3）", text(a, R.id.tv_consum_num));

        click(a.findViewById(R.id.tv_ark_phone));
        // The phone tap starts a dial intent whose data is a tel: URI of the manager's number.
        assertEquals("tel:13800000001", nextStarted().getDataString());
        click(a.findViewById(R.id.tv_ark_address));
        // The address tap starts the map with a one-entry location list; the coordinates are
        // compared within 1e-9.
        LocationBean here = locations(nextStarted()).get(0);
        assertEquals(121.4737, here.getLongitude(), 1e-9);
        assertEquals(31.2304, here.getLatitude(), 1e-9);
        click(row(a.findViewById(R.id.recycler_equi), 0));
        nextStarted(EquipActivity.class);

        // Menu entry 1 turns on selection mode and shows the clear bar.
        popup(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_clear).getVisibility());
        click(a.findViewById(R.id.tv_sele_delete));
        // Deleting with nothing selected only shows a toast.
        assertEquals("请选择要删除的商品", toast());
        RecyclerView goods = a.findViewById(R.id.recycler_consum);
        click(row(goods, 0));
        TextView num = a.findViewById(R.id.tv_sele_num);
        assertEquals("已选 1 件", num.getText().toString());
        // tv_selected toggles select-all. The first tap selects all three goods and the second
        // clears them; await is used because the label updates after the click.
        click(a.findViewById(R.id.tv_selected));
        await(() -> num.getText().toString().equals("已选 3 件"));
        click(a.findViewById(R.id.tv_selected));
        await(() -> num.getText().toString().equals("已选 0 件"));
        click(row(goods, 1));
        click(row(goods, 2));
        // Deleting rows 1 and 2 out of 3 leaves 1. The success text is in a dialog, the header
        // drops to "(1)", and the clear bar hides again.
        click(a.findViewById(R.id.tv_sele_delete));
        assertEquals("删除成功", text(ShadowDialog.getLatestDialog(), R.id.tv_mess));
        assertEquals("医疗消耗品（1）", text(a, R.id.tv_consum_num));
        assertEquals(View.GONE, a.findViewById(R.id.relative_clear).getVisibility());
    }

    @Test
    public void addsGoodsCheckingEachFieldInOrderWithFreeFieldsOnlyForPriceZero() {
        ArkDetailActivity detail = detailOf("fac01");
        // Menu entry 0 opens the goods screen in add mode.
        popup(detail, 0);
        GoodsDetailActivity g = openNext(GoodsDetailActivity.class);
        TextView save = findText(g.findViewById(R.id.top_bar), "保存");
        EditText price = g.findViewById(R.id.edit_price);
        // Each save reports only the first field still missing, so the steps fill the fields in
        // the order the checks run: goods, price, stock, aisle.
        click(save);
        assertEquals("请选择要添加的商品", toast());

        // Picking the first uploadable item fills the goods name. The free-quota row stays hidden
        // while the price is empty.
        click(row(g.findViewById(R.id.rc_upload), 0));
        assertEquals("创可贴", ((EditText) g.findViewById(R.id.edit_goods)).getText().toString());
        assertEquals(View.GONE, g.findViewById(R.id.linear_free).getVisibility());
        price.setText("");
        click(save);
        assertEquals("请输入商品单价", toast());
        price.setText("."); // a lone decimal point is no price
        // The free-quota row already shows for "." even though save still rejects it as a price.
        assertEquals(View.VISIBLE, g.findViewById(R.id.linear_free).getVisibility());
        click(save);
        assertEquals("请输入商品单价", toast());
        price.setText("5");
        click(save);
        assertEquals("请输入库存数量", toast());
        ((EditText) g.findViewById(R.id.edit_invent)).setText("10");
        click(save);
        assertEquals("请输入货道编号", toast());
        ((EditText) g.findViewById(R.id.edit_aisle)).setText("A9");

        // With price 0 the free-quota and stock-reminder rows both show, and save then requires
        // both of them, in that order.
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
        // A successful save finishes the goods screen.
        assertTrue(g.isFinishing());

        // The detail screen reloads its goods on resume. The new item appears as the fourth row,
        // with the free tag shown for its zero price and a stock of 10.
        pauseAndResume(detail);
        assertEquals("医疗消耗品（4）", text(detail, R.id.tv_consum_num));
        View added = row(detail.findViewById(R.id.recycler_consum), 3);
        assertEquals("创可贴", text(added, R.id.tv_medical_name));
        assertEquals(View.VISIBLE, added.findViewById(R.id.tv_medical_free).getVisibility());
        assertEquals("库存 10", text(added, R.id.tv_medical_invent));
    }

    @Test
    public void viewsGoodsThenRestocksAndTheCabinetShowsTheNewStock() {
        ArkDetailActivity detail = detailOf("fac01");
        // Tapping a goods row opens the goods screen in view mode with that item's aisle (A1) and
        // stock (20).
        click(row(detail.findViewById(R.id.recycler_consum), 0));
        GoodsDetailActivity view = openNext(GoodsDetailActivity.class);
        assertEquals("A1", ((EditText) view.findViewById(R.id.edit_aisle)).getText().toString());
        assertEquals("20", ((EditText) view.findViewById(R.id.edit_invent)).getText().toString());
        // "编辑" finishes the view screen and starts another goods screen, the restock one, which
        // the next line opens.
        click(findText(view.findViewById(R.id.top_bar), "编辑"));
        assertTrue(view.isFinishing());

        GoodsDetailActivity restock = openNext(GoodsDetailActivity.class);
        ((EditText) restock.findViewById(R.id.edit_invent)).setText("5");
        click(findText(restock.findViewById(R.id.top_bar), "保存"));
        assertEquals("补货成功", toast());
        assertTrue(restock.isFinishing());

        pauseAndResume(detail);
        assertEquals("库存 25", text(row(detail.findViewById(R.id.recycler_consum), 0), R.id.tv_medical_invent));
    }
}
