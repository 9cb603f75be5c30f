// 代替 Android-PickerView 的 WheelAdapter（com.contrarywind.adapter）：滚轮的数据源。
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
