/*
 * Shows one event record passed in through the intent. It fills the text views with labelled
 * values from the record, lists the record's pictures and symptoms in two four-column grids, and
 * opens a full-screen image viewer when a picture is tapped. initView sets up the top bar, reads
 * the record, builds both adapters and only then calls initDate. initDate fills the views and
 * hands the picture list to setListeners, so the click handler builds viewer URLs from the same
 * list the grid shows. The right top-bar button opens EventsRecordActivity.
 */
package com.fenlerix.firstaid.ui.main.events;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.EventsPicAdapter;
import com.fenlerix.firstaid.adapter.SymptomsDetailAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.base.BaseViewHolder;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.bean.EventsBean;
import com.fenlerix.firstaid.ui.main.events.record.EventsRecordActivity;
import com.fenlerix.firstaid.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.MojitoView;
import net.mikaelzero.mojito.impl.NumIndicator;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;

/**
 * Has no presenter or model; everything shown comes from the intent extra read in initView.
 */
public class EventsDetailActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_detail_demand)
    TextView tvDetailDemand;
    @BindView(R.id.tv_detail_event)
    TextView tvDetailEvent;
    @BindView(R.id.tv_detail_judging)
    TextView tvDetailJudging;
    @BindView(R.id.tv_detail_number)
    TextView tvDetailNumber;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_phone)
    TextView tvDetailPhone;
    @BindView(R.id.tv_detail_source)
    TextView tvDetailSource;
    @BindView(R.id.recycler_detail_pic)
    RecyclerView recyclerDetailPic;

    @BindView(R.id.recycler_symptom)
    RecyclerView recyclerSymptom;

    @BindView(R.id.tv_detail_level)
    TextView tvDetailLevel;
    @BindView(R.id.tv_detail_why)
    TextView tvDetailWhy;
    @BindView(R.id.tv_detail_results)
    TextView tvDetailResults;


    private EventsPicAdapter picAdapter;
    private SymptomsDetailAdapter symptomsAdapter;
    /**
     * Null when the intent has no "EventsDetail" extra; then initDate returns at once, and the
     * views keep their layout defaults with no picture click handler.
     */
    private EventsBean.DataBean.RecordsBean recordsBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_events_detail_z;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView centerView = topBar.setTitle("今日事件");
        centerView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        centerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(
                v -> finish());
        Button button = topBar.addRightTextButton("记录", R.color.color_084C8F);
        button.setTextColor(ContextCompat.getColor(this, R.color.color_084C8F));
        button.setOnClickListener(v -> {
            startActivity(EventsRecordActivity.class);
        });

        // EventsRecordActivity puts the tapped record into its bundle under this same key.
        recordsBean = (EventsBean.DataBean.RecordsBean) getIntent().getSerializableExtra("EventsDetail");


        // Picture grid with four columns; both spacing values are 15 dp turned into pixels for the
        // screen density by Utils.dip2px.
        picAdapter = new EventsPicAdapter(this, R.layout.task_item_pic_z, 13);
        recyclerDetailPic.setAdapter(picAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(EventsDetailActivity.this,
                4);
        recyclerDetailPic.addItemDecoration(
                new GridSpaceItemDecoration(4, Utils.dip2px(this, 15), Utils.dip2px(this, 15)));
        recyclerDetailPic.setLayoutManager(gridLayoutManager);


        // The symptom grid uses the same four-column layout and spacing as the picture grid.
        symptomsAdapter = new SymptomsDetailAdapter(this, R.layout.symptom_item_z, 14);
        recyclerSymptom.setAdapter(symptomsAdapter);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(EventsDetailActivity.this, 4);
        recyclerSymptom.addItemDecoration(
                new GridSpaceItemDecoration(4, Utils.dip2px(this, 15), Utils.dip2px(this, 15)));
        recyclerSymptom.setLayoutManager(gridLayoutManager1);


        // Must come after both adapters are created, because initDate calls refreshAdapter and
        // setOnItemClickListener on those fields.
        initDate();
    }


    /**
     * Copies the record into the views: most labels are a fixed prefix plus the getter's value,
     * while the case record, call demand, judgement and result are shown bare.
     */
    private void initDate() {
        if (recordsBean == null) return;

        tvDetailName.setText("患者姓名：" + recordsBean.getSickName());
        tvDetailPhone.setText("联系电话：" + recordsBean.getSickPhone());
        tvDetailSource.setText("呼叫来源：" + recordsBean.getAidSource());
        tvDetailContent.setText(recordsBean.getHealthRecord());//病历
        tvDetailEvent.setText("事件名称：" + recordsBean.getEveName());
        tvDetailWhy.setText("呼叫原因：" + recordsBean.getCallReasons());
        tvDetailLevel.setText("事故等级：" + recordsBean.getGrade());
        // The patient count gets a suffix after the number, so 3 becomes "3" plus that suffix.
        tvDetailNumber.setText("病人数量：" + recordsBean.getPatients() + "人");
        tvDetailDemand.setText(recordsBean.getCallDemand());//呼叫需求
        tvDetailJudging.setText(recordsBean.getEveJudge());//事件判断
        tvDetailResults.setText(recordsBean.getResult());//事件处理结果

        // Pictures and symptoms arrive as comma-separated strings, so "a.jpg,b.jpg" becomes two
        // grid items; Arrays.asList gives a fixed-size list backed by the split array.
        final List<String> picList = Arrays.asList(recordsBean.getReportPic().split(","));//图片
        List<String> symptomsList = Arrays.asList(recordsBean.getSymName().split(","));//症状

        picAdapter.refreshAdapter(picList);
        symptomsAdapter.refreshAdapter(symptomsList);
        // The same list goes to the click handler, so a tapped grid position indexes the matching
        // picture.
        setListeners(picList);
    }

    /**
     * Registers the picture grid's tap handler; long taps do nothing.
     */
    private void setListeners(List<String> picList) {
        picAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, int position, String itemData,
                                    Object objectTag) {

                // Each stored entry is a path appended to a fixed server prefix; the whole URL
                // list is rebuilt on every tap.
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    urlList.add("http://www.aidservice.example" + picList.get(i));
                }
                // position makes the viewer open on the tapped picture; views links it to the
                // item_head view inside recyclerDetailPic, and NumIndicator numbers the pages.
                Mojito.with(EventsDetailActivity.this)
                        .urls(urlList)
                        .position(position, 0, 0)
                        .views(recyclerDetailPic, R.id.item_head)
                        .autoLoadTarget(false)
                        .setOnMojitoListener(new OnMojitoListener() {
                            @Override
                            public void onClick(View v, float x, float y, int viewPosition) {
                                // The viewer callbacks only log clicks and long clicks; the others
                                // are empty.
                                Log.e("22", "====Mojito====onClick=========");
                            }

                            @Override
                            public void onMojitoViewFinish() {
                            }

                            @Override
                            public void onLongImageMove(float moveX) {
                            }

                            @Override
                            public void onLongClick(FragmentActivity activity,
                                                    View v, float x, float y, int viewPosition) {
                                Log.e("22", "====Mojito====onLongClick=========");
                            }

                            @Override
                            public void onDrag(MojitoView view, float moveX, float moveY) {
                            }

                            @Override
                            public void onShowFinish(MojitoView view, boolean isShow) {
                            }
                        })
                        .setIndicator(new NumIndicator())
                        .start();
            }

            @Override
            public void onItemLongClick(BaseViewHolder baseViewHolder, int position,
                                        String itemData, Object objectTag) {

            }
        });
    }
}
