// 代替 MagicIndicator 的 IPagerTitleView：一个标签如何显示选中、未选中和翻页途中的过渡。
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** 翻页途中：本标签正离开选中状态，leavePercent 从 0 到 1 */
    void onLeave(int index, int totalCount, float leavePercent);

    /** 翻页途中：本标签正进入选中状态，enterPercent 从 0 到 1 */
    void onEnter(int index, int totalCount, float enterPercent);
}
