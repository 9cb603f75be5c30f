/*
 * Checks the equipment record screens. equip fetches the equipment list of cabinet 101 with a
 * blocking API call, picks one entry, and opens EquipActivity with it as the "EquipmentBean"
 * extra, the way the cabinet screen does. AED records open AedDetailActivity and other equipment
 * opens EquipDetailActivity. From those screens the tests follow the video button to
 * PlaybackActivity and the ID-card button to RealNameActivity, checking the extras each one passes
 * on.
 */
package com.fenlerix.firstaid.ui.main.equip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.bean.EquipmentBean;
import com.fenlerix.firstaid.ui.main.RealNameActivity;
import com.fenlerix.firstaid.ui.main.equip.record.EquipActivity;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** An equipment's use records, their detail screens, the ID cards and the AED's playback. */
public class EquipTest extends AppTestBase {

    /** The equipment screen of cabinet 101's n-th equipment (0: an AED, 1: a wheelchair), as the cabinet opens it. */
    private EquipActivity equip(int n) {
        // Login comes first so the API call and the screen both run as fac01.
        login("fac01");
        // Page 1 with size 100 takes the cabinet's whole list, and toBlocking().first() waits on
        // the test thread for the single response. An n past the end of the list throws.
        EquipmentBean.DataBean.RecordsBean bean = Api.getDefault(1).qryFacCabAids("101", 1, 100).toBlocking().first()
                .getData().getRecords().get(n);
        return open(EquipActivity.class, new Intent(app(), EquipActivity.class).putExtra("EquipmentBean", bean));
    }

    @Test
    public void aedRecordShowsHowItWasTakenAndPlaysItsVideo() {
        EquipActivity e = equip(0);
        assertEquals("AED除颤仪", text(e, R.id.tv_equip_name));
        assertEquals("设备租借中", text(e, R.id.tv_equip_state));
        RecyclerView records = e.findViewById(R.id.recycler_equip);
        // The AED is on loan and has two use records, the newest first.
        assertEquals(2, rowCount(records));
        click(row(records, 0));
        Activity d = openNext(AedDetailActivity.class);
        assertEquals("拿取方式：紧急拿出", text(d, R.id.tv_aed_way));
        // The newest record was taken in an emergency and has no return time yet, so it reads
        // "待归还".
        assertEquals("待归还", text(d, R.id.tv_aed_return_time));
        assertEquals("设备当前位置：上海市黄浦区人民大道200号", text(d, R.id.tv_aed_address));
        assertTrue(text(d, R.id.tv_aed_time).startsWith("拿取时间："));
        // The ID-card link is INVISIBLE for this way of taking the device.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.tv_aed_certifi).getVisibility());
        // The map marker is titled with the device's address.
        assertEquals("上海市黄浦区人民大道200号",
                ((MapView) d.findViewById(R.id.map_view)).getMap().getMarkers().get(0).getTitle());

        click(d.findViewById(R.id.relative_video));
        Intent toPlay = nextStarted(PlaybackActivity.class);
        assertEquals("E12345678", toPlay.getStringExtra("seriesNum"));
        assertEquals("ABCDEF", toPlay.getStringExtra("hkCore"));
        // The take-time label starts with the five characters "拿取时间：", so substring(5) is the bare
        // time that the playback intent carries as "lendTime".
        assertEquals(text(d, R.id.tv_aed_time).substring(5), toPlay.getStringExtra("lendTime"));
        Activity p = open(PlaybackActivity.class, toPlay);
        // the player's success (205) closes the "请稍候…" dialog its thread opened
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(EquipTest::playbackWaitClosed));
        // The playback screen is still open after the player reports success.
        assertFalse(p.isFinishing());
    }

    /**
     * Matches the wait dialog by its message and is true only after that dialog has been
     * dismissed. Dialogs without the standard message view give null and are skipped.
     */
    private static boolean playbackWaitClosed(Dialog dialog) {
        TextView msg = dialog.findViewById(android.R.id.message);
        // contentEquals compares against the CharSequence that getText returns without converting
        // it first.
        return msg != null && "请稍候…".contentEquals(msg.getText()) && !dialog.isShowing();
    }

    @Test
    public void olderAedRecordOpensItsOwnRecordAndTheIdCards() {
        EquipActivity e = equip(0);
        // Row 1 is the older record, taken by ID card, with both a take time and a return time.
        click(row(e.findViewById(R.id.recycler_equip), 1));
        Activity d = openNext(AedDetailActivity.class);
        assertEquals("拿取方式：刷身份证", text(d, R.id.tv_aed_way));
        assertTrue(text(d, R.id.tv_aed_time).endsWith("10:00:00"));
        assertTrue(text(d, R.id.tv_aed_return_time).endsWith("10:40:00"));
        // For this record the ID-card link is tappable, and it passes the front and back image
        // paths of record 1.
        click(d.findViewById(R.id.tv_aed_certifi));
        Intent cards = nextStarted(RealNameActivity.class);
        assertEquals("/files/file/card_front_1.jpg", cards.getStringExtra("cardFront"));
        assertEquals("/files/file/card_side_1.jpg", cards.getStringExtra("cardSide"));
    }

    @Test
    public void otherEquipmentRecordShowsItsDetailAndOpensTheIdCards() {
        EquipActivity e = equip(1);
        // The second piece of equipment is in normal state, and its record opens the general
        // equipment detail screen instead of the AED one.
        assertEquals("设备正常", text(e, R.id.tv_equip_state));
        click(row(e.findViewById(R.id.recycler_equip), 0));
        Activity d = openNext(EquipDetailActivity.class);
        assertEquals("已归还", text(d, R.id.tv_equip_state));
        assertEquals("拿取方式：微信扫描", text(d, R.id.tv_equip_way));
        assertTrue(text(d, R.id.tv_equip_time).startsWith("拿取时间："));
        assertTrue(text(d, R.id.tv_return_time).endsWith("12:00:00"));

        click(d.findViewById(R.id.tv_equip_certifi));
        Activity cards = openNext(RealNameActivity.class);
        // openNext should give the ID-card screen, and it reads the card paths of record 3 from
        // its own intent.
        assertEquals(RealNameActivity.class, cards.getClass());
        assertEquals("/files/file/card_front_3.jpg", cards.getIntent().getStringExtra("cardFront"));
        assertEquals("/files/file/card_side_3.jpg", cards.getIntent().getStringExtra("cardSide"));
    }
}
