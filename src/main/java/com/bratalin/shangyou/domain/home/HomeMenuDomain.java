/*
 * Bean for one home menu entry: an icon string, an integer title colour, an image, an action, a
 * title and a subtitle, each with a getter and setter that store and return the reference
 * unchanged.
 */
package com.bratalin.shangyou.domain.home;

import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

public class HomeMenuDomain {
	private String icon;
	/**
	 * Stored as a primitive int, so an unset colour reads as zero rather than null.
	 */
	private int title_color;
	private BaseImageDomain image;
	private ActionDomain action;
	private String title;
	private String subTitle;
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public int getTitle_color() {
		return title_color;
	}
	public void setTitle_color(int title_color) {
		this.title_color = title_color;
	}
	public BaseImageDomain getImage() {
		return image;
	}
	public void setImage(BaseImageDomain image) {
		this.image = image;
	}
	public ActionDomain getAction() {
		return action;
	}
	public void setAction(ActionDomain action) {
		this.action = action;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	@Override
	public String toString() {
		// The text form lists image, action, title and subtitle; icon and title_color are left
		// out.
		return "HomeMenuDomain [image=" + image + ", action=" + action
				+ ", title=" + title + ", subTitle=" + subTitle + "]";
	}
	
}
