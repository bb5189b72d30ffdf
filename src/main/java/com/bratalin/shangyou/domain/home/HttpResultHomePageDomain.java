/*
 * Bean for the home page result that groups sliders, navigation actions, banner images, menus,
 * new-goods and hot-goods blocks, social entries and store info. Each field is an independent
 * reference with a getter and setter, and nothing is copied or checked, so any section that is
 * never set reads as null.
 */
package com.bratalin.shangyou.domain.home;

import com.bratalin.shangyou.domain.store.StorePageDomain;
import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

import java.util.List;

public class HttpResultHomePageDomain {
	/**
	 * Uses HomeLoopAdDomain, the same type that MarketPageDomain uses for its sliders.
	 */
	private List<HomeLoopAdDomain> sliders;
	private List<ActionDomain> navigations;
	private  List<BaseImageDomain> banners;
	private List<HomeMenuDomain> menus;
	/**
	 * A single HomeNewGoodsDomain, which itself holds both the action and the goods list.
	 */
	private HomeNewGoodsDomain newGoods;
	private HomeHotGoodDomain hotGoods;
	private List<HomeSocialDomain> social;
	/**
	 * Typed as StorePageDomain from the store package, so the store block nests a whole store page
	 * object.
	 */
	private StorePageDomain storeInfo;
	public StorePageDomain getStoreInfo() {
		return storeInfo;
	}
	public void setStoreInfo(StorePageDomain storeInfo) {
		this.storeInfo = storeInfo;
	}
	public List<HomeLoopAdDomain> getSliders() {
		return sliders;
	}
	public void setSliders(List<HomeLoopAdDomain> sliders) {
		this.sliders = sliders;
	}
	public List<ActionDomain> getNavigations() {
		return navigations;
	}
	public void setNavigations(List<ActionDomain> navigations) {
		this.navigations = navigations;
	}
	public List<BaseImageDomain> getBanners() {
		return banners;
	}
	public void setBanners(List<BaseImageDomain> banners) {
		this.banners = banners;
	}
	public HomeNewGoodsDomain getNewGoods() {
		return newGoods;
	}
	public void setNewGoods(HomeNewGoodsDomain newGoods) {
		this.newGoods = newGoods;
	}
	public List<HomeMenuDomain> getMenus() {
		return menus;
	}
	public void setMenus(List<HomeMenuDomain> menus) {
		this.menus = menus;
	}
	public HomeHotGoodDomain getHotGoods() {
		return hotGoods;
	}
	public void setHotGoods(HomeHotGoodDomain hotGoods) {
		this.hotGoods = hotGoods;
	}
	public List<HomeSocialDomain> getSocial() {
		return social;
	}
	public void setSocial(List<HomeSocialDomain> social) {
		this.social = social;
	}
	
}
