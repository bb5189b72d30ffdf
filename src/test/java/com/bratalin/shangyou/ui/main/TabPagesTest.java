/*
 * Tests of the market, discover and serve tabs. open taps a tab's radio button, finds the fragment
 * and waits for a text that only arrives with the server page. assertOpened consumes the next
 * started intent and checks that it opens ExtWebDetailActivity with the expected ActionDomain
 * text. The radio ids map to tabs as rb_msg to market, rb_knowledge to discover and rb_coupon to
 * serve.
 */
package com.bratalin.shangyou.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Market, discover and serve each load their page by rel and route a tap through RelUtil. */
public class TabPagesTest extends ShopAppTestBase {

	private View open(MainActivity main, int tab, Class<? extends Fragment> type, String text) {
		main.findViewById(tab).performClick();
		View page = fragment(main, type).getView();
		waitUntil(text, () -> find(page, text) != null);
		return page;
	}

	private static void assertOpened(MainActivity main, String text) {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ExtWebDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(text, ((ActionDomain) next.getSerializableExtra(IntentTool.ACTIONDOMAIN)).getText());
	}

	@Test
	public void marketShowsItsSlotsAndOpensAGift() {
		MainActivity main = startApp();
		View market = open(main, R.id.rb_msg, MarketFragment.class, "保温杯");
		// getCreatedFromResId tells which drawable resource an ImageView's image came from.
		int sortIcon = shadowOf(((ImageView) market.findViewById(R.id.iv_sort)).getDrawable()).getCreatedFromResId();
		assertEquals(R.drawable.market_icon_sort, sortIcon);
		// the next entry has no icon: its own image, not the entry before's drawable
		assertNotEquals(sortIcon, shadowOf(((ImageView) market.findViewById(R.id.iv_list)).getDrawable()).getCreatedFromResId());

		market.findViewById(R.id.view_1).performClick();
		assertOpened(main, "保温杯");
	}

	@Test
	public void marketsTwoSlidesShowBothPagesBesideTheShownOne() {
		MainActivity main = startApp();
		View market = open(main, R.id.rb_msg, MarketFragment.class, "保温杯");
		ViewPager slides = market.findViewById(com.pelrelio.lib.R.id.vp_ad);
		// Waiting for a turn puts the pager past item 0. Offsets are then measured from the shown
		// page's left edge, current item times width.
		waitUntil("a turn of the slides", () -> slides.getCurrentItem() > 0);
		int shown = slides.getCurrentItem() * slides.getWidth();
		List<Integer> lefts = new ArrayList<>();
		for (int i = 0; i < slides.getChildCount(); i++) {
			lefts.add(slides.getChildAt(i).getLeft() - shown);
		}
		// For example, with width 480 and item 3, the shown page starts at 1440, and children at
		// 960, 1440 and 1920 give -480, 0 and 480. These are the pages on each side of the shown
		// one.
		assertTrue(lefts.toString(), lefts.containsAll(List.of(-slides.getWidth(), 0, slides.getWidth())));
	}

	@Test
	public void discoverOpensATappedItem() {
		MainActivity main = startApp();
		View discover = open(main, R.id.rb_knowledge, DiscoverFragment.class, "美食菜谱");
		tap(discover, "美食菜谱");
		assertOpened(main, "美食菜谱");
	}

	@Test
	public void serveOpensATappedItemAndItsBanner() {
		MainActivity main = startApp();
		View serve = open(main, R.id.rb_coupon, ServeFragment.class, "送货上门");
		tap(serve, "送货上门");
		assertOpened(main, "送货上门");
		((RecyclerView) serve.findViewById(R.id.recycleview)).getChildAt(0).performClick();
		assertOpened(main, "关于商友");
	}
}
