// 代替 Mojito 的 ContentLoader（net.mikaelzero.mojito.loader）：一页自定义内容（如视频）的加载器，
// 成员与 view/ArtplayerLoad 实现的一致。
package net.mikaelzero.mojito.loader;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;

public interface ContentLoader {
    void init(Context context, String originUrl, String targetUrl, OnMojitoViewCallback onMojitoViewCallback);

    View providerView();

    View providerRealView();

    void loadAnimFinish();

    void onTapCallback(OnTapCallback onTapCallback);

    void onLongTapCallback(OnLongTapCallback onLongTapCallback);

    RectF getDisplayRect();

    boolean isLongImage(int width, int height);

    boolean dispatchTouchEvent(boolean isDrag, boolean isActionUp, boolean isDown, boolean isHorizontal);

    void dragging(int width, int height, float ratio);

    void backToNormal();

    void pageChange(boolean isHidden);

    boolean needReBuildSize();

    void beginBackToMin(boolean isResetSize);

    boolean useTransitionApi();
}
