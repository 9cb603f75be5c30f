// 代替 Android-PickerView 的 OnTimeSelectListener（com.bigkoo.pickerview.listener）：点"确定"后回调所选时间。
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
