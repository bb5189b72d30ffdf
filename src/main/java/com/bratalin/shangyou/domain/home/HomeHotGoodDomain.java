/*
 * Wraps the home page's hot-goods list; getGoods returns the list as stored, possibly null.
 */
package com.bratalin.shangyou.domain.home;

import java.util.List;

public class HomeHotGoodDomain {
	private List<ScoreGoodDomain> goods;
	public List<ScoreGoodDomain> getGoods() {
		return goods;
	}
	public void setGoods(List<ScoreGoodDomain> goods) {
		this.goods = goods;
	}
}
