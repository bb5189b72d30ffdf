/*
 * One slide of the home page's rotating ad: the picture's URL and the ActionDomain it carries.
 */
package com.bratalin.shangyou.domain.home;

import com.pelrelio.lib.sdk.domain.ActionDomain;

public class HomeLoopAdDomain {
	private String picUrl;
	private ActionDomain action;
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
}
