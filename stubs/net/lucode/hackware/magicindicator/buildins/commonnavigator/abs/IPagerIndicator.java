// 代替 MagicIndicator 的 IPagerIndicator：画在标签下层、跟随选中位置的指示物。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Receives title views, not the library's PositionData list.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** 导航器给出各标签视图，指示器据其位置作画 */
    void onPositionDataProvide(List<View> titleViews);
}
