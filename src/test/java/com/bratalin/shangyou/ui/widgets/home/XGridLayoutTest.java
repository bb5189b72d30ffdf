/*
 * Builds the home grid widgets outside any activity, fills them with placeholder domains and
 * checks their layout and child counts. The first test measures at an exact width of 406 px with
 * unspecified height, lays the grid out at the measured height and reads each child's bounds. The
 * second checks that repeated setDates calls do not pile up children.
 */
package com.bratalin.shangyou.ui.widgets.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bratalin.shangyou.domain.home.HomeMenuDomain;
import com.bratalin.shangyou.domain.home.HomeSocialDomain;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XGridLayoutTest {

	@Test
	public void placesItsItemsRowByRowInEqualCellsGapApart() {
		GridLayout2x2 grid = new GridLayout2x2(RuntimeEnvironment.getApplication());
		List<HomeMenuDomain> menus = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			HomeMenuDomain menu = new HomeMenuDomain();
			menu.setTitle("菜单" + i);
			menu.setImage(new BaseImageDomain());
			menus.add(menu);
		}
		grid.setDates(menus);
		grid.measure(View.MeasureSpec.makeMeasureSpec(406, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The measured height is used for the layout, so the bottom check compares against the
		// grid's own measurement.
		grid.layout(0, 0, 406, grid.getMeasuredHeight());

		// 2 columns of (406 - 6) / 2 = 200 px, 6 px apart at mdpi
		View first = grid.getChildAt(0);
		assertEquals(4, grid.getChildCount());
		assertEquals(200, first.getWidth());
		// The second cell starts after the first cell's 200 px plus the 6 px gap: 200 + 6 = 206.
		assertEquals(206, grid.getChildAt(1).getLeft());
		assertEquals(first.getTop(), grid.getChildAt(1).getTop());
		assertEquals(0, grid.getChildAt(2).getLeft());
		assertEquals(first.getBottom() + 6, grid.getChildAt(2).getTop());
		// The last row's bottom equals the measured height, so there is no padding below the
		// cells.
		assertEquals(grid.getChildAt(3).getBottom(), grid.getMeasuredHeight());
	}

	@Test
	public void settingTheDataAgainKeepsOneCellForEachSlot() {
		HomeGridLayout5x2 navigation = new HomeGridLayout5x2(RuntimeEnvironment.getApplication());
		GridLayout3x1 social = new GridLayout3x1(RuntimeEnvironment.getApplication());
		List<ActionDomain> actions = new ArrayList<>();
		List<HomeSocialDomain> socials = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			actions.add(new ActionDomain());
			actions.get(i).setImage(new BaseImageDomain());
			socials.add(new HomeSocialDomain());
			socials.get(i).setImage(new BaseImageDomain());
		}
		for (int load = 0; load < 2; load++) {
			navigation.setDates(actions);
			social.setDates(socials);
		}
		// HomeGridLayout5x2 keeps 10 cells even though only three actions are given, and neither
		// grid gains cells on the second load.
		assertEquals(10, navigation.getChildCount());
		assertEquals(3, social.getChildCount());
	}
}
