/*
 * Stores the application context in a static field so static helpers can reach it. requestNet and
 * requestImage set up the shared OkHttp client and the image loaders, and requestImage relies on
 * onCreate having stored the context first.
 */
package com.pelrelio.lib.sdk.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.pelrelio.lib.R;
import com.pelrelio.lib.sdk.tool.BitmapHelp;
import com.pelrelio.lib.sdk.utils.PathUtil;

import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import java.util.concurrent.TimeUnit;

import okhttp.OkHttpUtils;
import okhttp3.OkHttpClient;

/**
 * Application base: keeps the application context for static use and sets up the network and
 * image loaders.
 */
public abstract class BaseApplication extends Application {
    /**
     * Null until onCreate runs.
     */
    protected static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    public static Context getContext() {
        return mContext;
    }

    public abstract boolean isDebug();

    /**
     * Tells whether the calling process is the main one, the process whose name equals the package
     * name. It returns false when the process list is null or the own pid is not found. A process
     * named "<package>:push", for example, gets false.
     */
    protected boolean inMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == android.os.Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    /**
     * The share SDK needs no set-up of its own here; its keys and platforms belong to the app.
     */
    protected void requestUmeng() {
    }

    protected void requestNet() {
        // Each OkHttpUtils request uses this client, with a 10 s connect timeout and 20 s read and
        // write timeouts.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build());
    }

    /**
     * Reads the static context, so it must run after onCreate has set mContext.
     */
    public static void requestImage() {
        BitmapHelp.init(getContext(), PathUtil.XUTILS_CACHE, R.drawable.iv_image_loading, R.drawable.iv_image_failed);
        GalleryFinal.init(getContext());
    }
}
