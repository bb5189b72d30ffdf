/*
 * Tests of MineFragment's signed-out, signed-in and failed-load states, using MineTestBase's
 * helpers. The main and mine fields are set by openMine, or by the test itself when openMine would
 * wait for content that never comes. Taps are checked by consuming the next started activity.
 */
package com.bratalin.shangyou.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.profile.AboutActivity;
import com.bratalin.shangyou.ui.profile.QrActivity;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.widgets.BadgeView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class MineFragmentTest extends MineTestBase {

	@Test
	public void signingInFillsTheUserCentreWhoseTapsOpenItsActions() {
		openMine();
		assertTrue(texts(mine).contains("登录/注册"));
		assertEquals(View.GONE, mine.findViewById(R.id.gradeslayout).getVisibility());

		signIn();
		List<String> shown = texts(mine);
		// The shown list is passed as the failure message so a missing label can be seen in the
		// report.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("SY13800000000", "1280", "银卡会员", "还需3500分升级金卡会员")));
		assertFalse(shown.contains("登录/注册"));
		// Integer arithmetic: 1500 * 100 / 20000 = 150000 / 20000 = 7, with the .5 dropped, the
		// same as a ProgressBar's int progress.
		assertEquals(1500 * 100 / 20000, ((ProgressBar) mine.findViewById(R.id.pb)).getProgress());
		BadgeView badge = mine.findViewById(R.id.red_dot);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());

		assertEquals("编辑资料", opened(R.id.mine_head, ExtWebDetailActivity.class).getText());
		assertEquals("消息中心", opened(R.id.mine_message, ExtWebDetailActivity.class).getText());
		assertEquals("我的二维码", opened(R.id.erweima, QrActivity.class).getText());
		opened(R.id.mine_setting, AboutActivity.class);
	}

	@Test
	public void aFailedFirstPageShowsTheErrorViewAndRetries() {
		JSONObject pages = server.data.getJSONObject("pages");
		// remove returns the page it takes out, which is kept to put back before the retry. The
		// fields are set here because openMine would wait for content that fails to load.
		JSONObject page = (JSONObject) pages.remove("app.pt.getuser_center");
		main = startApp();
		main.findViewById(R.id.rb_profile).performClick();
		mine = fragment(main, MineFragment.class).getView();
		View error = mine.findViewById(com.pelrelio.lib.R.id.loading_error);
		waitUntil("the error view", () -> error.getVisibility() == View.VISIBLE);
		pages.put("app.pt.getuser_center", page);
		mine.findViewById(com.pelrelio.lib.R.id.loading_retry).performClick();
		waitUntil("the mine page", () -> texts(mine).contains("为您推荐"));
	}

	@Test
	public void aSignInTheServerNoLongerKnowsShowsTheSignedOutPage() {
		// The local flag alone says signed in, but the server has no such session, so the page
		// falls back to the signed-out view.
		BratalinApplication.setLoginStatus(true);
		openMine();
		assertTrue(texts(mine).contains("登录/注册"));
	}

	private ActionDomain opened(int view, Class<?> screen) {
		// The click starts the next screen at once, so no waiting is needed before reading it.
		mine.findViewById(view).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return (ActionDomain) next.getSerializableExtra(IntentTool.ACTIONDOMAIN);
	}
}
