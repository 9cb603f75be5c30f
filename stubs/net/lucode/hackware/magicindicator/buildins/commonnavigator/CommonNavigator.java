// 代替 MagicIndicator 的 CommonNavigator：一排标签（adjustMode 时平分宽度，否则可横向滚动），
// 下层画指示器；按选中页给标签上色。
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** 滑过的标签是否也变色：这里只在翻过的两个标签间过渡，等同 false */
    public void setSkimOver(boolean skimOver) {
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setFillViewport(true);
        scroll.setHorizontalScrollBarEnabled(false);
        FrameLayout box = new FrameLayout(context);
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) box.addView((View) indicator, MATCH, MATCH);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(context, i);
            titles.add(title);
            row.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
        }
        box.addView(row, MATCH, MATCH);
        scroll.addView(box, MATCH, MATCH);
        addView(scroll, MATCH, MATCH);
        if (indicator != null) indicator.onPositionDataProvide(titles);
        onPageSelected(Math.min(selected, Math.max(titles.size() - 1, 0)));
    }

    /**
     * The row is never scrolled to bring the selected title into view, as the library does in
     * scrollable mode.
     */
    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) ((IPagerTitleView) titles.get(i)).onSelected(i, titles.size());
            else ((IPagerTitleView) titles.get(i)).onDeselected(i, titles.size());
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int n = titles.size();
        for (int i = 0; i < n; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) title.onLeave(i, n, positionOffset);
            else if (i == position + 1) title.onEnter(i, n, positionOffset);
            else title.onDeselected(i, n);
        }
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
