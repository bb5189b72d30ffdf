/*
 * Drives the settings screen opened from the Mine tab against the test ShopServer. Each test uses
 * openSettings, which waits for the server-driven logo, and then checks a different path through
 * the screen: page rows and logout, the update check, the developer server switch, and the reset
 * to first start. Pages the screen starts are checked through the ActionDomain extra on the next
 * started intent. Dialogs are answered with press and list items are chosen with pick.
 */
package com.bratalin.shangyou.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.ui.develop.ServiceListActivity;
import com.bratalin.shangyou.ui.logo.LogoActivity;
import com.bratalin.shangyou.ui.main.MineTestBase;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import shopserver.ShopServer;

public class AboutActivityTest extends MineTestBase {

	/**
	 * Signs in first, so that logout has a real session to drop and the Mine tab has a logged-in
	 * state to lose.
	 */
	@Test
	public void settingsOpenTheServerPagesAndLogOutToAnAnonymousToken() {
		openMine();
		signIn();
		// Kept so the test can show after logout that the app holds a different token, not just
		// the signed-in one.
		String signedIn = BratalinApplication.appInfo.getToken();
		AboutActivity about = openSettings();
		assertTrue(texts(about.getWindow().getDecorView()).contains("当前版本: V1.1.1"));
		// Parallel arrays: clicking rows[i] must start a page whose ActionDomain text is pages[i].
		// A new row needs its title at the same index.
		int[] rows = {R.id.ll_regist_rule, R.id.ll_change, R.id.ll_about_us, R.id.ll_share_us};
		String[] pages = {"注册协议", "修改密码", "关于我们", "分享商友"};
		for (int i = 0; i < rows.length; i++) {
			click(about, rows[i]);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// page started by its own click.
			Intent page = shadowOf(about).getNextStartedActivity();
			assertEquals(pages[i], ((ActionDomain) page.getSerializableExtra(IntentTool.ACTIONDOMAIN)).getText());
		}
		click(about, R.id.ll_clear);
		assertEquals("清除成功", toast());

		click(about, R.id.btn_logout);
		// Logout waits for confirmation, and only the positive button carries it on.
		press(AlertDialog.BUTTON_POSITIVE);
		// The activity finishes only once logout has run, so the test polls instead of asserting
		// at once.
		waitUntil("the logout", about::isFinishing);
		assertFalse(SharedPreferencesTool.getLoginStatus(about));
		assertNotEquals(signedIn, BratalinApplication.appInfo.getToken());
		assertTrue(texts(mine).contains("登录/注册"));
		assertEquals(View.GONE, mine.findViewById(R.id.gradeslayout).getVisibility());
	}

	@Test
	public void updateCheckOffersOnlyANewerVersion() throws Exception {
		openMine();
		AboutActivity about = openSettings();
		click(about, R.id.ll_update);
		waitUntil("the answer", () -> "已是最新版本".equals(toast()));
		// A "latest version" answer must come only as a toast, with no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Edits the private data JSON inside the running ShopServer so that the next update
		// request returns the new update_app version without a restart. Renaming that field or its
		// keys breaks this test.
		Field data = ShopServer.class.getDeclaredField("data");
		data.setAccessible(true);
		((JSONObject) data.get(server)).getJSONObject("start").getJSONObject("update_app").put("version", "10102");
		click(about, R.id.ll_update);
		waitUntil("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		Intent download = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Accepting the offer opens the download address in a viewer with ACTION_VIEW rather than
		// downloading inside the app.
		assertTrue(download.getDataString().endsWith("/h5/about.html"));
	}

	@Test
	public void developerSwitchesToAnotherServerAndTheAppRestartsOnIt() {
		openMine();
		AboutActivity about = openSettings();
		// Item 0 of the developer menu opens the server list.
		developerMenu(about, 0);
		ServiceListActivity list = follow(about, ServiceListActivity.class);
		waitUntil("the server list", () -> texts(list.getWindow().getDecorView()).contains("本机服务器"));
		click(list, R.id.item_btn);
		// The confirmation names both the label and the host, and the negative button leaves the
		// current server in place.
		assertEquals("是否确定切换至: 本机服务器\n" + server.getHost(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(AlertDialog.BUTTON_NEGATIVE);

		// The second server is started before the first is stopped, and the field is reassigned so
		// that later code reaches the server that is still running.
		ShopServer other = ShopServer.start(0);
		server.stop();
		server = other;
		((EditText) list.findViewById(R.id.et_test_path)).setText(other.getHost());
		click(list, R.id.btn_sure);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(other.getHost(), SharedPreferencesTool.getHost(list));
		assertTrue(list.isFinishing());
		// Confirming saves the host, finishes the list and restarts at LogoActivity. The splash
		// moves on only if it can reach the new host.
		LogoActivity logo = follow(list, LogoActivity.class);
		waitUntil("the splash to go on from the other server", () -> shadowOf(logo).peekNextStartedActivity() != null);
	}

	@Test
	public void resetToFirstStartClearsTheAppAndRestartsAtTheSplash() {
		openMine();
		AboutActivity about = openSettings();
		developerMenu(about, 1);
		press(AlertDialog.BUTTON_POSITIVE);
		Context app = RuntimeEnvironment.getApplication();
		// After the reset the stored token reads back empty and the cached setting action is gone
		// from the database.
		assertEquals("", SharedPreferencesTool.getToken(app));
		DBAction actions = DBAction.getInstance(app);
		actions.open();
		assertNull(actions.getActionByRel("app.pt.setting"));
		actions.close();
		Intent restart = shadowOf(about).getNextStartedActivity();
		assertEquals(LogoActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(about.isFinishing());
	}

	/**
	 * Treats the logo's tag, a URL from the server, as the sign that the settings screen has
	 * finished loading.
	 */
	private AboutActivity openSettings() {
		mine.findViewById(R.id.mine_setting).performClick();
		AboutActivity about = follow(main, AboutActivity.class);
		ImageView logo = about.findViewById(R.id.logo_threecilck);
		waitUntil("the server's logo", () -> String.valueOf(logo.getTag()).endsWith("/img/e53935.png"));
		return about;
	}

	/** Three taps on the logo open the developer menu. */
	private static void developerMenu(AboutActivity about, int item) {
		for (int i = 0; i < 3; i++) {
			click(about, R.id.logo_threecilck);
		}
		// Item 0 is the server list and item 1 is the reset, as the tests above use them.
		pick(item);
	}
}
