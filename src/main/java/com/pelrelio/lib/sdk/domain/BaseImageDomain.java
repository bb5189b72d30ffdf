package com.pelrelio.lib.sdk.domain;

import java.io.Serializable;

/**
 * An image of a page: its remote src, a local icon name, its texts and the action a tap runs.
 */
public class BaseImageDomain implements Serializable {
	private String src;
	private String icon;
	private String title;
	private String subtitle;
	/**
	 * Links back to ActionDomain; Java serialization writes shared or circular references once.
	 */
	private ActionDomain action;

	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
}
