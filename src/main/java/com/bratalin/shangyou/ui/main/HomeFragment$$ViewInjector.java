/*
 * Fills and clears the view fields of a HomeFragment for ButterKnife. inject looks up each of ten
 * views by resource id in the given source and casts it to its field's type. reset sets the same
 * ten fields back to null. The fragment's @InjectView annotations list the same ids and fields, so
 * the annotations and this class must change together.
 */
package com.bratalin.shangyou.ui.main;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.widgets.home.GridLayout2x2;
import com.bratalin.shangyou.ui.widgets.home.GridLayout3x1;
import com.bratalin.shangyou.ui.widgets.home.HomeGridLayout5x2;
import com.pelrelio.lib.sdk.widgets.adViewPager.SwipeViewPager;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. ButterKnife's Finder reports a missing view, or a view of the wrong
   * type, as an error that quotes the field description passed here. The layout behind the source
   * must therefore contain every id below.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swip_viewpage, "field 'rollViewPager'");
    target.rollViewPager = (SwipeViewPager) finder.castView(view, R.id.swip_viewpage, "field 'rollViewPager'");
    view = (View) finder.findRequiredView(source, R.id.gridlayout, "field 'gridLayout'");
    target.gridLayout = (HomeGridLayout5x2) finder.castView(view, R.id.gridlayout, "field 'gridLayout'");
    view = (View) finder.findRequiredView(source, R.id.home_gridlayout2x2, "field 'gridlayout_menus'");
    target.gridlayout_menus = (GridLayout2x2) finder.castView(view, R.id.home_gridlayout2x2, "field 'gridlayout_menus'");
    view = (View) finder.findRequiredView(source, R.id.home_gridlayout3x1, "field 'gridlayout_social'");
    target.gridlayout_social = (GridLayout3x1) finder.castView(view, R.id.home_gridlayout3x1, "field 'gridlayout_social'");
    // The list view is cast only to the base RecyclerView type. The fragment sets its layout
    // manager and adapter later, in bindViews.
    view = (View) finder.findRequiredView(source, R.id.horlistview, "field 'horlistview'");
    target.horlistview = (RecyclerView) finder.castView(view, R.id.horlistview, "field 'horlistview'");
    view = (View) finder.findRequiredView(source, R.id.main_banner, "field 'banner_1'");
    target.banner_1 = (ImageView) finder.castView(view, R.id.main_banner, "field 'banner_1'");
    view = (View) finder.findRequiredView(source, R.id.banner_2_1, "field 'banner_2_1'");
    target.banner_2_1 = (ImageView) finder.castView(view, R.id.banner_2_1, "field 'banner_2_1'");
    view = (View) finder.findRequiredView(source, R.id.banner_2_2, "field 'banner_2_2'");
    target.banner_2_2 = (ImageView) finder.castView(view, R.id.banner_2_2, "field 'banner_2_2'");
    view = (View) finder.findRequiredView(source, R.id.banner_3, "field 'banner_3'");
    target.banner_3 = (ImageView) finder.castView(view, R.id.banner_3, "field 'banner_3'");
    view = (View) finder.findRequiredView(source, R.id.main_check_more, "field 'll_more'");
    target.ll_more = (LinearLayout) finder.castView(view, R.id.main_check_more, "field 'll_more'");
  }

  /**
   * Drops every reference that inject set, so the views are not held once the fragment's view is
   * gone. It must name exactly the same fields as inject.
   */
  @Override public void reset(T target) {
    target.rollViewPager = null;
    target.gridLayout = null;
    target.gridlayout_menus = null;
    target.gridlayout_social = null;
    target.horlistview = null;
    target.banner_1 = null;
    target.banner_2_1 = null;
    target.banner_2_2 = null;
    target.banner_3 = null;
    target.ll_more = null;
  }
}
