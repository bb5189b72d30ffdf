/*
 * A goods entry made of a src string and the ActionDomain it carries, with plain getters and
 * setters.
 */
package com.bratalin.shangyou.domain.home;

import com.pelrelio.lib.sdk.domain.ActionDomain;

public class SrcGoodsDomain {
	private String src;
	private ActionDomain action;
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
}
