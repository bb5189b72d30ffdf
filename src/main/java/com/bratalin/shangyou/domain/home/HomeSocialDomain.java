/*
 * One home-page social entry: an icon string, an image object, a title and an ActionDomain.
 * Getters return exactly what the setters stored, nulls included, so code that binds this must
 * handle missing parts.
 */
package com.bratalin.shangyou.domain.home;

import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

public class HomeSocialDomain {
	private String icon;
	private BaseImageDomain image;
	private String title;
	private ActionDomain action;
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public BaseImageDomain getImage() {
		return image;
	}
	public void setImage(BaseImageDomain image) {
		this.image = image;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
}
