// 代替 Mojito 的全屏查看页（net.mikaelzero.mojito）：ViewPager 翻看图片，点击关闭，长按回调，顶部页码。
package net.mikaelzero.mojito;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MojitoActivity extends FragmentActivity {
    static final String URLS = "mojito_urls";
    static final String POSITION = "mojito_position";
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> urls = getIntent().getStringArrayListExtra(URLS);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (Mojito.indicator != null) Mojito.indicator.attach(root);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                MojitoView page = page(urls.get(position), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (Mojito.indicator != null) Mojito.indicator.onShow(position, urls.size());
            }
        });
        int start = Math.max(0, Math.min(getIntent().getIntExtra(POSITION, 0), urls.size() - 1));
        pager.setCurrentItem(start, false);
        if (Mojito.indicator != null) Mojito.indicator.onShow(start, urls.size());
        setContentView(root);
    }

    private MojitoView page(String url, int position) {
        MojitoView page = new MojitoView(this, url);
        // Only tap and long press reach the listener in this stub, and nothing here calls onDrag
        // or onLongImageMove, which Mojito reports while a page is dragged or a long image is
        // scrolled.
        page.setOnClickListener(v -> {
            if (Mojito.listener != null) Mojito.listener.onClick(v, page.lastX, page.lastY, position);
            finish();
        });
        page.setOnLongClickListener(v -> {
            if (Mojito.listener != null) Mojito.listener.onLongClick(this, v, page.lastX, page.lastY, position);
            return true;
        });
        if (Mojito.listener != null && !shown) {
            shown = true;
            Mojito.listener.onShowFinish(page, true);
        }
        return page;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && Mojito.listener != null) Mojito.listener.onMojitoViewFinish();
    }
}
