/*
 * Bean that holds two separate lists of LiveInfoDomain, recommend and list, each with a getter and
 * setter that store the given reference.
 */
package com.bratalin.shangyou.domain.live;

import java.util.List;

public class LivePageDomain {
	 private List<LiveInfoDomain> recommend;
	 private List<LiveInfoDomain> list;
	public List<LiveInfoDomain> getRecommend() {
		return recommend;
	}
	public void setRecommend(List<LiveInfoDomain> recommend) {
		this.recommend = recommend;
	}
	public List<LiveInfoDomain> getList() {
		return list;
	}
	public void setList(List<LiveInfoDomain> list) {
		this.list = list;
	}
	 
}
