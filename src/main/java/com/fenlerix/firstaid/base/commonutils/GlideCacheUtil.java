/*
 * Reports and clears Glide's image cache. getCacheSize walks Glide's default internal disk-cache
 * folder, sums every file length and formats the total for display. clearImageAllCache empties the
 * memory cache on the calling thread and the disk cache on a new thread.
 */
package com.fenlerix.firstaid.base.commonutils;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;

/**
 * Describe: Glide 图片缓存的大小与清理
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 磁盘缓存大小，如 "1.2 MB"
     */
    public String getCacheSize(Context context) {
        File dir = new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
        return Formatter.formatFileSize(context, getFolderSize(dir));
    }

    /**
     * 清除内存缓存和磁盘缓存（磁盘缓存在后台线程清除）
     */
    public void clearImageAllCache(Context context) {
        Glide glide = Glide.get(context);
        // Glide expects clearMemory on the main thread and clearDiskCache off it, which is why the
        // two steps run on different threads.
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }

    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or a missing path. A file then adds its own
        // length, and a missing path adds length() of 0.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }
}
