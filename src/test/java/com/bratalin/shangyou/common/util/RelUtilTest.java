/*
 * Drives the home page's navigation entries and checks where each one leads. A tab change shows in
 * the view pager's index, a new screen shows in the intent the main activity started, and customer
 * service and the community show in log lines. Statistics and the HTTP methods of PUT and DELETE
 * actions are checked on the local server. Sign-in gating is covered both ways: signed out, a
 * guarded page opens login; signed in, the community opens through its own sign-in.
 */
package com.bratalin.shangyou.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.live.LiveListActivity;
import com.bratalin.shangyou.ui.login.LoginActivity;
import com.bratalin.shangyou.ui.main.HomeFragment;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.bratalin.shangyou.ui.main.MarketFragment;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.net.Params;
import com.pelrelio.lib.sdk.net.callback.StringCallback;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.widgets.MyViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp.OkHttpUtils;

/** Taps on the home page's navigation, one for each kind of rel RelUtil routes. */
public class RelUtilTest extends ShopAppTestBase {

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks the next screen
	 * started, in order. The ActionDomain is read from the intent's extra stored under
	 * IntentTool.ACTIONDOMAIN.
	 */
	private static ActionDomain opened(MainActivity main, Class<?> screen) {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return (ActionDomain) next.getSerializableExtra(IntentTool.ACTIONDOMAIN);
	}

	/**
	 * True when any log entry under the tag contains the text, not only the latest entry.
	 */
	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	@Test
	public void eachRelGoesWhereItNames() {
		MainActivity main = startApp();
		View home = fragment(main, HomeFragment.class).getView();
		MyViewPager tabs = main.findViewById(R.id.viewPager);

		// The tab indexes asserted here are 4 for 会员中心, 1 for 商城 and 0 for the home rel.
		tap(home, "会员中心");
		assertEquals(4, tabs.getCurrentItem());
		tap(home, "商城");
		assertEquals(1, tabs.getCurrentItem());
		RelUtil.goActivityByAction(main, new ActionDomain(RelUtil.APP_PT_GETHOME, null, "首页"));
		assertEquals(0, tabs.getCurrentItem());

		// This entry starts no activity, so it is checked through the "Unicorn" log tag instead.
		tap(home, "客服");
		assertTrue(logged("Unicorn", "open 远航客服"));
		tap(home, "门店直播");
		assertEquals(RelUtil.APP_PT_LIVE, opened(main, LiveListActivity.class).rel);
		// Opens login here because the app is not signed in; the last test covers the signed-in
		// case.
		tap(home, "社区");
		opened(main, LoginActivity.class);
		tap(home, "关于商友");
		assertEquals("关于商友", opened(main, ExtWebDetailActivity.class).getText());

		String token = BratalinApplication.appInfo.getToken();
		// The server records the statistics asynchronously, so the check waits until each tapped
		// entry has been counted exactly once.
		waitUntil("the statistics", () -> server.statistics(token, "客服") == 1 && server.statistics(token, "关于商友") == 1);
	}

	@Test
	public void putAndDeleteActionsGoWithTheirMethodAndParameters() {
		startApp();
		List<String> methods = new ArrayList<>();
		// Records the method of every request made through the shared client after the app has
		// started. The final list therefore also shows that nothing else was sent during the loop.
		OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
			methods.add(chain.request().method());
			return chain.proceed(chain.request());
		}).build());
		String token = BratalinApplication.appInfo.getToken();
		for (String method : new String[]{"PUT", "DELETE"}) {
			Params params = new Params();
			params.put("key", method);
			MHttp.doNewHttp("test", params, new ActionDomain("app.pt.statistics", server.getHost() + "?rel=app.pt.statistics", "统计", method), new StringCallback() {
				@Override
				public void onSuccess(String response) {
				}

				@Override
				public void onError(Exception e) {
				}

				@Override
				public void onFinish() {
				}
			});
			// Waiting for each method before sending the next keeps the recorded order PUT,
			// DELETE.
			waitUntil("the " + method + " statistics", () -> server.statistics(token, method) == 1);
		}
		assertEquals(List.of("PUT", "DELETE"), methods);
	}

	@Test
	public void aPageThatNeedsSignInOpensLoginFirst() {
		MainActivity main = startApp();
		// rb_msg switches to the market page; its content loads from the server before it can be
		// tapped.
		main.findViewById(R.id.rb_msg).performClick();
		View market = fragment(main, MarketFragment.class).getView();
		waitUntil("the market", () -> find(market, "保温杯") != null);
		tap(market, "兑换记录");
		opened(main, LoginActivity.class);
	}

	@Test
	public void signedInTheCommunityOpensAfterItsSignIn() {
		MainActivity main = startApp();
		// Marks the app as signed in locally, with no sign-in on the server.
		BratalinApplication.setLoginStatus(true);
		tap(fragment(main, HomeFragment.class).getView(), "社区");
		waitUntil("the community", () -> logged("CommunitySDK", "open community"));
		// The community opens through its SDK, shown by the log; no dialog stays showing and no
		// screen is started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
