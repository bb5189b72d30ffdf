/*
 * Robolectric tests of the login and registration screens, run against the local shop server. Most
 * tests start from MineTestBase.openMine, open LoginActivity through the signed-out label, and
 * check toasts, the activity result and the values stored in shared preferences. The third-party
 * test calls completeProfile between taps. It posts straight to the server because opened only
 * checks the intent for the profile page and never loads that page. The register tests start
 * RegisteActivity directly by intent, with no main screen behind it.
 */
package com.bratalin.shangyou.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.main.MineTestBase;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.bratalin.shangyou.ui.widgets.CodeButton;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LoginActivityTest extends MineTestBase {

	@Test
	public void phoneSignInStoresTheNewTokenAndTheSignedInState() {
		openMine();
		// The token held before sign-in is kept so the test can show that a successful sign-in
		// replaces it.
		String anonymous = BratalinApplication.appInfo.getToken();
		LoginActivity login = openLogin();
		type(login, "13800000000", "000000");
		// The refusal comes back from the server rather than from a local check, so the toast is
		// polled for and the screen must stay open.
		waitUntil("the server's refusal", () -> "手机号或密码错误".equals(toast()));
		assertFalse(login.isFinishing());

		type(login, "13800000000", "123456");
		// Finishing is the only visible end of a successful sign-in, so it is the condition the
		// test waits on.
		waitUntil("the sign-in", login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		Context app = RuntimeEnvironment.getApplication();
		// The stored token must differ from the anonymous one and also match appInfo's token, so
		// both the in-memory and persisted copies were updated.
		assertNotEquals(anonymous, SharedPreferencesTool.getToken(app));
		assertEquals(BratalinApplication.appInfo.getToken(), SharedPreferencesTool.getToken(app));
		assertTrue(SharedPreferencesTool.getLoginStatus(app));
		assertEquals("13800000000", SharedPreferencesTool.getAccount(app));
	}

	@Test
	public void eachCheckStopsTheSignInWithItsMessage() {
		openMine();
		LoginActivity login = openLogin();
		// The toasts are read straight after click, which has already idled the looper, with no
		// waitUntil. So each check shows its message before any server reply. The checks run in
		// order: an empty account, then a seven-digit number, then an empty password.
		type(login, "", "123456");
		assertEquals("请输入账号", toast());
		type(login, "1380000", "123456");
		assertEquals("请输入正确手机号", toast());
		type(login, "13800000000", "");
		assertEquals("请输入密码", toast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void newThirdPartyUserCompletesTheProfileThenSignsIn() throws Exception {
		openMine();
		LoginActivity login = openLogin();
		// For a user the server does not yet know, each platform button opens the
		// profile-completion page instead of signing in. It also stores a generated name with the
		// expected prefix.
		for (int platform : new int[]{R.id.cv_wechat, R.id.cv_sina, R.id.cv_qq}) {
			click(login, platform);
			assertEquals("完善资料", opened(login).getText());
			assertTrue(SharedPreferencesTool.getName(login).startsWith("用户"));
		}
		assertFalse(login.isFinishing());

		// The profile is completed under the token held now, so the QQ tap that follows is
		// recognised and signs in as the new mobile number.
		completeProfile("13700000000", "111111");
		click(login, R.id.cv_qq);
		waitUntil("the sign-in", login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		waitUntil("the user centre", () -> texts(mine).contains("SY13700000000"));
	}

	@Test
	public void registerAndForgotPasswordOpenTheirServerPages() {
		openMine();
		LoginActivity login = openLogin();
		click(login, R.id.tv_regist);
		// Only the path suffix is checked because the host belongs to the test server.
		assertTrue(opened(login).getHref().endsWith("/h5/register.html"));
		click(login, R.id.tv_forget);
		assertTrue(opened(login).getHref().endsWith("/h5/forget.html"));
	}

	@Test
	public void registerFormStartedByIntentOpensTheBindScreen() {
		Context app = RuntimeEnvironment.getApplication();
		RegisteActivity register = start(RegisteActivity.class, new Intent(app, RegisteActivity.class));
		click(register, R.id.btn_login);
		BindActivity bind = follow(register, BindActivity.class);
		assertTrue(texts(bind.getWindow().getDecorView()).contains(app.getString(R.string.bind_title)));
	}

	@Test
	public void theCodeButtonKeepsWorkingOnceItsViewIsAttachedAgain() {
		RegisteActivity register = start(RegisteActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisteActivity.class));
		CodeButton code = register.findViewById(R.id.bt_code);
		ViewGroup parent = (ViewGroup) code.getParent();
		parent.removeView(code);
		parent.addView(code);
		click(register, R.id.bt_getcode);
		parent.removeView(code);
		code.onSuccess();
		parent.addView(code);
		shadowOf(Looper.getMainLooper()).idle();
		parent.removeView(code);
		parent.addView(code);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("59秒后可以发送", ((Button) register.findViewById(R.id.bt_getcode)).getText().toString());
	}

	private ActionDomain opened(Activity from) {
		// getNextStartedActivity consumes the intent, so successive calls each see the screen
		// opened by the latest tap.
		waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(ExtWebDetailActivity.class.getName(), next.getComponent().getClassName());
		return (ActionDomain) next.getSerializableExtra(IntentTool.ACTIONDOMAIN);
	}

	/** What the server's 完善资料 page posts for the signed-in user. */
	private void completeProfile(String mobile, String password) throws Exception {
		// The token header tells the server which signed-in user to complete. The body is a plain
		// form-encoded string, and success is read as apiStatus 0 in the JSON text.
		HttpURLConnection post = (HttpURLConnection) new URL(server.getHost() + "?rel=app.pt.completeInfo").openConnection();
		post.setDoOutput(true);
		post.setRequestProperty("token", BratalinApplication.appInfo.getToken());
		try (OutputStream out = post.getOutputStream()) {
			out.write(("mobile=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		}
		assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"apiStatus\":0"));
	}
}
