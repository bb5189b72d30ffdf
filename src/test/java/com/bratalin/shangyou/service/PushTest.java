/*
 * Feeds push events to the app and checks what it does with them. Messages arrive as JPush
 * broadcasts; depending on their rel and on whether the process looks foreground, they become a
 * notification or the push dialog. Both lead to a page whose ActionDomain the test inspects. The
 * registration id's binding runs through JpushIdService, with the first bind request made to fail
 * by a client interceptor so the retry can be counted.
 */
package com.bratalin.shangyou.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.ShopCalls;
import com.bratalin.shangyou.event.JpushIdEvent;
import com.bratalin.shangyou.event.RefreshMainEvent;
import com.bratalin.shangyou.ui.main.GoTalkingActivity;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.bratalin.shangyou.ui.push.PushDialogActivity;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.ConnectException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp.OkHttpUtils;

public class PushTest extends ShopAppTestBase {
	private final Application app = RuntimeEnvironment.getApplication();


	/**
	 * Replaces the activity manager's process list with this process alone, at foreground or
	 * cached importance. This is how the app is made to appear in front or in the background.
	 */
	private void inFront(boolean front) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
		info.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
	}

	/**
	 * The package and category name the app, and the message id is "7"; idling the main looper
	 * lets the receiver finish before the caller checks the result.
	 */
	private void message(String json) {
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
				.addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, json).putExtra(JPushInterface.EXTRA_MSG_ID, "7"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The notification of message 7. */
	private Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
	}

	private static ActionDomain opened(Intent intent) {
		assertEquals(ExtWebDetailActivity.class.getName(), intent.getComponent().getClassName());
		return (ActionDomain) intent.getSerializableExtra(IntentTool.ACTIONDOMAIN);
	}

	/** The next bind request fails as if the network were down. */
	private static AtomicInteger dropNextBind() {
		// The counter starts at 1 and is decremented on every bind request, because the URL check
		// comes before getAndDecrement. Only the first request sees a value above 0 and fails.
		// Example: a dropped request and then one retry leave the counter at 0 and then -1.
		AtomicInteger drops = new AtomicInteger(1);
		OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
			if (chain.request().url().toString().contains("binding_jpush") && drops.getAndDecrement() > 0) {
				throw new ConnectException("offline");
			}
			return chain.proceed(chain.request());
		}).build());
		return drops;
	}

	@Test
	public void theRegistrationIdIsBoundToTheSignedInUserRetryingAfterANetworkError() throws Exception {
		startApp();
		String id = JPushInterface.getRegistrationID(app);
		assertEquals(id, SharedPreferencesTool.getJpushId(app));
		ServiceController<JpushIdService> service = Robolectric.buildService(JpushIdService.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		AtomicInteger drops = dropNextBind();
		// Signs in on the server under the app's token; the event posted next sets the app's
		// binding going.
		ShopCalls.call(server, "app.pt.login", "loginInfo", "{\"userName\":\"13800000000\",\"userPwd\":\"123456\"}");
		EventBus.getDefault().post(new RefreshMainEvent(MainActivity.TO_MINE));
		waitUntil("the bind", () -> shadowOf(service.get()).isStoppedBySelf());
		// -1 means exactly two bind requests were made: the dropped one and one successful retry.
		assertEquals(-1, drops.get());
		// The server hands back the bound id for the signed-in user, which must be the
		// registration id stored at startup.
		assertEquals(id, ShopCalls.call(server, "app.pt.unbundling_jpush").getString("jpushID"));
	}

	@Test
	public void aBindFailingAfterTheServiceStoppedIsNotRetried() {
		startApp();
		ServiceController<JpushIdService> service = Robolectric.buildService(JpushIdService.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		dropNextBind();
		BratalinApplication.setLoginStatus(true);
		EventBus.getDefault().post(new JpushIdEvent());
		// Destroying the service straight after the event means the dropped request fails with no
		// live service. The wait then looks for the failure text logged under the service's class
		// name.
		service.destroy();
		waitUntil("the failed bind", () -> ShadowLog.getLogsForTag(JpushIdService.class.getName()).stream()
				.anyMatch(log -> "无法连接服务器".equals(log.msg)));
	}

	@Test
	public void anHtml5MessageBecomesANotificationThatOpensItsPage() throws Exception {
		// A message with no JSON must post no notification at all.
		message(null);
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		message("{\"rel\":\"app.pt.native.html5\",\"href\":\"article.html?title=周末狂欢\",\"text\":\"周末狂欢\",\"notify_title\":\"周末狂欢\",\"notify_content\":\"全场八折\"}");
		Notification notification = notification();
		assertEquals("全场八折", shadowOf(notification).getContentText());
		// The notification's content intent opens the web page carrying the message's href
		// unchanged.
		assertEquals("article.html?title=周末狂欢", opened(shadowOf(notification.contentIntent).getSavedIntent()).getHref());
	}

	@Test
	public void aDialogMessageInFrontOpensThePushDialog() {
		inFront(true);
		message("{\"rel\":\"app.pt.dialog.native.h5\",\"href\":\"article.html?title=会员日\",\"text\":\"会员日\",\"notify_title\":\"会员日\",\"notify_content\":\"积分翻倍\"}");
		// The app only starts PushDialogActivity, so the test runs the started intent through a
		// controller itself.
		PushDialogActivity dialog = start(PushDialogActivity.class, shadowOf(app).getNextStartedActivity());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(shown.getWindow().getDecorView()).contains("积分翻倍"));
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ActionDomain action = opened(shadowOf(dialog).getNextStartedActivity());
		// The message's dialog rel turns into app.pt.native.html5 for the page opened from the
		// positive button.
		assertEquals("app.pt.native.html5", action.getRel());
	}

	@Test
	public void aDialogMessageInTheBackgroundBecomesANotification() {
		inFront(false);
		message("{\"rel\":\"app.pt.dialogPlus.h5\",\"href\":\"" + server.getHost() + "\",\"text\":\"会员日\",\"notify_title\":\"会员日\",\"notify_content\":\"积分翻倍\"}");
		// In the background, the dialogPlus rel posts a notification instead, and its page carries
		// the rel app.pt.html5.
		assertEquals("app.pt.html5", opened(shadowOf(notification().contentIntent).getSavedIntent()).getRel());
	}

	@Test
	public void theChatEntranceOpensCustomerServiceAndCloses() {
		GoTalkingActivity talking = start(GoTalkingActivity.class, new Intent(app, GoTalkingActivity.class));
		// The activity finishes during setup; its only visible effect is the "Unicorn" log line.
		assertTrue(talking.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("Unicorn").stream().anyMatch(log -> log.msg.startsWith("open 商友客服")));
	}
}
