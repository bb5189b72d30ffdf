/*
 * Hosts five fragment pages in a pager and keeps a radio-button tab bar in step with it, with
 * nowItem holding the current page index. Checking a tab runs switchPage, which moves the pager
 * without animation. A page selection runs switchTab, which checks the matching button.
 * performClickTab turns a page index into a button click, so both the saved-state restore and
 * ChangeMainTabEvent go through the same tab listener. The activity subscribes to the event bus in
 * onCreate and unsubscribes in onDestroy. Bus events cover token expiry, tab changes, page
 * refreshes and finishing. The activity also stores a location fix one second after start and
 * needs back pressed twice to quit.
 */
package com.bratalin.shangyou.ui.main;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bratalin.shangyou.BratalinApplication;
import com.bratalin.shangyou.R;
import com.bratalin.shangyou.business.apkupdate.UpdateHelper;
import com.bratalin.shangyou.event.ChangeMainTabEvent;
import com.bratalin.shangyou.event.RefreshMainEvent;
import com.bratalin.shangyou.ui.adapter.ViewPagerAdapter;
import com.bratalin.shangyou.ui.base.BaseActivity;
import com.bratalin.shangyou.ui.logo.LogoActivity;
import com.pelrelio.lib.sdk.base.fragment.MBaseFragment;
import com.pelrelio.lib.sdk.event.FinishEvent;
import com.pelrelio.lib.sdk.event.TokenOutEvent;
import com.pelrelio.lib.sdk.tool.MLog;
import com.pelrelio.lib.sdk.tool.SharedPreferencesTool;
import com.pelrelio.lib.sdk.utils.AppUtils;
import com.pelrelio.lib.sdk.widgets.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @InjectView(R.id.viewPager)
    MyViewPager viewPager;
    @InjectView(R.id.rg_tab)
    RadioGroup rg_tab;
    @InjectView(R.id.rb_home)
    RadioButton rb_home;
    @InjectView(R.id.rb_msg)
    RadioButton rb_msg;
    @InjectView(R.id.rb_knowledge)
    RadioButton rb_knowledge;
    @InjectView(R.id.rb_coupon)
    RadioButton rb_coupon;
    @InjectView(R.id.rb_profile)
    RadioButton rb_profile;
    /**
     * These are page indices matching the order fragments are added in initViewPager. They map to
     * buttons by position, not by name: TO_MARKET is rb_msg, TO_DISCOVER rb_knowledge, TO_SERVE
     * rb_coupon and TO_MINE rb_profile.
     */
    public static final int TO_HOME = 0;
    public static final int TO_MARKET = 1;
    public static final int TO_DISCOVER = 2;
    public static final int TO_SERVE = 3;
    public static final int TO_MINE = 4;
    private ViewPagerAdapter mAdapter;
    /**
     * Starting at -1 makes the first back press always see a gap far above 2000 ms, so it only
     * shows the prompt.
     */
    private long exitTime = -1;
    private int nowItem;

    private HomeFragment homeFragment;
    private MarketFragment marketFragment;
    private DiscoverFragment discoverFragment;
    private ServeFragment serveFragment;
    private MineFragment mineFragment;

    private List<MBaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNoToolBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabhost);
        initViewPager();
        initListener();
        UpdateHelper.checkBackGround(this);
        EventBus.getDefault().register(this);

        // The fix is narrowed to float before storing. A fix with either coordinate zero or
        // negative is not written, so (0, 0) leaves the saved values untouched.
        baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        float Latitude = (float) location.getLatitude();
                        float Longitude = (float) location.getLongitude();
                        SharedPreferencesTool.getCityName(context);
                        // only store a position that was actually resolved
                        if (Latitude > 0 && Longitude > 0) {
                            SharedPreferencesTool.setEditor(context, "Latitude", Latitude);
                            SharedPreferencesTool.setEditor(context, "Longitude", Longitude);
                        }
                    }
                });
            }
        }, 1000);


        // Clicking the restored tab runs the radio listener, which moves the pager to nowItem.
        if (savedInstanceState != null) {
            nowItem = savedInstanceState.getInt("NOW_ITEM");
            performClickTab(nowItem);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the page index under NOW_ITEM, the key onCreate reads back.
        outState.putInt("NOW_ITEM", nowItem);
    }

    /**
     * The list order defines each page's index, and it must stay in step with the TO_ constants
     * and the maps in switchPage and switchTab. The offscreen limit equals the page count (5), so
     * all pages stay created while switching. Sliding is turned off, leaving the tab bar and tab
     * events to change pages.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();

        homeFragment = new HomeFragment();
        fragments.add(homeFragment);

        marketFragment = new MarketFragment();
        fragments.add(marketFragment);

        discoverFragment = new DiscoverFragment();
        fragments.add(discoverFragment);

        serveFragment = new ServeFragment();
        fragments.add(serveFragment);

        mineFragment = new MineFragment();
        fragments.add(mineFragment);

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setSlideable(false);

        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(mAdapter);
    }

    private void initListener() {
        // Tab checks and page selections call into each other, so switchPage and switchTab must
        // remain exact inverses or the two will drift apart.
        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                closeSoftInput();
                switchPage(id);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                closeSoftInput();
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The Integer is unboxed by the switch, so null throws a NullPointerException. Any value
     * outside 0–4 does nothing.
     */
    public void performClickTab(Integer index) {
        switch (index) {
            case TO_HOME:
                rb_home.performClick();
                break;
            case TO_MARKET:
                rb_msg.performClick();
                break;
            case TO_DISCOVER:
                rb_knowledge.performClick();
                break;
            case TO_SERVE:
                rb_coupon.performClick();
                break;
            case TO_MINE:
                rb_profile.performClick();
                break;
        }
    }

    /**
     * Switches without animation; a radio id not listed leaves nowItem and the page unchanged.
     */
    private void switchPage(int id) {
        switch (id) {
            case R.id.rb_home:
                nowItem = TO_HOME;
                viewPager.setCurrentItem(nowItem, false);
                break;
            case R.id.rb_msg:
                nowItem = TO_MARKET;
                viewPager.setCurrentItem(nowItem, false);
                break;
            case R.id.rb_knowledge:
                nowItem = TO_DISCOVER;
                viewPager.setCurrentItem(nowItem, false);
                break;
            case R.id.rb_coupon:
                nowItem = TO_SERVE;
                viewPager.setCurrentItem(nowItem, false);
                break;
            case R.id.rb_profile:
                nowItem = TO_MINE;
                viewPager.setCurrentItem(nowItem, false);
                break;
        }
    }

    /**
     * All five buttons are cleared first, then the one for the index is checked. An index outside
     * 0–4 leaves no tab checked, while nowItem still takes that value.
     */
    private void switchTab(int id) {
        rb_home.setChecked(false);
        rb_msg.setChecked(false);
        rb_profile.setChecked(false);
        rb_coupon.setChecked(false);
        rb_knowledge.setChecked(false);

        nowItem = id;
        switch (id) {
            case TO_HOME:
                rb_home.setChecked(true);
                break;
            case TO_MARKET:
                rb_msg.setChecked(true);
                break;
            case TO_DISCOVER:
                rb_knowledge.setChecked(true);
                break;
            case TO_SERVE:
                rb_coupon.setChecked(true);
                break;
            case TO_MINE:
                rb_profile.setChecked(true);
                break;
        }
    }

    /**
     * Calls refresh on every page, in pager order.
     */
    @Override
    public void refresh() {
        for (MBaseFragment baseFragment : fragments) {
            baseFragment.refresh();
        }
    }

    /**
     * An index outside 0–4 refreshes nothing.
     */
    public void refreshPage(int id) {
        switch (id) {
            case TO_HOME:
                homeFragment.refresh();
                break;
            case TO_MARKET:
                marketFragment.refresh();
                break;
            case TO_DISCOVER:
                discoverFragment.refresh();
                break;
            case TO_SERVE:
                serveFragment.refresh();
                break;
            case TO_MINE:
                mineFragment.refresh();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back must be pressed twice within two seconds to quit
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Example: a press at t=10000 shows the prompt and records 10000. A press at 11500
            // (gap 1500) exits. A press at 12500 instead (gap 2500) prompts again and records the
            // new time. Held-key repeats are skipped by the repeat-count check, and true is
            // returned so the press is consumed either way.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showTost("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // On exit, analytics are told the process is ending, then the activity finishes
                // and the process is killed outright.
                super.onKeyDown(keyCode, event);
                MobclickAgent.onKillProcess(this);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Guards against showing a second expiry dialog when several token events arrive. Nothing
     * shown here clears it, so later events in this activity instance do nothing.
     */
    private boolean isShow;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenOutEvent(TokenOutEvent event) {
        MLog.d(TAG, "token 过期");
        if (!isShow) {
            isShow = true;
            // Login state is cleared as soon as expiry is seen, not only on confirm. The dialog
            // cannot be cancelled, so confirming is the only way out, and that clears the state
            // again and restarts at LogoActivity.
            BratalinApplication.setLoginStatus(false);
            BratalinApplication.updateToken("");
            BratalinApplication.updateAccount("");
            new MaterialDialog.Builder(this)
                    .title("登录失效")
                    .cancelable(false)
                    .content("请重新登陆")
                    .positiveText("确认")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            BratalinApplication.setLoginStatus(false);
                            BratalinApplication.updateToken("");
                            BratalinApplication.updateAccount("");
                            AppUtils.restart(MainActivity.this, LogoActivity.class);
                        }
                    })
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(ChangeMainTabEvent event) {
        // The event's data is treated as a page index and handled like a tab click.
        performClickTab(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshMainEvent event) {
        int position = event.getData();
        // -1 refreshes every page
        if(position==-1){
            refresh();
        }else{
            // Any other value goes to refreshPage, where out-of-range indices are ignored.
            refreshPage(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed activity receives no further bus
        // events.
        EventBus.getDefault().unregister(this);
    }
}
