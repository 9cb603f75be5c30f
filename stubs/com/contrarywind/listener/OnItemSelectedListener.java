// 代替 Android-PickerView 的 OnItemSelectedListener（com.contrarywind.listener）：滚轮停在新的一项时回调。
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
