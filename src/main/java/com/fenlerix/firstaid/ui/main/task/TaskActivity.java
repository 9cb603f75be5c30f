/*
 * Builds the task center screen: a white top bar with a back button, a two-page ViewPager and a
 * MagicIndicator tab strip. initView fills list with tab titles and a fragment list in the same
 * order, then initMagicIndicator builds tabs from list and binds them to the pager. A tab tap then
 * changes the page, and a swipe moves the indicator. The title at each index names the fragment at
 * that index, so both lists must keep the same order and length.
 */
package com.fenlerix.firstaid.ui.main.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.adapter.ViewPagerAdapter;
import com.fenlerix.firstaid.base.BaseActivity;
import com.fenlerix.firstaid.ui.fragment.task.TaskFragment;
import com.fenlerix.firstaid.ui.fragment.volunt.VoluntFragement;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Takes BaseActivity without type arguments and leaves initPresenter empty, since this screen
 * makes no requests of its own.
 */
public class TaskActivity extends BaseActivity{
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private List<String> list = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_z;
    }

    @Override
    public void initView() {
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        topBar.updateBottomDivider(0, 0, 0, R.color.white);
        QMUIQQFaceView task_center = topBar.setTitle("任务中心");
        task_center.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        task_center.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> {
            finish();
        });

        list.add("任务");
        list.add("志愿者");

        // TaskFragment is page 0 under the first title, and VoluntFragement is page 1 under the
        // second.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TaskFragment());
        fragmentList.add(new VoluntFragement());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPage.setAdapter(viewPagerAdapter);

        // Must run after list is filled, because the navigator reads its count and titles from it.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(false);
        // Adjust mode spreads the titles across the full width instead of letting them scroll at
        // their natural widths.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#084C8F"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab position captured when the title was created, so a tap
                        // jumps straight to the page at that position.
                        viewPage.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 45 dp width set below rather than at
                // each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Offset, height and width are given in dp and converted to pixels for the screen
                // density.
                indicator.setYOffset(UIUtil.dip2px(context, 15));
                indicator.setLineHeight(UIUtil.dip2px(context, 8));
                indicator.setLineWidth(UIUtil.dip2px(context, 45));
                indicator.setColors(Color.parseColor("#E5EDF4"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // line and blends the title colors.
        ViewPagerHelper.bind(magicIndicator, viewPage);
    }
}
