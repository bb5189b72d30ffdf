/*
 * Sends the device's JPush registration id to the server once a user is logged in. onStart
 * registers the service on EventBus and loads the binding action from the local database; each
 * JpushIdEvent then runs doBind, which reads the id from preferences or from JPush, retries after
 * 10 s while the id is empty, and stops the service after a successful upload. The handler holds
 * pending retries and is cleared on destroy.
 */
package com.bratalin.shangyou.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.event.JpushIdEvent;
import com.bratalin.shangyou.net.MHttp;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.net.Params;
import com.pelrelio.lib.sdk.net.callback.StringCallback;
import com.pelrelio.lib.sdk.net.exception.NetException;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;

import okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JpushIdService extends Service {
    private String TAG;
    private String jPushId;
    /**
     * Runs the delayed retries; set to null in onDestroy, which the error path checks before
     * posting.
     */
    private Handler handler = new Handler();
    /**
     * Loaded in onStart; while it is null doBind sends nothing.
     */
    private ActionDomain bindAction;

    public JpushIdService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MLog.d(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        TAG = getClass().getName();
        MLog.d(TAG, "onStart");
        // EventBus rejects a second registration of the same subscriber, and onStart runs on each
        // start request.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DBAction dbAction = DBAction.getInstance(this);
        dbAction.open();
        bindAction = dbAction.getActionByRel("app.pt.binding_jpush");
        dbAction.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.d(TAG, "onDestroy");
        // Drops queued retries so no doBind runs after the service is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void doBind(JpushIdEvent event) {
        // The id saved by MyReceiver takes precedence; JPush is asked directly only when none is
        // saved.
        jPushId = SharedPreferencesTool.getJpushId(this);
        if (TextUtils.isEmpty(jPushId)) {
            jPushId = JPushInterface.getRegistrationID(this);
        }
        // When not logged in, or with no binding action, the event is dropped without any retry.
        if (!BratalinApplication.appInfo.isLogin()) {
            return;
        }
        if (bindAction == null) {
            return;
        }
        if (TextUtils.isEmpty(jPushId)) {
            // Clearing first keeps at most one pending retry, e.g. three events with no id leave a
            // single callback due 10 s after the last.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doBind(new JpushIdEvent());
                }
            }, 10000);
            return;
        }
        Params params = new Params();
        params.put("jpushID", jPushId);
        // TAG is also the request tag, so any binding request still in flight is cancelled before
        // the new one is sent.
        OkHttpUtils.getInstance().cancelTag(TAG);
        MHttp.doNewHttp(TAG, params, bindAction, new StringCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, e.getMessage());
                // Only network errors schedule a retry after 5 s, while the service runs; other
                // errors end the attempt.
                if (e instanceof NetException && handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doBind(new JpushIdEvent());
                        }
                    }, 5000);
                }

            }

            @Override
            public void onSuccess(String response) {
                MLog.d(TAG, "success");
                // Success ends the service, which unregisters it and clears pending retries in
                // onDestroy.
                stopSelf();
            }
        });
    }


}
