/*
 * One entry of the serve page: an ActionDomain, an icon string and a src string, with plain
 * getters and setters and no validation.
 */
package com.bratalin.shangyou.domain.serve;

import com.pelrelio.lib.sdk.domain.ActionDomain;

public class ServeItemDomain {
	private ActionDomain action;
	private String icon;
	private String src;
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
}
