/*
 * Bean for the market page result: sliders, a nav list of actions, three ListImageDomain sections
 * (recommand, promotion and gift) and a myExchange action. Each field is reached through a getter
 * and setter that store the reference unchanged.
 */
package com.bratalin.shangyou.domain.market;

import com.bratalin.shangyou.domain.home.HomeLoopAdDomain;
import com.pelrelio.lib.sdk.domain.ActionDomain;

import java.util.List;

public class MarketPageDomain {
	private List<HomeLoopAdDomain> sliders;
	private List<ActionDomain> nav;
	/**
	 * The three sections share one type, so each carries its own title, action and image list.
	 */
	private ListImageDomain recommand;
	private ListImageDomain promotion;
	private ListImageDomain gift;
	/**
	 * A single action, not a list, unlike nav.
	 */
	private ActionDomain myExchange;
	public ActionDomain getMyExchange() {
		return myExchange;
	}
	public void setMyExchange(ActionDomain myExchange) {
		this.myExchange = myExchange;
	}
	public List<HomeLoopAdDomain> getSliders() {
		return sliders;
	}
	public void setSliders(List<HomeLoopAdDomain> sliders) {
		this.sliders = sliders;
	}
	public List<ActionDomain> getNav() {
		return nav;
	}
	public void setNav(List<ActionDomain> nav) {
		this.nav = nav;
	}
	public ListImageDomain getRecommand() {
		return recommand;
	}
	public void setRecommand(ListImageDomain recommand) {
		this.recommand = recommand;
	}
	public ListImageDomain getPromotion() {
		return promotion;
	}
	public void setPromotion(ListImageDomain promotion) {
		this.promotion = promotion;
	}
	public ListImageDomain getGift() {
		return gift;
	}
	public void setGift(ListImageDomain gift) {
		this.gift = gift;
	}
	
}
