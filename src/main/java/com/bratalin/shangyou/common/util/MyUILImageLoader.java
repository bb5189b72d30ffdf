/*
 * Implements the customer-service image loader. loadImage fetches the bitmap through
 * MHttp.downLoadImage, stores it under its URI and reports it to the listener. loadImageSync
 * answers only from that store and returns null for any URI not loaded yet.
 */
package com.bratalin.shangyou.common.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.bratalin.shangyou.net.MHttp;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import okhttp.callback.BitmapCallback;
import okhttp3.Call;

/**
 * The customer-service SDK's image loader: loads over the app's HTTP helper and keeps the last
 * images in memory for the synchronous lookup.
 */
public class MyUILImageLoader implements UnicornImageLoader {
    /**
     * LruCache's default sizeOf counts each entry as 1, so this holds sixteen bitmaps whatever
     * their size; a seventeenth evicts the least recently used.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(16);

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // A miss returns null; nothing is fetched here.
        return cache.get(uri);
    }

    @Override
    public void loadImage(final String uri, int width, int height, final ImageLoaderListener listener) {
        MHttp.downLoadImage("unicorn", uri, new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (listener != null) {
                    listener.onLoadFailed(e);
                }
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                // Cached before the listener is told, so a sync lookup made from inside the
                // listener already finds it.
                cache.put(uri, response);
                if (listener != null) {
                    listener.onLoadComplete(response);
                }
            }
        });
    }
}
