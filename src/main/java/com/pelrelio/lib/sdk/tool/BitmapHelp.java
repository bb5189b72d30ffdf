/*
 * Builds and keeps two shared xUtils BitmapUtils loaders, one that shows a placeholder while an
 * image loads and one that does not. Both decode to RGB_565 and cache under the given directory.
 * init must run before the getters can hand out a loader. When a getter finds its field empty, it
 * calls BaseApplication.requestImage() and returns whatever the field holds afterwards.
 */
package com.pelrelio.lib.sdk.tool;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.base.BaseApplication;

/**
 *图片加载类
 */
public class BitmapHelp {
    private static BitmapUtils head_bitmapUtils;
    private static BitmapUtils bitmapUtils;

    private BitmapHelp() {
    }

    //不带默认加载图
    private static BitmapUtils getNoLoadingBitmapUtils(Context ctx, String cacheDir, int ic_error) {
        head_bitmapUtils = new BitmapUtils(ctx, cacheDir);
        // RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared with
        // ARGB_8888.
        head_bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        // Resource ids are positive, so passing 0 or below leaves the loader with no failure
        // image.
        if (ic_error > 0) {
            head_bitmapUtils.configDefaultLoadFailedImage(ic_error);
        }
        return head_bitmapUtils;
    }

    //带默认加载图
    private static BitmapUtils getBitmapUtils(Context ctx, String cacheDir, int ic_default, int ic_error) {
        bitmapUtils = new BitmapUtils(ctx, cacheDir);
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        // A placeholder id of 0 gives a loader that behaves like the no-loading one but is still
        // stored in bitmapUtils.
        if (ic_default > 0) {
            bitmapUtils.configDefaultLoadingImage(ic_default);
        }
        if (ic_error > 0) {
            bitmapUtils.configDefaultLoadFailedImage(ic_error);
        }
        return bitmapUtils;
    }

    //不带默认加载图
    public static BitmapUtils getNoLoadingBitmapUtils() {
        if (head_bitmapUtils == null) {
            BaseApplication.requestImage();
        }
        return head_bitmapUtils;
    }

    //带默认加载图
    public static BitmapUtils getBitmapUtils() {
        if (bitmapUtils == null) {
            BaseApplication.requestImage();
        }
        return bitmapUtils;
    }

    /**
     * 初始化图片加载类
     *
     * @param ctx
     * @param cacheDir
     * @param ic_default 默认图
     * @param ic_error   错误图
     */
    public static void init(Context ctx, String cacheDir, int ic_default, int ic_error) {
        getBitmapUtils(ctx, cacheDir, ic_default, ic_error);
        getNoLoadingBitmapUtils(ctx, cacheDir, ic_error);
        // This runs after the call above and replaces head_bitmapUtils, so the loader that is kept
        // shows iv_head_default on failure rather than ic_error.
        getNoLoadingBitmapUtils(ctx, cacheDir, R.drawable.iv_head_default);
    }
}
