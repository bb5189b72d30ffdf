/*
 * Builds the video window's parts inside a bare Robolectric activity. It checks cell construction
 * and the rectangles of several cell layouts, toolbar attributes parsed from inline XML at xhdpi,
 * that stopAsync clears the bit-rate timer, and that one tap toggles a UCCheckView built from a
 * real layout's attributes.
 */
package com.mm.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratalin.shangyou.R;
import com.mm.UIControl.UCCheckView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/** The video window's parts: its cells, toolbar attributes and bit-rate timer, and the check view. */
@RunWith(RobolectricTestRunner.class)
public class PlayWindowPartsTest {
	/**
	 * JUnit makes a new test instance for each test, so every test gets a freshly set-up activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static AttributeSet attrs(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		// Moves onto the root start tag so that the returned AttributeSet holds that element's
		// attributes.
		parser.next();
		return Xml.asAttributeSet(parser);
	}

	@Test
	public void cellsBuildFromTheirPartsAndTileAnOffsetParent() {
		PlayWindow win = new PlayWindow(activity);
		CellWindow cell = new CellWindow(activity, win.getCustomResource(), win.getEventHandle(), win.getPolicy());
		assertTrue(cell.getChildCount() > 0);

		Rect parent = new Rect(10, 20, 410, 420);
		// With a 400×400 parent at (10, 20), 16 cells make a 4×4 grid of 100 px cells, so cell 5
		// (row 1, column 1) is at (110, 120). Nine cells use 400 / 3 = 133 px, so cell 4 is at
		// (143, 153).
		assertEquals(new Rect(110, 120, 210, 220), new CellWindowPosition(16).getCellWindowRect(5, parent));
		assertEquals(new Rect(143, 153, 276, 286), new CellWindowPosition(9).getCellWindowRect(4, parent));
		// The six-cell layout puts cell 2 on the same 133 px grid at column 2, row 1. Its right
		// edge is 10 + 3 × 133 = 409, one pixel short of the parent because of integer division.
		assertEquals(new Rect(276, 153, 409, 286), new CellWindowPosition(6).getCellWindowRect(2, parent));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void toolbarAttributesTakeFractionalDpAndDimensionTextSizes() throws Exception {
		PlayWindowResource res = new PlayWindowResource(activity, attrs("<w DH_Toolbar_Height=\"1.5dp\" DH_Toolbar_TextSize=\"dimen/tv_14sp\"/>"));
		TextView text = new TextView(activity);
		res.setToolbarProperty(text);

		// xhdpi has a density of 2, so 1.5dp becomes 3 px.
		assertEquals(3, res.getToolbarHeight());
		assertEquals(activity.getResources().getDimension(R.dimen.tv_14sp), text.getTextSize(), 0.01f);
	}

	@Test
	public void stopAsyncStopsTheBitRateTimer() {
		PlayWindow win = new PlayWindow(activity);
		win.playAsync(0);
		win.stopAsync(0);
		assertNull(win.mCellWindow.m_StaticsTimer);
	}

	@Test
	public void aCheckViewTogglesOnATap() throws Exception {
		// a layout's attributes, with no "check" among them
		XmlResourceParser layout = activity.getResources().getLayout(R.layout.item_live);
		while (layout.next() != XmlPullParser.START_TAG) {
		}
		FrameLayout frame = new FrameLayout(activity);
		UCCheckView check = new UCCheckView(activity, layout);
		frame.addView(check, 100, 100);
		activity.setContentView(frame);
		shadowOf(Looper.getMainLooper()).idle();

		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point inside the 100×100 view, 50 ms apart, make one tap.
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));

		assertTrue(check.isCheck());
	}
}
