package com.bratalin.shangyou;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratalin.shangyou.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the local shop server, then the app from its launcher activity under Robolectric, run
 * to the main screen. Prints each screen it reaches with its texts and writes a screenshot of the
 * last one. Not a test (surefire's default includes do not match it): {@code mvn -q test-compile
 * exec:java} or {@code mvn -q test -Dtest=AppLauncher}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends ShopAppTestBase {

	public static void main(String[] args) {
		// A value given on the command line with -D is kept; otherwise preinstrumented jars are
		// turned off.
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		Result result = JUnitCore.runClasses(AppLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Exits with 0 only when every test passed, and 1 otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private Activity shown;

	@Test
	public void launch() throws IOException {
		System.out.println("本地服务器: " + server.getHost());
		Application app = RuntimeEnvironment.getApplication();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				// Each screen is printed when the next one resumes, so its texts are those it
				// ended with. The first resume prints nothing because shown is still null.
				print(shown);
				shown = activity;
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		MainActivity main = startApp();
		// let the images of the home page come in
		long end = System.currentTimeMillis() + 3000;
		// Three seconds of wall time, with the looper moved on meanwhile. The condition turns true
		// well before waitUntil's 15 s limit.
		waitUntil("the images", () -> System.currentTimeMillis() > end);
		print(main);
		// The main screen has just been printed, so a later resume must not print it again.
		shown = null;
		View screen = main.getWindow().getDecorView();
		// Uses the decor view's laid-out size; the screen must have been laid out, since a zero
		// width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The directory comes from -Dscreenshot.dir, default "target", and must already exist.
		File png = new File(System.getProperty("screenshot.dir", "target"), "main-screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("截图: " + png.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
	}

	/** The screen's name and the texts a person sees on it. */
	private static void print(Activity activity) {
		if (activity == null) {
			return;
		}
		System.out.println("== " + activity.getClass().getSimpleName());
		List<String> seen = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), seen);
		System.out.println("   " + String.join(" | ", seen));
	}

	private static void collect(View view, List<String> out) {
		// Only texts with some part on screen count. Children of a group that is not VISIBLE are
		// skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0
				&& view.getGlobalVisibleRect(new Rect())) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
