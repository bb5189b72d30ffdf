/*
 * Bean that pairs one action with a list of SrcGoodsDomain goods.
 */
package com.bratalin.shangyou.domain.home;

import com.pelrelio.lib.sdk.domain.ActionDomain;

import java.util.List;

public class HomeNewGoodsDomain {
	private ActionDomain action;
	private List<SrcGoodsDomain> goods;
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
	public List<SrcGoodsDomain> getGoods() {
		return goods;
	}
	public void setGoods(List<SrcGoodsDomain> goods) {
		this.goods = goods;
	}
	@Override
	public String toString() {
		// The goods list is rendered by its own toString, so each element's text form appears in
		// the result, and a null list prints as "null".
		return "HomeNewGoodsDomain [action=" + action + ", goods=" + goods
				+ "]";
	}
	
	
	
	
}
