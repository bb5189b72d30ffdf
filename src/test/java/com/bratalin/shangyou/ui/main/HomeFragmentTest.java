/*
 * Tests of HomeFragment against the server's app.pt.getHome page. Some tests edit that page in
 * server.data before startApp to vary the content. Taps are checked through the ActionDomain text
 * of the next started activity, which each read consumes. The slider tests drive the pager's touch
 * listener directly and advance the main looper's clock to watch automatic turns.
 */
package com.bratalin.shangyou.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ShopAppTestBase;
import com.bratalin.shangyou.ui.webview.ExtWebDetailActivity;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.tool.IntentTool;
import com.pelrelio.lib.sdk.widgets.LoopView;
import com.pelrelio.lib.sdk.widgets.adViewPager.SwipeViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends ShopAppTestBase {

	@Test
	public void homeShowsItsPageAndItsStoreLabelBindsAStore() {
		MainActivity main = startApp();
		View home = fragment(main, HomeFragment.class).getView();
		// texts collects every text in the fragment's view tree, so this checks the labels, the
		// sections and a goods row together.
		assertTrue(texts(home).containsAll(Arrays.asList("选择门店", "商城", "关于商友", "每日特价", "商友社区", "有机大米", "800积分")));
		ViewPager slides = home.findViewById(com.pelrelio.lib.R.id.vp_ad);
		// The pager keeps neighbouring pages as children. The one whose left edge equals scrollX
		// is the page on screen, and only that one is clicked.
		for (int i = 0; i < slides.getChildCount(); i++) {
			if (slides.getChildAt(i).getLeft() == slides.getScrollX()) {
				slides.getChildAt(i).performClick();
			}
		}
		// The item index grows past the three slides as the pager loops, so index mod 3 picks the
		// slide. For example, item 4 gives 4 % 3 = 1, the second slide.
		assertEquals(List.of("开业大促", "会员日", "门店直播").get(slides.getCurrentItem() % 3),
				((ActionDomain) shadowOf(main).getNextStartedActivity().getSerializableExtra(IntentTool.ACTIONDOMAIN)).getText());
		tap(home, "查看更多");
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(ExtWebDetailActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("更多新品", ((ActionDomain) more.getSerializableExtra(IntentTool.ACTIONDOMAIN)).getText());

		tap(home, "选择门店");
		ChoiceStoreActivity choice = follow(main, ChoiceStoreActivity.class);
		View stores = choice.getWindow().getDecorView();
		// A store is chosen in two taps, first the city and then the store. The choice screen
		// finishes and the home label changes without a reload.
		tap(stores, "上海市");
		tap(stores, "商友浦东店");
		waitUntil("the store bound", choice::isFinishing);
		assertEquals("门店选择成功", toast());
		assertTrue(texts(home).contains("商友浦东店"));

		// the server's home page now reports the chosen store
		MainActivity again = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		View label = fragment(again, HomeFragment.class).getView();
		waitUntil("the chosen store", () -> find(label, "商友浦东店") != null);
	}

	@Test
	public void aPageWithOneBannerAndNoNewGoodsShowsAndOpensWhatItHas() {
		// With the new goods and the second banner removed, banner_3, banner_2_1 and the
		// check-more link have nothing to open. Only main_banner starts a page, the one remaining
		// banner.
		JSONObject page = server.data.getJSONObject("pages").getJSONObject("app.pt.getHome");
		page.remove("newGoods");
		page.getJSONArray("banners").remove(1);
		MainActivity main = startApp();
		View home = fragment(main, HomeFragment.class).getView();
		// Tapping waits for the content because the banner views are bound only when the page
		// arrives.
		waitUntil("the home content", () -> find(home, "每日特价") != null);
		home.findViewById(R.id.banner_3).performClick();
		home.findViewById(R.id.banner_2_1).performClick();
		home.findViewById(R.id.main_check_more).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		home.findViewById(R.id.main_banner).performClick();
		assertEquals("周末狂欢", ((ActionDomain) shadowOf(main).getNextStartedActivity().getSerializableExtra(IntentTool.ACTIONDOMAIN)).getText());
	}

	@Test
	public void slidersShowTheirPagesAndTurnOnAfterACancelledTouchOrAReattach() {
		MainActivity main = startApp();
		View home = fragment(main, HomeFragment.class).getView();
		ViewPager slides = home.findViewById(com.pelrelio.lib.R.id.vp_ad);
		View.OnTouchListener touch = shadowOf(slides).getOnTouchListener();
		// a scrolling parent takes the gesture over, so the pager gets a cancel instead of an up
		touch.onTouch(slides, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		touch.onTouch(slides, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
		int shown = slides.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(shown + 1, slides.getCurrentItem());

		// off the window and back, then touched
		SwipeViewPager slider = find(home, SwipeViewPager.class);
		// The slider is put back at its old index so the layout order is kept. After this
		// reattach, a down and up still lead to one more turn on the same listener.
		ViewGroup column = (ViewGroup) slider.getParent();
		int at = column.indexOfChild(slider);
		column.removeView(slider);
		column.addView(slider, at);
		touch.onTouch(slides, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		touch.onTouch(slides, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(shown + 2, slides.getCurrentItem());

		// the library's LoopView shows its pages, which take a tap with no listener set
		LoopView loop = new LoopView(main);
		// Image URLs are built from the test server's host by swapping the handler path for its
		// image path.
		String img = server.getHost().replace("/apphandler.ashx", "/img/");
		loop.setDatas(Arrays.asList(img + "ef5350.png", img + "ab47bc.png"));
		main.addContentView(loop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		shadowOf(Looper.getMainLooper()).idle();
		// Only the first ImageView is clicked. The click must go through even though no item
		// listener was set.
		find(loop, ImageView.class).performClick();
	}

	@Test
	public void aRefreshWithFewerSlidesShowsOnlyTheNewOnes() {
		MainActivity main = startApp();
		HomeFragment home = fragment(main, HomeFragment.class);
		ViewPager slides = home.getView().findViewById(com.pelrelio.lib.R.id.vp_ad);
		// Waiting for item 2 puts the pager on the third slide, which the refresh then removes.
		waitUntil("two turns of the slides", () -> slides.getCurrentItem() == 2);
		server.data.getJSONObject("pages").getJSONObject("app.pt.getHome").getJSONArray("sliders").remove(2);
		home.refresh();
		ViewGroup dots = home.getView().findViewById(com.pelrelio.lib.R.id.ll_index_container);
		// The dot count follows the number of slides, so two dots mean the refreshed list has
		// taken effect.
		waitUntil("the new slides", () -> dots.getChildCount() == 2);
		// The pager still holds three child pages, yet each opens one of the two remaining slides
		// and never the removed one.
		assertEquals(3, slides.getChildCount());
		for (int i = 0; i < slides.getChildCount(); i++) {
			slides.getChildAt(i).performClick();
			String opened = ((ActionDomain) shadowOf(main).getNextStartedActivity().getSerializableExtra(IntentTool.ACTIONDOMAIN)).getText();
			assertTrue(opened, List.of("开业大促", "会员日").contains(opened));
		}
	}
}
