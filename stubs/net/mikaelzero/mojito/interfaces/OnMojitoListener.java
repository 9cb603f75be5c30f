// 代替 Mojito 的 OnMojitoListener（net.mikaelzero.mojito.interfaces）：查看器的点击、长按、显示与关闭回调。
package net.mikaelzero.mojito.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import net.mikaelzero.mojito.MojitoView;

public interface OnMojitoListener {
    void onClick(View view, float x, float y, int position);

    void onLongClick(FragmentActivity fragmentActivity, View view, float x, float y, int position);

    void onShowFinish(MojitoView mojitoView, boolean showImmediately);

    void onMojitoViewFinish();

    void onDrag(MojitoView view, float moveX, float moveY);

    void onLongImageMove(float ratio);
}
