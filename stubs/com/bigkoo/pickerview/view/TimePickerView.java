// 代替 Android-PickerView 的 TimePickerView（com.bigkoo.pickerview.view）：底部弹窗，标题栏（取消/标题/确定）
// 下是年、月、日（及时、分、秒）滚轮，初值为当前时间；点"确定"把所选时间交给 OnTimeSelectListener。
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String title;
    private final int titleColor, titleSize, submitColor, cancelColor, subCalSize, titleBgColor;
    private final Calendar selected = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title,
                          int titleColor, int titleSize, int submitColor, int cancelColor,
                          int subCalSize, int titleBgColor) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.title = title;
        this.titleColor = titleColor;
        this.titleSize = titleSize;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        this.subCalSize = subCalSize;
        this.titleBgColor = titleBgColor;
    }

    public void show() {
        if (dialog == null) dialog = build();
        dialog.show();
    }

    private Dialog build() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消", cancelColor, subCalSize, pad);
        TextView titleView = text(title, titleColor, titleSize, pad);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = text("确定", submitColor, subCalSize, pad);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (type == null || i >= type.length || !type[i]) continue;
            final int field = i;
            wheels[i] = new WheelView(context);
            wheels[i].setItemsVisibleCount(5);
            wheels[i].setOnItemSelectedListener(index -> {
                if (field <= 1) fillDays(wheels[2] == null ? 1 : wheels[2].getCurrentItem() + 1); // 年、月变了，日数可能变
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        fill(0, START_YEAR, END_YEAR);
        fill(1, 1, 12);
        fillDays(selected.get(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);

        // Always a bottom Dialog in this stub; by default the library attaches its view to the
        // activity's decor view instead.
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            Calendar c = (Calendar) selected.clone();
            c.set(Calendar.DAY_OF_MONTH, 1); // 先定年月再设日，免得溢出到下月
            c.set(Calendar.YEAR, year());
            c.set(Calendar.MONTH, month());
            for (int i = 2; i < 6; i++) {
                if (wheels[i] == null) continue;
                int item = wheels[i].getCurrentItem();
                c.set(FIELDS[i], i == 2 ? Math.min(item + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)) : item);
            }
            selected.setTimeInMillis(c.getTimeInMillis());
            d.dismiss();
            if (listener != null) listener.onTimeSelect(selected.getTime(), null);
        });
        return d;
    }

    private TextView text(String s, int color, int sizeSp, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** 第 i 个滚轮填 from..to（带单位），并停在 selected 的对应值上 */
    private void fill(int i, int from, int to) {
        if (wheels[i] == null) return;
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) items.add(v + UNITS[i]);
        int value = i == 1 ? selected.get(Calendar.MONTH) + 1 : selected.get(FIELDS[i]);
        wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[i].setCurrentItem(value - from);
    }

    private int year() {
        return wheels[0] != null ? START_YEAR + wheels[0].getCurrentItem() : selected.get(Calendar.YEAR);
    }

    private int month() {
        return wheels[1] != null ? wheels[1].getCurrentItem() : selected.get(Calendar.MONTH);
    }

    /** 按所选年月重填日滚轮，尽量停在 day */
    private void fillDays(int day) {
        if (wheels[2] == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year(), month(), 1);
        fill(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setCurrentItem(day - 1);
    }
}
