// 代替 Mojito 的 NumIndicator（net.mikaelzero.mojito.impl）：查看器顶部的 "n/m" 页码。
package net.mikaelzero.mojito.impl;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NumIndicator {
    private TextView textView;

    public void attach(FrameLayout parent) {
        textView = new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (24 * parent.getResources().getDisplayMetrics().density);
        parent.addView(textView, lp);
    }

    public void onShow(int position, int total) {
        textView.setText((position + 1) + "/" + total);
    }
}
