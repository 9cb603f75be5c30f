// 代替 Mojito 大图查看器（net.mikaelzero.mojito.Mojito）：with(ctx).urls(..).position(..)...start()
// 打开全屏查看器 MojitoActivity，从给定位置开始左右翻看图片，带 "n/m" 页码。
package net.mikaelzero.mojito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import net.mikaelzero.mojito.impl.NumIndicator;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;

import java.util.ArrayList;
import java.util.List;

public class Mojito {
    static OnMojitoListener listener;
    static NumIndicator indicator;

    private final Context context;
    private final ArrayList<String> urls = new ArrayList<>();
    private int position;
    private OnMojitoListener onMojitoListener;
    private NumIndicator numIndicator;

    private Mojito(Context context) {
        this.context = context;
    }

    public static Mojito with(Context context) {
        return new Mojito(context);
    }

    public Mojito urls(List<String> urls) {
        this.urls.addAll(urls);
        return this;
    }

    /** position 是列表里被点的位置，headerSize 是图片前的头部个数 */
    public Mojito position(int position, int headerSize, int footerSize) {
        this.position = position - headerSize;
        return this;
    }

    /** 缩略图所在列表，真库用于开合动画；这里不做动画 */
    public Mojito views(RecyclerView recyclerView, int imageViewId) {
        return this;
    }

    /** 只有一组地址（无另外的大图地址），无需另行加载 */
    public Mojito autoLoadTarget(boolean autoLoadTarget) {
        return this;
    }

    public Mojito setOnMojitoListener(OnMojitoListener listener) {
        onMojitoListener = listener;
        return this;
    }

    public Mojito setIndicator(NumIndicator indicator) {
        numIndicator = indicator;
        return this;
    }

    public void start() {
        listener = onMojitoListener;
        indicator = numIndicator;
        Intent intent = new Intent(context, MojitoActivity.class)
                .putStringArrayListExtra(MojitoActivity.URLS, urls)
                .putExtra(MojitoActivity.POSITION, position);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
