/*
 * The about page's data: a logo URL and a list of ActionDomain entries, with the list returned as
 * stored and possibly null.
 */
package com.bratalin.shangyou.domain.mine;

import com.pelrelio.lib.sdk.domain.ActionDomain;

import java.util.List;

public class AboutPageDomain {
	private String logourl;
	private List<ActionDomain> actions;
	public String getLogourl() {
		return logourl;
	}
	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}
	public List<ActionDomain> getActions() {
		return actions;
	}
	public void setActions(List<ActionDomain> actions) {
		this.actions = actions;
	}
}
