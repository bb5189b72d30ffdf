/*
 * One item of the discover page: an image object, an icon string, a src string and the
 * ActionDomain it carries. Getters and setters are plain, with no checks, so any field may be
 * null.
 */
package com.bratalin.shangyou.domain.discover;

import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

public class FoundItemDomain {
	private BaseImageDomain image;
	private String icon;
	private String src;
	private ActionDomain action;
	public BaseImageDomain getImage() {
		return image;
	}
	public void setImage(BaseImageDomain image) {
		this.image = image;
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
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
}
