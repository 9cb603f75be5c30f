// 代替 MagicIndicator 的 CommonNavigatorAdapter：提供标签个数、各标签视图和指示器。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * There is no data-set observer, so call setAdapter again after the data changes.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** 可返回 null：不画指示器 */
    public abstract IPagerIndicator getIndicator(Context context);
}
