/*
 * Tests of the launch path from LogoActivity: unpacking the bundled H5 files into the cache, the
 * DownLoadActivity update, the advertisement, the phone-state permission request, and the hand-off
 * to MainActivity. The helpers chain together. launch starts the manifest's launcher intent,
 * downloading waits for and follows the update screen, and updated waits for that screen to finish
 * and passes its result back with receiveResult, because Robolectric does not deliver activity
 * results by itself. Outages are made by stopping the server and starting it again on the same
 * port, so the app's stored host still reaches it. State carries between steps through appInfo,
 * preferences and the cache directory.
 */
package com.bratalin.shangyou.ui.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.BuildConfig;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ShopCalls;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.utils.PathUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import shopserver.ShopServer;

public class StartTest extends ShopAppTestBase {
	/**
	 * One array serves to deny and grant the permission and to compare against what the logo
	 * requested.
	 */
	private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};


	private LogoActivity launch() {
		// Resolving the launch intent through the package manager starts whichever activity the
		// manifest marks as launcher, not a class chosen by the test.
		return start(LogoActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
	}

	private DownLoadActivity downloading(LogoActivity logo) {
		waitUntil("the H5 update", () -> shadowOf(logo).peekNextStartedActivity() != null);
		return follow(logo, DownLoadActivity.class);
	}

	private static void updated(LogoActivity logo, DownLoadActivity loading) {
		waitUntil("the download", loading::isFinishing);
		// Without this hand-back the logo never learns that the update screen closed, and the flow
		// stops.
		shadowOf(logo).receiveResult(loading.getIntent(), shadowOf(loading).getResultCode(), null);
	}

	private LogoActivity advertisement() {
		LogoActivity logo = launch();
		updated(logo, downloading(logo));
		waitUntil("the advertisement", () -> logo.findViewById(R.id.iv_jump).getVisibility() == View.VISIBLE);
		return logo;
	}

	private static Intent next(Activity activity) {
		// idle runs only tasks already due. A null result therefore means nothing was started at
		// once, and delayed navigation is not run.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).peekNextStartedActivity();
	}

	@Test
	public void launcherUnpacksTheBundledH5UpdatesItAndReachesTheMainScreen() {
		// Emptying the cache forces the launch to unpack again. The loop also copes with listFiles
		// returning null when the directory does not exist.
		File[] earlier = new File(PathUtil.CACHE_H5).listFiles();
		for (int i = 0; earlier != null && i < earlier.length; i++) {
			earlier[i].delete();
		}
		LogoActivity logo = launch();
		assertTrue(new File(PathUtil.CACHE_H5, "article.html").exists());
		assertEquals("1.0.0.148", BratalinApplication.appInfo.getH5version());
		DownLoadActivity loading = downloading(logo);
		updated(logo, loading);
		assertEquals(100, loading.progressBar.getProgress());
		assertEquals("1.0.0.149", BratalinApplication.appInfo.getH5version());
		waitUntil("the main screen", () -> shadowOf(logo).peekNextStartedActivity() != null);
		MainActivity main = follow(logo, MainActivity.class);
		waitUntil("the home page", () -> texts(main.getWindow().getDecorView()).contains("热门商品"));
		assertFalse(BratalinApplication.appInfo.getToken().isEmpty());
	}

	@Test
	public void aFailedUpdateDownloadIsRetried() {
		LogoActivity logo = launch();
		waitUntil("the H5 update", () -> shadowOf(logo).peekNextStartedActivity() != null);
		// The server stops after the update screen is requested but before it is followed, so its
		// first download fails and shows the retry button.
		int port = server.getPort();
		server.stop();
		DownLoadActivity loading = follow(logo, DownLoadActivity.class);
		View retry = loading.findViewById(R.id.bt_retry);
		waitUntil("the retry button", () -> retry.getVisibility() == View.VISIBLE);
		server = ShopServer.start(port);
		retry.performClick();
		waitUntil("the download", loading::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(loading).getResultCode());
		assertEquals("1.0.0.149", BratalinApplication.appInfo.getH5version());
	}

	@Test
	public void aFailedUnpackIsTriedOnTheNextStartAndAFailedUpdateCanBeSkipped() {
		// A directory in place of article.html makes the unpack fail. The launch still goes on:
		// the update also fails, back skips it, and the advertisement appears.
		File blocked = new File(PathUtil.CACHE_H5, "article.html");
		blocked.delete();
		blocked.mkdirs();
		LogoActivity logo = launch();
		// isFirst stays true after a failed unpack, so the next start tries again.
		assertTrue(SharedPreferencesTool.isFirst(logo));
		DownLoadActivity loading = downloading(logo);
		View retry = loading.findViewById(R.id.bt_retry);
		waitUntil("the retry button", () -> retry.getVisibility() == View.VISIBLE);
		assertFalse(loading.isFinishing());
		loading.onBackPressed();
		updated(logo, loading);
		waitUntil("the advertisement", () -> logo.findViewById(R.id.iv_jump).getVisibility() == View.VISIBLE);

		// With the directory gone, a new launch unpacks the file and clears isFirst. isFirst is
		// read through the first logo's context because preferences are shared.
		blocked.delete();
		launch();
		assertTrue(blocked.isFile());
		assertFalse(SharedPreferencesTool.isFirst(logo));
	}

	@Test
	public void aFailedStartPageShowsTheErrorViewAndRetries() {
		// Stopping the server before launch makes the start page fail. Retrying after the restart
		// reaches the update download and hides the error view again.
		int port = server.getPort();
		server.stop();
		LogoActivity logo = launch();
		waitUntil("the error view", () -> logo.findViewById(com.pelrelio.lib.R.id.loading_error).getVisibility() == View.VISIBLE);
		server = ShopServer.start(port);
		logo.findViewById(com.pelrelio.lib.R.id.loading_retry).performClick();
		downloading(logo);
		assertEquals(View.GONE, logo.findViewById(com.pelrelio.lib.R.id.loading_error).getVisibility());
	}

	@Test
	public void theAdvertisementWaitsAndItsSkipButtonGoesOnAtOnce() {
		LogoActivity logo = advertisement();
		// Nothing has started yet when the advertisement shows, so the skip button's effect can be
		// seen on its own.
		assertNull(next(logo));
		logo.findViewById(R.id.iv_jump).performClick();
		assertEquals(MainActivity.class.getName(), next(logo).getComponent().getClassName());
	}

	@Test
	public void tappingTheAdvertisementOpensItsPageThenTheMainScreen() {
		LogoActivity logo = advertisement();
		logo.findViewById(R.id.iv_adv).performClick();
		ExtWebDetailActivity page = follow(logo, ExtWebDetailActivity.class);
		assertEquals("开业大促", ((ActionDomain) page.getIntent().getSerializableExtra(IntentTool.ACTIONDOMAIN)).getText());
		// Four seconds of looper time with the advertisement page open start nothing behind it.
		// The main screen opens only after that page returns its result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(logo).peekNextStartedActivity());
		page.onBackPressed();
		shadowOf(logo).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), null);
		assertEquals(MainActivity.class.getName(), next(logo).getComponent().getClassName());
	}

	private LogoActivity askedForPhoneState() {
		// Denying first makes the logo ask, and the assertion checks that the first permission
		// asked for is phone state.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PHONE);
		LogoActivity logo = launch();
		updated(logo, downloading(logo));
		assertEquals(PHONE[0], shadowOf(logo).getLastRequestedPermission().requestedPermissions[0]);
		return logo;
	}

	@Test
	public void phoneStateGrantedWhenAskedGetsTheToken() {
		LogoActivity logo = askedForPhoneState();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
		// Robolectric does not call the permission callback, so the test calls it with the grant
		// result.
		logo.onRequestPermissionsResult(666, PHONE, new int[]{PackageManager.PERMISSION_GRANTED});
		waitUntil("the token", () -> !BratalinApplication.appInfo.getToken().isEmpty());
		assertFalse("未知服务商".equals(BratalinApplication.appInfo.getCarrier()));
	}

	@Test
	public void phoneStateDeniedStillGetsTheToken() {
		LogoActivity logo = askedForPhoneState();
		logo.onRequestPermissionsResult(666, PHONE, new int[]{PackageManager.PERMISSION_DENIED});
		waitUntil("the token", () -> !BratalinApplication.appInfo.getToken().isEmpty());
		// When the permission is denied, the carrier falls back to the unknown-carrier text. A
		// token and a UUID are still obtained.
		assertEquals("未知服务商", BratalinApplication.appInfo.getCarrier());
		assertFalse(BratalinApplication.appInfo.getUuid().isEmpty());
	}

	@Test
	public void aLaterStartGoesStraightToTheMainScreenAndIsCountedOnTheServer() throws Exception {
		// startApp performs the first start, so this launch is the second one. It goes to
		// MainActivity without the update screen.
		startApp();
		LogoActivity logo = launch();
		waitUntil("the main screen", () -> shadowOf(logo).peekNextStartedActivity() != null);
		follow(logo, MainActivity.class);
		// the server counts this call too: one start before it
		assertEquals(2, ShopCalls.call(server, "app.pt.statistics", "key", "启动app").getIntValue("count"));
	}
}
