package com.bratalin.shangyou;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.logo.DownLoadActivity;
import com.bratalin.shangyou.ui.logo.LogoActivity;
import com.bratalin.shangyou.ui.main.MainActivity;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Runs the app against the local shop server, started on a free loopback port, the app pointed at
 * it through its host setting; the main looper's clock is moved on while the app waits for the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopAppTestBase {
	protected ShopServer server;
	protected final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		// process-wide state of the app outlives one test's application
		setStatic(DBAction.class, "dbApp", null);
		setStatic(DBAction.class, "db", null);
		setStatic(MHttp.class, "statisAction", null);
		setStatic(EventBus.class, "defaultInstance", null);
		// and so does the first application's preferences: this test's app is rebuilt from its own
		setStatic(SharedPreferencesTool.class, "editor", null);
		setStatic(SharedPreferencesTool.class, "sharedPreferences", null);
		// ButterKnife's clicks stay off when the test before ended between a click and the looper
		setStatic(DebouncingOnClickListener.class, "enabled", true);
		// Static and private, so it is invoked with a null target. This runs after the resets
		// above and before the host is pointed at the server.
		Method initApp = BratalinApplication.class.getDeclaredMethod("initApp");
		initApp.setAccessible(true);
		initApp.invoke(null);
		// Port 0 takes any free port; getHost then carries the port actually chosen.
		server = ShopServer.start(0);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The host is only known once the server has started, so this must come after start.
		BratalinApplication.updateHost(server.getHost());
	}

	@After
	public void stopServer() {
		// Tears down every activity this test started, in start order.
		for (ActivityController<?> controller : controllers) {
			try {
				controller.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished and destroyed
			}
		}
		server.stop();
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Moves the main looper on until the condition holds. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		// The limit is on wall time. Each round moves the looper 100 ms and sleeps 10 ms for the
		// server's threads, so 15 s allows at most 1500 rounds, about 150 s of looper time.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// fail throws, which ends the loop.
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume. The controller is kept so
		// stopServer can destroy it.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.add(controller);
		return controller.get();
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent, so a second follow from the same activity
		// sees the one after it, or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
		// Only the exact class is accepted; a subclass fails.
		if (!type.getName().equals(next.getComponent().getClassName())) {
			fail("expected " + type.getSimpleName() + " but " + next.getComponent().getClassName() + " was started");
		}
		return start(type, next);
	}

	/** From the launcher to the main screen with its home page loaded, through the H5 update. */
	protected MainActivity startApp() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
		LogoActivity logo = start(LogoActivity.class, launch);
		// peek leaves the intent in place, so follow below still finds it.
		waitUntil("the splash to go on", () -> shadowOf(logo).peekNextStartedActivity() != null);
		if (shadowOf(logo).peekNextStartedActivity().getComponent().getClassName().equals(DownLoadActivity.class.getName())) {
			// Taken before follow removes it; receiveResult needs the same intent to answer the
			// splash.
			Intent download = shadowOf(logo).peekNextStartedActivity();
			DownLoadActivity loading = follow(logo, DownLoadActivity.class);
			waitUntil("the H5 update", loading::isFinishing);
			// The download screen's result code goes back to the splash with no data, as Android
			// would when it finishes.
			shadowOf(logo).receiveResult(download, shadowOf(loading).getResultCode(), null);
			waitUntil("the main screen", () -> shadowOf(logo).peekNextStartedActivity() != null);
		}
		MainActivity main = follow(logo, MainActivity.class);
		waitUntil("the home page", () -> texts(main.getWindow().getDecorView()).contains("商城"));
		return main;
	}

	/** The shown texts under a view. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is GONE or INVISIBLE hides its whole subtree. Position on screen is not
		// checked here.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The shown text view with the text under a view, or null. */
	protected static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Exact text match; the first hit in depth-first order wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first view of the type under a view, or null. */
	protected static <T extends View> T find(View view, Class<T> type) {
		// The root itself counts, and visibility is not checked.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the text as a person would: on the nearest view around it that takes taps. */
	protected static void tap(View root, String text) {
		View view = find(root, text);
		// The text must be shown and have itself or an ancestor with a click listener.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		// Runs work the click posted, which includes ButterKnife turning clicks back on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest toast: the app's own (MyToast's layout) or a plain one. */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		// A toast with no view was made from plain text. Otherwise the text is in MyToast's layout
		// under text0.
		return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
				: ((TextView) toast.getView().findViewById(com.pelrelio.lib.R.id.text0)).getText().toString();
	}
}
