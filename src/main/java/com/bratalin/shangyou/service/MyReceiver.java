/*
 * Receives JPush broadcasts and acts on two of them: a new registration id is saved to preferences
 * and announced with a JpushIdEvent, and a custom message is parsed from JSON into a
 * PushActionDomain and dispatched by excute. Notification arrivals, openings and other actions are
 * only logged. excute turns a message into either a system notification that opens a web page or,
 * while the app is in the foreground, a dialog activity; dialog messages received in the
 * background are rewritten into notification messages and sent through excute again.
 */
package com.bratalin.shangyou.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.domain.base.PushActionDomain;
import com.bratalin.shangyou.event.JpushIdEvent;
import com.bratalin.shangyou.ui.login.LoginActivity;
import com.bratalin.shangyou.ui.push.PushDialogActivity;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.NotifyUtil;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.utils.AppUtils;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Assumes the intent carries extras; each key and value is logged before the action is
		// examined.
		Bundle bundle = intent.getExtras();
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            MLog.d(TAG, "Bundle KEY:" + key);
            MLog.d(TAG, "Bundle value:" + bundle.get(key));
        }
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String id = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			MLog.d(TAG, "JPush用户注册成功:" + id);
			// Saving before posting lets JpushIdService.doBind read the new id from preferences.
			SharedPreferencesTool.setJpushId(context, id);
			EventBus.getDefault().post(new JpushIdEvent());
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			MLog.d(TAG, "接受到推送下来的自定义消息");
            PushActionDomain data = JSON.parseObject(bundle.getString("cn.jpush.android.MESSAGE"), PushActionDomain.class);
            // A message that yields no object is ignored.
            if (data == null) {
                return;
            }
            // The message id becomes the notification id; a non-numeric or missing id is replaced
            // by a random value from 0 to 99, so two such messages may share an id and replace
            // each other.
            try {
                data.id = Integer.parseInt(bundle.getString("cn.jpush.android.MSG_ID"));
            } catch (NumberFormatException nfe) {
                data.id = (int) (Math.random() * 100);
            }
            excute(context, data);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			MLog.d(TAG, "接受到推送下来的通知");

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			MLog.d(TAG, "用户点击打开了通知");

	    	
		} else {
			MLog.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

    /**
     * Dispatches on rel by exact string match; a rel outside the listed groups does nothing, and
     * rel must not be null, since equals is called on it.
     */
    private void excute(Context context, PushActionDomain data) {
        if (data == null) {
            return;
        }
        if (data.rel.equals("app.pt.html5") || data.rel.equals("app.pt.native.html5") || data.rel.equals("app.pt.html5.notitle") || data.rel.equals("app.pt.native.html5.notitle")) {
            Intent intent = null;
            ActionDomain actionDomain = new ActionDomain(data.rel, data.href, data.text);
            PendingIntent pIntent = null;
            // Without an href, pIntent stays null and is passed as such to the notification.
            if (data.href != null) {
                intent = new Intent(context, ExtWebDetailActivity.class);
                intent.putExtra("ACTIONDOMAIN", actionDomain);
                // The notification id as request code keeps separate PendingIntents apart; a repeat
                // id takes the new action.
                pIntent= PendingIntent.getActivity(context, data.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            // Ticker text is fixed; title and content come from the message.
            int icon = R.mipmap.ic_launcher;
            String notifyTicker = "您有一条新通知";
            String notifyTitle = data.notify_title;
            String notifyContent = data.notify_content;

            NotifyUtil notifyUtil = new NotifyUtil(context, data.id);
            notifyUtil.notify_normal_singline(pIntent, icon, notifyTicker, notifyTitle, notifyContent, true, true, false);

        } else if (data.rel.equals("app.pt.dialog") || data.rel.equals("app.pt.dialog.h5") || data.rel.equals("app.pt.dialog.native.h5")) {
            // In the background the dialog becomes a notification: the native dialog variant maps
            // to app.pt.native.html5, the others to app.pt.html5, and the recursive call then
            // takes the first branch.
            if (AppUtils.isApplicationBroughtToBackground(context)) {
                // The copy keeps data.id, so the notification id is still the message id.
                PushActionDomain notifyData = new PushActionDomain();
                notifyData.id = data.id;
                if (data.rel.equals("app.pt.dialog.native.h5")) {
                    notifyData.rel = "app.pt.native.html5";
                } else {
                    notifyData.rel = "app.pt.html5";
                }
                notifyData.href = data.href;
                notifyData.text = data.text;
                notifyData.notify_content = data.notify_content;
                notifyData.notify_title = data.notify_title;
                excute(context, notifyData);
            } else {
                // In the foreground the whole message goes to PushDialogActivity; NEW_TASK is
                // needed because a receiver's context is not an activity.
                Intent intent = new Intent(context, PushDialogActivity.class);
                intent.putExtra("pushDomain", data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (data.rel.equals("app.pt.dialogPlus.h5") || data.rel.equals("app.pt.dialogPlus.native.h5")) {
            // Same handling as the dialog branch for the dialogPlus rels, e.g.
            // app.pt.dialogPlus.native.h5 in the background becomes app.pt.native.html5.
            if (AppUtils.isApplicationBroughtToBackground(context)) {
                PushActionDomain notifyData = new PushActionDomain();
                notifyData.id = data.id;
                if (data.rel.equals("app.pt.dialogPlus.native.h5")) {
                    notifyData.rel = "app.pt.native.html5";
                } else {
                    notifyData.rel = "app.pt.html5";
                }
                notifyData.href = data.href;
                notifyData.text = data.text;
                notifyData.notify_content = data.notify_content;
                notifyData.notify_title = data.notify_title;
                excute(context, notifyData);
            } else {
                Intent intent = new Intent(context, PushDialogActivity.class);
                intent.putExtra("pushDomain", data);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 接收通知到达的函数。
     */
	private void receivingNotification(Context context, Bundle bundle) {
		// Only logs the title, alert text and extras; nothing is shown.
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		MLog.d(TAG, " title : " + title);
		String message = bundle.getString(JPushInterface.EXTRA_ALERT);
		MLog.d(TAG, "message : " + message);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		MLog.d(TAG, "extras : " + extras);
	}

    /**
     * 按通知附加字段打开对应页面
     */
	private void openNotification(Context context, Bundle bundle) {
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String myValue = "";

		// Extras that are not valid JSON end the method after a warning; a missing myKey gives an
		// empty string, which matches neither page.
		try {
			JSONObject extrasJson = new JSONObject(extras);
			myValue = extrasJson.optString("myKey");
		} catch (Exception e) {
			MLog.w(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }
        // The received extras are copied onto the started activity's intent; NEW_TASK again allows
        // starting from a receiver context.
        if ("aaa".equals(myValue)) {
            Intent mIntent = new Intent(context, LoginActivity.class);
            mIntent.putExtras(bundle);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } else if ("bbb".equals(myValue)) {
            Intent mIntent = new Intent(context, MainActivity.class);
            mIntent.putExtras(bundle);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }
    }
}
