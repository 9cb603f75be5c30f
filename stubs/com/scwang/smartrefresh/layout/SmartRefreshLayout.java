// 代替 SmartRefreshLayout 1.x（com.scwang.smartrefresh.layout.SmartRefreshLayout）：包住一个内容视图，
// 内容在顶部时下拉触发刷新，在底部时上拉或滚动到底触发加载更多；finishXxx 之前不重复触发。
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing, loading;
    private final int touchSlop;
    private final float trigger; // 拉过这段距离（像素）才触发
    private float downY;
    private int drag; // 1 下拉，-1 上拉，0 未拖动

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // 内容向下滚到底时自动加载更多
        child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (y > oldY && !v.canScrollVertically(1)) loadMore();
        });
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /**
     * This only clears the flag. The library also animates the header closed and returns the
     * layout so calls can be chained.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    /**
     * This only clears the flag. The library also closes the footer and returns the layout.
     */
    public void finishLoadMore() {
        loading = false;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    private void refresh() {
        if (refreshListener == null || refreshing || loading) return;
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (loadMoreListener == null || !enableLoadMore || refreshing || loading) return;
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    /** 按拖动方向和内容能否再滚，决定是否由本布局接管拖动 */
    private int dragFor(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) return 1;
        if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 0) {
            drag = dragFor(ev.getY() - downY);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) drag = dragFor(dy);
                // No header or footer is drawn here; the content just follows half the drag. The
                // library shows a header or footer view while pulling.
                if (content != null && drag != 0) content.setTranslationY(drag > 0 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (drag > 0 && dy > trigger) refresh();
                    else if (drag < 0 && -dy > trigger) loadMore();
                }
                drag = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
