// 代替 Android-PickerView 的 TimePickerBuilder（com.bigkoo.pickerview.builder）：配置并生成时间选择器。
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private String title = "";
    private int titleColor = 0xFF000000, titleSize = 18, submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;
    private int subCalSize = 17, titleBgColor = 0xFFF5F5F5;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** 依次为 年、月、日、时、分、秒 是否显示 */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    /** "确定"和"取消"的字号 */
    public TimePickerBuilder setSubCalSize(int subCalSize) {
        this.subCalSize = subCalSize;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    /** 单位（年月日…）是否只标在中间一行；这里每项都带单位，即 false 的样子 */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        // The argument is ignored here, whereas the real builder applies it.
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, title, titleColor, titleSize,
                submitColor, cancelColor, subCalSize, titleBgColor);
    }
}
