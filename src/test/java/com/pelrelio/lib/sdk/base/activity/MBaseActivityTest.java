package com.pelrelio.lib.sdk.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.pelrelio.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MBaseActivityTest {

	public static class Screen extends MBaseActivity {
		boolean retried;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.widget_toast);
			setOnRetryClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					retried = true;
					showContentView();
				}
			});
		}
	}

	@Test
	public void switchesBetweenContentLoadingAndErrorAndRetries() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		View content = (View) screen.findViewById(R.id.text0).getParent();
		View loading = screen.findViewById(R.id.loading_progress);
		View error = screen.findViewById(R.id.loading_error);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(View.GONE, loading.getVisibility());

		screen.showLoadingView();
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(View.INVISIBLE, content.getVisibility());

		screen.showErrorView();
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(View.GONE, loading.getVisibility());

		screen.findViewById(R.id.loading_retry).performClick();
		assertTrue(screen.retried);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(View.GONE, error.getVisibility());
	}
}
