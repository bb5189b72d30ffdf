/*
 * Binds MarketFragment's layout views to its fields and wires its tappable views to one shared
 * click handler, through ButterKnife's Injector contract. inject walks the layout once. For each
 * id it finds the required view, casts it to the field's declared type and stores it on the
 * target. For the fourteen clickable ids it also attaches a debouncing listener that passes the
 * clicked view to target.onClick. reset clears every field that inject set, so inject must run
 * again before the fragment touches these fields.
 */
package com.bratalin.shangyou.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratalin.shangyou.R;

/**
 * Generic in T so the same binding serves MarketFragment or any subclass, reaching its
 * package-private fields from the same package.
 */
public class MarketFragment$$ViewInjector<T extends MarketFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root in which finder looks up each id. target is final because every anonymous
   * listener below captures it. The local view is reused for each lookup, so each listener is
   * attached to the view just found, before view is reassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string when the id is absent
    // from the layout, so a renamed or removed id fails binding at once instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.loop_viewpage, "field 'rollViewPager'");
    // castView converts to the field's declared type, here SwipeViewPager, and reports the
    // description text if the layout holds a view of another class under this id.
    target.rollViewPager = finder.castView(view, R.id.loop_viewpage, "field 'rollViewPager'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    // The description names both the field and onClick because this view serves both, so a missing
    // view reports both bindings.
    view = finder.findRequiredView(source, R.id.bt_exchange, "field 'btExchange' and method 'onClick'");
    target.btExchange = finder.castView(view, R.id.bt_exchange, "field 'btExchange'");
    // DebouncingOnClickListener ignores taps that arrive before the main thread has run the
    // re-enable it posts after a handled tap, so rapid repeated taps reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards to the same onClick, which tells the views apart by id. A new
          // clickable view needs a listener here as well as its id in the fragment's @OnClick list
          // and switch.
          target.onClick(p0);
        }
      });
    // The three navigation rows are tappable as whole layouts. Their icon and text children, bound
    // further down, get no listener of their own.
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList' and method 'onClick'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onClick'");
    target.llMine = finder.castView(view, R.id.ll_mine, "field 'llMine'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvTitleGift is bound for display only; the tappable part of the gift header is tvMoreGift
    // just below.
    view = finder.findRequiredView(source, R.id.tv_title_gift, "field 'tvTitleGift'");
    target.tvTitleGift = finder.castView(view, R.id.tv_title_gift, "field 'tvTitleGift'");
    view = finder.findRequiredView(source, R.id.tv_more_gift, "field 'tvMoreGift' and method 'onClick'");
    target.tvMoreGift = finder.castView(view, R.id.tv_more_gift, "field 'tvMoreGift'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // plImage and plName are PercentLinearLayout fields, so castView checks for that type.
    view = finder.findRequiredView(source, R.id.pl_image, "field 'plImage'");
    target.plImage = finder.castView(view, R.id.pl_image, "field 'plImage'");
    view = finder.findRequiredView(source, R.id.pl_name, "field 'plName'");
    target.plName = finder.castView(view, R.id.pl_name, "field 'plName'");
    view = finder.findRequiredView(source, R.id.view_1, "field 'view1' and method 'onClick'");
    // view1 to view4 are declared as plain View, so the found view is stored directly without a
    // castView check.
    target.view1 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_2, "field 'view2' and method 'onClick'");
    target.view2 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_3, "field 'view3' and method 'onClick'");
    target.view3 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_4, "field 'view4' and method 'onClick'");
    target.view4 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_recommand, "field 'tvTitleRecommand'");
    target.tvTitleRecommand = finder.castView(view, R.id.tv_title_recommand, "field 'tvTitleRecommand'");
    view = finder.findRequiredView(source, R.id.tv_more_recommand, "field 'tvMoreRecommand' and method 'onClick'");
    target.tvMoreRecommand = finder.castView(view, R.id.tv_more_recommand, "field 'tvMoreRecommand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_recommand_left, "field 'ivRecommandLeft' and method 'onClick'");
    target.ivRecommandLeft = finder.castView(view, R.id.iv_recommand_left, "field 'ivRecommandLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_recommand_right, "field 'ivRecommandRight' and method 'onClick'");
    target.ivRecommandRight = finder.castView(view, R.id.iv_recommand_right, "field 'ivRecommandRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hot_top, "field 'ivHotTop' and method 'onClick'");
    target.ivHotTop = finder.castView(view, R.id.iv_hot_top, "field 'ivHotTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hot_bottom, "field 'ivHotBottom' and method 'onClick'");
    target.ivHotBottom = finder.castView(view, R.id.iv_hot_bottom, "field 'ivHotBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here to the end of inject the views only display data, so none of them gets a listener.
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'ivSort'");
    target.ivSort = finder.castView(view, R.id.iv_sort, "field 'ivSort'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_list, "field 'ivList'");
    target.ivList = finder.castView(view, R.id.iv_list, "field 'ivList'");
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList'");
    target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.iv_mine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    view = finder.findRequiredView(source, R.id.iv_gift1, "field 'ivGift1'");
    target.ivGift1 = finder.castView(view, R.id.iv_gift1, "field 'ivGift1'");
    view = finder.findRequiredView(source, R.id.iv_gift2, "field 'ivGift2'");
    target.ivGift2 = finder.castView(view, R.id.iv_gift2, "field 'ivGift2'");
    view = finder.findRequiredView(source, R.id.iv_gift3, "field 'ivGift3'");
    target.ivGift3 = finder.castView(view, R.id.iv_gift3, "field 'ivGift3'");
    view = finder.findRequiredView(source, R.id.iv_gift4, "field 'ivGift4'");
    target.ivGift4 = finder.castView(view, R.id.iv_gift4, "field 'ivGift4'");
    view = finder.findRequiredView(source, R.id.tv_gift1, "field 'tvGift1'");
    target.tvGift1 = finder.castView(view, R.id.tv_gift1, "field 'tvGift1'");
    view = finder.findRequiredView(source, R.id.tv_gift2, "field 'tvGift2'");
    target.tvGift2 = finder.castView(view, R.id.tv_gift2, "field 'tvGift2'");
    view = finder.findRequiredView(source, R.id.tv_gift3, "field 'tvGift3'");
    target.tvGift3 = finder.castView(view, R.id.tv_gift3, "field 'tvGift3'");
    view = finder.findRequiredView(source, R.id.tv_gift4, "field 'tvGift4'");
    target.tvGift4 = finder.castView(view, R.id.tv_gift4, "field 'tvGift4'");
    view = finder.findRequiredView(source, R.id.tv_grade1, "field 'tvGrade1'");
    target.tvGrade1 = finder.castView(view, R.id.tv_grade1, "field 'tvGrade1'");
    view = finder.findRequiredView(source, R.id.tv_grade2, "field 'tvGrade2'");
    target.tvGrade2 = finder.castView(view, R.id.tv_grade2, "field 'tvGrade2'");
    view = finder.findRequiredView(source, R.id.tv_grade3, "field 'tvGrade3'");
    target.tvGrade3 = finder.castView(view, R.id.tv_grade3, "field 'tvGrade3'");
    view = finder.findRequiredView(source, R.id.tv_grade4, "field 'tvGrade4'");
    target.tvGrade4 = finder.castView(view, R.id.tv_grade4, "field 'tvGrade4'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
  }

  /**
   * Nulls the same fields that inject assigns. The click listeners stay attached to the views
   * themselves; only the target's references are dropped.
   */
  @Override public void reset(T target) {
    target.rollViewPager = null;
    target.tvGrade = null;
    target.btExchange = null;
    target.llSort = null;
    target.llList = null;
    target.llMine = null;
    target.tvTitleGift = null;
    target.tvMoreGift = null;
    target.plImage = null;
    target.plName = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tvTitleRecommand = null;
    target.tvMoreRecommand = null;
    target.ivRecommandLeft = null;
    target.ivRecommandRight = null;
    target.ivHotTop = null;
    target.ivHotBottom = null;
    target.ivSort = null;
    target.tvSort = null;
    target.ivList = null;
    target.tvList = null;
    target.ivMine = null;
    target.tvMine = null;
    target.ivGift1 = null;
    target.ivGift2 = null;
    target.ivGift3 = null;
    target.ivGift4 = null;
    target.tvGift1 = null;
    target.tvGift2 = null;
    target.tvGift3 = null;
    target.tvGift4 = null;
    target.tvGrade1 = null;
    target.tvGrade2 = null;
    target.tvGrade3 = null;
    target.tvGrade4 = null;
    target.tvHot = null;
  }
}
