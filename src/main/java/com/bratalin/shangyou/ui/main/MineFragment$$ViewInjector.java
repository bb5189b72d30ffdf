/*
 * Binds the views of MineFragment's layout to that fragment's fields, and clears them again.
 * inject walks a fixed list of view ids. For each id it finds the view in source with
 * findRequiredView, which fails instead of returning null when the id is missing, then castView
 * converts it to the field's declared type before it is assigned. The quoted text names the field
 * in any failure message. inject must run before anything reads these fields, such as
 * MineFragment.bindViews, and reset undoes exactly the 21 assignments that inject makes.
 */
package com.bratalin.shangyou.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.ui.widgets.mine.MyGradesLayout;
import com.bratalin.shangyou.ui.widgets.mine.MyGridLayout;
import com.pelrelio.lib.sdk.widgets.BadgeView;
import com.pelrelio.lib.sdk.widgets.CircleImageView;

/**
 * Typed on MineFragment or a subclass so that each assignment can reach the fragment's
 * package-private fields directly from this package.
 */
public class MineFragment$$ViewInjector<T extends MineFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every pair of lines follows one pattern. A missing id stops injection at that point with an
    // error, and a view of the wrong type fails here in castView rather than later at first use.
    view = finder.findRequiredView(source, R.id.gradeslayout, "field 'myGradesLayout'");
    target.myGradesLayout = finder.castView(view, R.id.gradeslayout, "field 'myGradesLayout'");
    view = finder.findRequiredView(source, R.id.mygridlayout, "field 'mygridlayout'");
    target.mygridlayout = finder.castView(view, R.id.mygridlayout, "field 'mygridlayout'");
    view = finder.findRequiredView(source, R.id.rl_top_person, "field 'mRl_person'");
    target.mRl_person = finder.castView(view, R.id.rl_top_person, "field 'mRl_person'");
    view = finder.findRequiredView(source, R.id.check_more, "field 'check_more'");
    target.check_more = finder.castView(view, R.id.check_more, "field 'check_more'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    view = finder.findRequiredView(source, R.id.rl_grades, "field 'rl_grades'");
    target.rl_grades = finder.castView(view, R.id.rl_grades, "field 'rl_grades'");
    // The banner view iv_mine_banner is stored in the field iv_bottom. MineFragment's onClick
    // still switches on R.id.iv_mine_banner to handle its taps.
    view = finder.findRequiredView(source, R.id.iv_mine_banner, "field 'iv_bottom'");
    target.iv_bottom = finder.castView(view, R.id.iv_mine_banner, "field 'iv_bottom'");
    view = finder.findRequiredView(source, R.id.mine_message, "field 'mMess'");
    target.mMess = finder.castView(view, R.id.mine_message, "field 'mMess'");
    view = finder.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    target.redDot = finder.castView(view, R.id.red_dot, "field 'redDot'");
    view = finder.findRequiredView(source, R.id.mine_setting, "field 'mSetting'");
    target.mSetting = finder.castView(view, R.id.mine_setting, "field 'mSetting'");
    view = finder.findRequiredView(source, R.id.mine_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.mine_head, "field 'userHead'");
    // mine_edit is bound as a LinearLayout container rather than a text field; MineFragment uses
    // it only as a click target.
    view = finder.findRequiredView(source, R.id.mine_edit, "field 'userNameEdit'");
    target.userNameEdit = finder.castView(view, R.id.mine_edit, "field 'userNameEdit'");
    view = finder.findRequiredView(source, R.id.mine_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.mine_background, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.erweima, "field 'erweima'");
    target.erweima = finder.castView(view, R.id.erweima, "field 'erweima'");
    view = finder.findRequiredView(source, R.id.mine_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.mine_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.mine_fenzhi, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.mine_fenzhi, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mUserNum'");
    target.mUserNum = finder.castView(view, R.id.tv_num, "field 'mUserNum'");
    view = finder.findRequiredView(source, R.id.tv_user_empty, "field 'tv_user_empty'");
    target.tv_user_empty = finder.castView(view, R.id.tv_user_empty, "field 'tv_user_empty'");
    view = finder.findRequiredView(source, R.id.mine_user_vipkind, "field 'user_vipkind'");
    target.user_vipkind = finder.castView(view, R.id.mine_user_vipkind, "field 'user_vipkind'");
    view = finder.findRequiredView(source, R.id.tv_foryou, "field 'tv_foryou'");
    target.tv_foryou = finder.castView(view, R.id.tv_foryou, "field 'tv_foryou'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  /**
   * Sets every field that inject filled back to null, so the fragment stops referencing those
   * views. Reading any of them before the next inject yields null.
   */
  @Override public void reset(T target) {
    target.myGradesLayout = null;
    target.mygridlayout = null;
    target.mRl_person = null;
    target.check_more = null;
    target.ll_info = null;
    target.rl_grades = null;
    target.iv_bottom = null;
    target.mMess = null;
    target.redDot = null;
    target.mSetting = null;
    target.userHead = null;
    target.userNameEdit = null;
    target.iv_background = null;
    target.erweima = null;
    target.userName = null;
    target.mScore = null;
    target.mUserNum = null;
    target.tv_user_empty = null;
    target.user_vipkind = null;
    target.tv_foryou = null;
    target.tv_more = null;
  }
}
