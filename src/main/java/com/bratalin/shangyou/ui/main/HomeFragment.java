/*
 * Shows the home screen: an auto-scrolling ad pager, three action grids, a horizontal row of hot
 * goods, four image banners and the chosen store's name in the toolbar. bindViews wires each
 * widget to one of the fragment's lists and to a click handler, then calls refresh. refresh reads
 * the home request's action from the local database and sends it through MHttp. A successful
 * response is kept in resultDomain, and reSet copies its sections into the lists, notifies the
 * widgets and shows the content. Clicks on items, banners and the more link open the item's
 * ActionDomain through RelUtil.goActivityByAction.
 */
package com.bratalin.shangyou.ui.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.bratalin.shangyou.R;
import com.bratalin.shangyou.common.util.RelUtil;
import com.bratalin.shangyou.database.dao.DBAction;
import com.bratalin.shangyou.domain.home.HomeLoopAdDomain;
import com.bratalin.shangyou.domain.home.HomeMenuDomain;
import com.bratalin.shangyou.domain.home.HomeSocialDomain;
import com.bratalin.shangyou.domain.home.HttpResultHomePageDomain;
import com.bratalin.shangyou.domain.home.ScoreGoodDomain;
import com.bratalin.shangyou.domain.home.SrcGoodsDomain;
import com.bratalin.shangyou.event.StoreChangeEvent;
import com.bratalin.shangyou.net.MHttp;
import com.bratalin.shangyou.ui.adapter.HorListAdapter;
import com.bratalin.shangyou.ui.adapter.LoopViewPageAdapter;
import com.bratalin.shangyou.ui.adapter.LoopViewPageAdapter.itemClickListener;
import com.bratalin.shangyou.ui.base.BaseRefreshFragment;
import com.bratalin.shangyou.ui.widgets.home.GridLayout2x2;
import com.bratalin.shangyou.ui.widgets.home.GridLayout3x1;
import com.bratalin.shangyou.ui.widgets.home.HomeGridLayout5x2;
import com.bratalin.shangyou.ui.widgets.home.HomeGridLayout5x2.onItemClickListener;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;
import com.pelrelio.lib.sdk.net.callback.ObjectCallback;
import com.pelrelio.lib.sdk.net.exception.ShowInfoException;
import com.pelrelio.lib.sdk.widgets.adViewPager.SwipeViewPager;
import com.pelrelio.lib.sdk.widgets.recycleView.BasicRecyViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseRefreshFragment implements
        OnClickListener {

	/**
	 * These lists are handed to the pager adapter and grid widgets once, in bindViews. reSet later
	 * clears and refills them in place and only notifies the widgets, so the widgets keep seeing
	 * the same list objects.
	 */
	private final List<HomeLoopAdDomain> mAdList = new ArrayList<>();
	private final List<ActionDomain> mNavigationList = new ArrayList<ActionDomain>();
	private final List<HomeMenuDomain> mMenusList = new ArrayList<>();
	private final List<HomeSocialDomain> mSocialList = new ArrayList<>();
	private final List<ScoreGoodDomain> mHotGoodsList = new ArrayList<>();

	/**
	 * Holds the last successful home page response and stays null until the first one arrives. The
	 * store picker, the error handling in refresh and onClick all depend on whether it is set.
	 */
	private HttpResultHomePageDomain resultDomain;

	private HorListAdapter mHorizontalListViewAdapter;
	private LoopViewPageAdapter mLoopAdapter;

	@InjectView(R.id.swip_viewpage)
	SwipeViewPager rollViewPager;
	@InjectView(R.id.gridlayout)
	HomeGridLayout5x2 gridLayout;
	@InjectView(R.id.home_gridlayout2x2)
	GridLayout2x2 gridlayout_menus;

	@InjectView(R.id.home_gridlayout3x1)
	GridLayout3x1 gridlayout_social;

	@InjectView(R.id.horlistview)
	RecyclerView horlistview;
	@InjectView(R.id.main_banner)
	ImageView banner_1;
	@InjectView(R.id.banner_2_1)
	ImageView banner_2_1;
	@InjectView(R.id.banner_2_2)
	ImageView banner_2_2;
	@InjectView(R.id.banner_3)
	ImageView banner_3;

	@InjectView(R.id.main_check_more)
	LinearLayout ll_more;

	@Override
	protected int getRefreshLayout() {
		return R.layout.fragment_main_home;
	}

	@Override
	public void initTitle() {
		getToolBar().setTitle("");
		getToolBar().setOnLeftClickListener("选择门店", false, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is ignored until a response has arrived, because the picker is started
				// with the store info taken from that response.
				if (resultDomain == null)
					return;
				MHttp.doStatistics("选择门店");
				MobclickAgent.onEvent(getActivity(),"change_store");
				Intent mIntent = new Intent(getActivity(),
						ChoiceStoreActivity.class);
				mIntent.putExtra("storeInfo", resultDomain.getStoreInfo());
				startActivity(mIntent);
			}
		});
		// setCompoundDrawables draws nothing without bounds, so the arrow's bounds are first set
		// to its own minimum size.
		Drawable nav_up = getResources().getDrawable(R.drawable.pulldown);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		getToolBar().getTvLeft().setCompoundDrawables(null, null, nav_up, null);
	}

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
	public void bindViews() {
		// This registration is paired with the unregister in onDestroy. It lets onStoreChangeEvent
		// update the toolbar.
		EventBus.getDefault().register(this);
		showLoadingView();
		mLoopAdapter = new LoopViewPageAdapter(getActivity(), mAdList);
		rollViewPager.setAdapter(mLoopAdapter);
		// Pull-to-refresh is turned off while the ad pager has focus and turned back on when focus
		// leaves. Each branch checks the current state, so it only switches when the state
		// actually differs.
		rollViewPager.setOnFocusRequestListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && isPullRefreshEnable()) {
					setPullRefreshDisable();
				} else if (!hasFocus && !isPullRefreshEnable()) {
					setPullRefresEnable();
				}
			}
		});
		mLoopAdapter.setOnChoiceListener(new itemClickListener() {
			@Override
			public void onClickListen(HomeLoopAdDomain bean, int position) {
				RelUtil.goActivityByAction(getActivity(), bean.getAction());

			}
		});
		gridLayout.setDates(mNavigationList);
		gridLayout.setOnChoiceListener(new onItemClickListener() {
			@Override
			public void onClick(ActionDomain item, int position) {
				RelUtil.goActivityByAction(getActivity(), item);
			}
		});

		gridlayout_menus.setDates(mMenusList);
		gridlayout_menus.setOnChoiceListener(new GridLayout2x2.onItemClickListener() {
			@Override
			public void onClick(HomeMenuDomain item, int position) {
				RelUtil.goActivityByAction(getActivity(), item.getAction());
			}
		});

		gridlayout_social.setDates(mSocialList);
		gridlayout_social.setOnChoiceListener(new GridLayout3x1.onItemClickListener() {
			@Override
			public void onClick(HomeSocialDomain item, int position) {
				RelUtil.goActivityByAction(getActivity(), item.getAction());
			}
		});

		// A GridLayoutManager with one span and horizontal orientation lays the hot goods out in a
		// single scrolling row.
		LinearLayoutManager layoutManager = new GridLayoutManager(
				getActivity(),1, GridLayoutManager.HORIZONTAL, false);
		horlistview.setLayoutManager(layoutManager);
		mHorizontalListViewAdapter = new HorListAdapter(
				R.layout.home_horizontal_list_item);
		horlistview.setAdapter(mHorizontalListViewAdapter);
		mHorizontalListViewAdapter
				.setItemClickListener(new BasicRecyViewHolder.OnItemClickListener() {
					// The position indexes mHotGoodsList, which reSet also passes to the adapter,
					// so both hold the same items in the same order.
					@Override
					public void OnItemClick(View view, int position) {
						RelUtil.goActivityByAction(getActivity(),
								mHotGoodsList.get(position).getAction());
					}
				});

		// Retry shows the loader and reloads this page, then asks the host to refresh its mine
		// page too. Because of the cast, the host must be a MainActivity.
		setOnRetryClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoadingView();
				refresh();
				((MainActivity) getActivity()).refreshPage(MainActivity.TO_MINE);

			}
		});
		banner_2_2.setOnClickListener(this);
		banner_2_1.setOnClickListener(this);
		banner_1.setOnClickListener(this);
		banner_3.setOnClickListener(this);
		ll_more.setOnClickListener(this);
		// The first load starts here, after every adapter and listener is in place for reSet to
		// use.
		refresh();
	}

	@Override
	protected void onRefresh() {
		refresh();
	}

	@Override
	public void onClick(View v) {
		// Each case reads resultDomain, which the content shown means is loaded; a slot the
		// response lacks does nothing.
		int id = v.getId();
		switch (id) {
		case R.id.main_banner:
			if (banner(0) != null)
				RelUtil.goActivityByAction(getActivity(), banner(0).getAction());
			break;
		case R.id.banner_2_1:
			if (newGood(0) != null)
				RelUtil.goActivityByAction(getActivity(), newGood(0).getAction());
			break;
		case R.id.banner_2_2:
			if (newGood(1) != null)
				RelUtil.goActivityByAction(getActivity(), newGood(1).getAction());
			break;
		case R.id.banner_3:
			if (banner(1) != null)
				RelUtil.goActivityByAction(getActivity(), banner(1).getAction());
			break;
		case R.id.main_check_more:
			if (resultDomain.getNewGoods() != null)
				RelUtil.goActivityByAction(getActivity(), resultDomain.getNewGoods()
						.getAction());
			break;


		}

	}

	@Override
	public void refresh() {
		// The request's action is read from the local database by its rel key. The database is
		// opened and closed around this single lookup.
		DBAction dbAction = DBAction.getInstance(getActivity());
		dbAction.open();
		ActionDomain actionDomain = dbAction.getActionByRel("app.pt.getHome");
		dbAction.close();
		MHttp.doNewHttp(TAG, null,
				actionDomain,
				new ObjectCallback<HttpResultHomePageDomain>(
						HttpResultHomePageDomain.class) {
					@Override
					public void onError(Exception e) {
						// A failed reload keeps earlier content on screen; the error view appears
						// only when nothing has loaded yet. Messages from a ShowInfoException are
						// also shown as a toast.
						if (resultDomain == null)
							showErrorView();
						if (e instanceof ShowInfoException)
							showTost(e.getMessage());

					}

					@Override
					public void onSuccess(HttpResultHomePageDomain result) {

						resultDomain = result;
						reSet();
					}

					@Override
					public void onFinish() {
						// Clears the pull-to-refresh state once the request is done.
						refreshComplete();
					}
				});
	}

	/**
	 * Copies each section of resultDomain into its list and notifies the matching widget. A
	 * section that is null in the response is skipped, so that widget keeps what the previous load
	 * gave it. For example, a response with menus but no sliders refreshes the 2x2 menu grid and
	 * leaves the ad pager as it was.
	 */
	private void reSet() {
		if (resultDomain.getMenus() != null) {
			mMenusList.clear();
			mMenusList.addAll(resultDomain.getMenus());
			gridlayout_menus.notifyDataSetChanged();
		}

		if (resultDomain.getNavigations() != null) {
			mNavigationList.clear();
			mNavigationList.addAll(resultDomain.getNavigations());
			gridLayout.notifyDataSetChanged();
		}
		
		if (resultDomain.getSocial() != null) {
			mSocialList.clear();
			mSocialList.addAll(resultDomain.getSocial());
			gridlayout_social.notifyDataSetChanged();
		}

		if (resultDomain.getSliders() != null) {
			mAdList.clear();
			mAdList.addAll(resultDomain.getSliders());
			rollViewPager.updateIndicatorView(mAdList.size());
			mLoopAdapter.notifyDataSetChanged();
			// 开启广告自动循环
			rollViewPager.endScorll();
			rollViewPager.startScorll();
		}

		// Hot goods sit one level down, inside a wrapper that may itself be null, so both levels
		// are checked.
		if (resultDomain.getHotGoods() != null) {
			if (resultDomain.getHotGoods().getGoods() != null) {
				mHotGoodsList.clear();
				mHotGoodsList.addAll(resultDomain.getHotGoods().getGoods());
				mHorizontalListViewAdapter.refreshDatas(mHotGoodsList);
			}
		}
		if (resultDomain.getBanners() != null) {
			refreshBanner();
		}
		// The toolbar shows the chosen store's name only when the response names one; otherwise it
		// keeps its current text.
		if(resultDomain!=null && resultDomain.getStoreInfo() != null && resultDomain.getStoreInfo().getChoosedStore()!=null){
			getToolBar().setLeftText(resultDomain.getStoreInfo().getChoosedStore().getStoreName());
		}
		// Content is shown after any successful request, even one in which every section was null.
		showContentView();
	}

	/**
	 * Shows slots 0 and 1 of the new goods and of the banners, each only when the response has
	 * it. The same slots are used by the click handlers in onClick.
	 */
	private void refreshBanner() {
		if (newGood(0) != null)
			finalBitmap.display(banner_2_1, newGood(0).getSrc());
		if (newGood(1) != null)
			finalBitmap.display(banner_2_2, newGood(1).getSrc());
		if (banner(0) != null)
			finalBitmap.display(banner_1, banner(0).getSrc());
		if (banner(1) != null)
			finalBitmap.display(banner_3, banner(1).getSrc());
	}

	/** The banner in the slot, or null when the response has none there. */
	private BaseImageDomain banner(int i) {
		List<BaseImageDomain> banners = resultDomain.getBanners();
		// For example, with one banner, banner(0) returns it and banner(1) returns null, so
		// banner_3 is left unchanged and its click does nothing.
		return banners != null && banners.size() > i ? banners.get(i) : null;
	}

	/** The new good in the slot, or null when the response has none there. */
	private SrcGoodsDomain newGood(int i) {
		// The wrapper and its list are both checked. With two goods, slots 0 and 1 return them and
		// any higher slot returns null.
		List<SrcGoodsDomain> goods = resultDomain.getNewGoods() == null ? null : resultDomain.getNewGoods().getGoods();
		return goods != null && goods.size() > i ? goods.get(i) : null;
	}


	@Subscribe
	public void onStoreChangeEvent(StoreChangeEvent event) {
		// The event's data replaces the toolbar's left text, which reSet otherwise sets from the
		// response.
		getToolBar().setLeftText(event.getData());
	}

	@Override
	public void onDestroy() {
		// Auto-scroll is stopped and the EventBus registration from bindViews is removed before
		// the base class cleans up.
		rollViewPager.endScorll();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
