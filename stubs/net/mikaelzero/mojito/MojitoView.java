// 代替 Mojito 的 MojitoView（net.mikaelzero.mojito）：查看器的一页，全屏显示一张图片（Glide 加载）。
package net.mikaelzero.mojito;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class MojitoView extends FrameLayout {
    float lastX, lastY; // 最近一次按下的位置，点击回调用

    public MojitoView(Context context, String url) {
        super(context);
        setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(context);
        // A plain ImageView, so a page here can't be pinch-zoomed or dragged down to close, unlike
        // Mojito, whose pages do both.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Glide.with(context).load(url).placeholder(new ColorDrawable(Color.DKGRAY))
                .error(new ColorDrawable(Color.DKGRAY)).into(imageView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
