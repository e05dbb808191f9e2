/*
 * Process-wide image loader. The constructor starts an ImageLoadRunnable thread over
 * pendingRequests and creates an ImageHandler bound to the constructing thread's Looper. load()
 * starts a new BitmapLoadThread per URL, each reporting to the one shared callback.
 */
package com.ralrinia.mobilepay.net;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片缓存工具
 */
public final class ImageCache {
    private static Object lock = new Object();
    private static ImageCache instance = null;

    private Runnable loadRunnable;
    BitmapCallback callback;
    Handler handler;
    List<ImageRequest> pendingRequests;

    public static ImageCache getInstance(){
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImageCache();
                }
            }
        }
        return instance;
    }

    public ImageCache(){
        loadRunnable = new ImageLoadRunnable(this);
        handler = new ImageHandler(this);
        pendingRequests = new ArrayList<>();
        new Thread(loadRunnable).start();
    }

    /**
     * A new callback also receives loads already in progress, since each thread reads it only when
     * its download ends.
     */
    public final void setCallback(BitmapCallback cb){
        callback = cb;
    }

    public final void load(String url){
        BitmapLoadThread t = new BitmapLoadThread(this, url);
        t.start();
    }
}
