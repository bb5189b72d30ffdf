package com.pelrelio.lib.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its context weakly and hands messages to doSomeThing only while
 * that context lives.
 */
public abstract class MyHandler extends Handler {
    /**
     * Held weakly so a queued delayed message does not keep a finished screen in memory.
     */
    private final WeakReference<Context> context;

    public MyHandler(Context context) {
        // Messages always run on the main thread, whichever thread built the handler.
        super(Looper.getMainLooper());
        this.context = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        if (context.get() != null) {
            doSomeThing(msg);
        }
    }

    public abstract void doSomeThing(Message msg);
}
