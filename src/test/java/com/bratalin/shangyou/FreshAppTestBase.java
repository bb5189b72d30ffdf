package com.bratalin.shangyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * SharedPreferencesTool keeps the preferences of the test before (its process-wide editor), and the
 * application read its token from them; ButterKnife's clicks stay off when the test before ended
 * between a click and the main looper's turn: each test starts the app from first run again.
 */
public abstract class FreshAppTestBase extends ShopAppTestBase {

	@Before
	public void freshPreferences() throws Exception {
		setStatic(SharedPreferencesTool.class, "editor", null);
		setStatic(SharedPreferencesTool.class, "sharedPreferences", null);
		setStatic(DebouncingOnClickListener.class, "enabled", true);
		Method initApp = BratalinApplication.class.getDeclaredMethod("initApp");
		initApp.setAccessible(true);
		initApp.invoke(null);
		BratalinApplication.updateHost(server.getHost());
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

	/** Taps the text as a person would: on the nearest view around it that takes taps. */
	protected static void tap(View root, String text) {
		View view = find(root, text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the app's last toast (MyToast, its own layout). */
	protected static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.pelrelio.lib.R.id.text0)).getText().toString();
	}
}
