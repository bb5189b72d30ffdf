/*
 * A welcome-page setting: the show flag, false until set, and the ActionDomain it carries.
 */
package com.bratalin.shangyou.domain.logo;

import com.pelrelio.lib.sdk.domain.ActionDomain;

public class WelcomeDomain {
	private boolean show;
	private ActionDomain action;
	public boolean isShow() {
		return show;
	}
	public void setShow(boolean show) {
		this.show = show;
	}
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
}
