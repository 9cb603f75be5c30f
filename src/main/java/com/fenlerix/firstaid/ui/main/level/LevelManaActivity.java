/*
 * Shows the users below the logged-in account in a vertical list, grouped by role. initView styles
 * the top bar, attaches LevelManaAdapter to the RecyclerView and asks the presenter for the agency
 * records of the stored user id; the presenter later calls returnLevelBean with the response. On
 * code 0 the records are sorted into per-role name lists on a background thread and turned into
 * LevelManaBean entries in array, and then the adapter is refreshed on the UI thread. Codes 5 and
 * 6 clear the stored login values and open LoginActivity; any other code only shows its message.
 */
package com.fenlerix.firstaid.ui.main.level;

import android.graphics.Typeface;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.LevelManaAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.commonutils.ToastUitl;
import com.fenlerix.firstaid.bean.LevelBean;
import com.fenlerix.firstaid.bean.LevelManaBean;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.view.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class LevelManaActivity extends BaseActivity<LevelManaPresenter, LevelManaModel> implements LevelManaContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LevelManaAdapter manaAdapter;
    /**
     * Filled in returnLevelBean's background task and then passed to the adapter on the UI thread.
     */
    private List<LevelManaBean> array = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Wires this activity as the view and mModel as the model, which the presenter's request
        // and callbacks use.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView qmuiTv = topBar.setTitle("下级管理");
        qmuiTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        qmuiTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        QMUIAlphaImageButton button = topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left);
        button.setOnClickListener(v -> finish());

        manaAdapter = new LevelManaAdapter(this, R.layout.level_item_z, 10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(manaAdapter);

        // The user id saved under "id" is sent with userType 0, current 1 and size 100; the result
        // arrives asynchronously in returnLevelBean.
        String manUserId = EasySP.init(this).getString("id");
        mPresenter.qryMyUserAgency(manUserId, 0, 1, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_mana_z;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnLevelBean(LevelBean body) {
        if (body.getCode() == 0) {
            if (body.getData() != null) {
                // Grouping runs off the UI thread, and only the adapter refresh below is posted
                // back, because RecyclerView adapters must be changed on the main thread.
                ThreadUtil.runOnBackThread(() -> {
                    List<LevelBean.DataBean.RecordsBean> list = body.getData().getRecords();
                    Log.e("TAG", "returnLevelBean: ===========list=======" + list.toString());
                    List<String> listSheng = new ArrayList<>();
                    List<String> listShi = new ArrayList<>();
                    List<String> listQu = new ArrayList<>();
                    List<String> listZheng = new ArrayList<>();
                    List<String> listGui = new ArrayList<>();
                    // Each record's name goes into the list for its roleNo, and a roleNo other
                    // than the five checked values is dropped. For records with roles city, fac,
                    // city, listShi gets two names and listGui gets one.
                    for (LevelBean.DataBean.RecordsBean bean : list) {
                        if (bean.getRoleNo().equals("province")) {
                            listSheng.add(bean.getUserName());
                        } else if (bean.getRoleNo().equals("city")) {
                            listShi.add(bean.getUserName());
                        } else if (bean.getRoleNo().equals("area")) {
                            listQu.add(bean.getUserName());
                        } else if (bean.getRoleNo().equals("town")) {
                            listZheng.add(bean.getUserName());
                        } else if (bean.getRoleNo().equals("fac")) {
                            listGui.add(bean.getUserName());
                        }
                    }
                    // Groups are appended in the fixed order province, city, area, town, fac, and
                    // a group with no names gets no entry, so the example above adds two entries,
                    // with city first.
                    if (listSheng.size() > 0) {
                        LevelManaBean sheng = new LevelManaBean();
                        sheng.setName("省级管理员");
                        sheng.setNameList(listSheng);
                        array.add(sheng);
                    }
                    if (listShi.size() > 0) {
                        LevelManaBean shi = new LevelManaBean();
                        shi.setName("市级管理员");
                        shi.setNameList(listShi);
                        array.add(shi);
                    }
                    if (listQu.size() > 0) {
                        LevelManaBean qu = new LevelManaBean();
                        qu.setName("区级管理员");
                        qu.setNameList(listQu);
                        array.add(qu);
                    }
                    if (listZheng.size() > 0) {
                        LevelManaBean zheng = new LevelManaBean();
                        zheng.setName("镇/村管理员");
                        zheng.setNameList(listZheng);
                        array.add(zheng);
                    }
                    if (listGui.size() > 0) {
                        LevelManaBean gui = new LevelManaBean();
                        gui.setName("柜机管理员");
                        gui.setNameList(listGui);
                        array.add(gui);
                    }
                    // Hands the filled array to the adapter once every group has been added.
                    ThreadUtil.runOnUIThread(() -> {
                        manaAdapter.refreshAdapter(array);
                    });
                });
            }
        } else if (body.getCode() == 5 || body.getCode() == 6) {
            // For codes 5 and 6, the token, phone, roleNo and loginNo entries are overwritten with
            // empty strings before LoginActivity is started and the server's message is shown.
            EasySP.init(this).putString("token", "");
            EasySP.init(this).putString("phone", "");
            EasySP.init(this).putString("roleNo", "");
            EasySP.init(this).putString("loginNo", "");
            startActivity(LoginActivity.class);
            ToastUitl.showShort(body.getMsg());
        } else {
            // Any other code only shows the message, and the list is left as it was.
            ToastUitl.showShort(body.getMsg());
        }
    }
}
