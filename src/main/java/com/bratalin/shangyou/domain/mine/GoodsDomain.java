/*
 * Bean for one goods entry: a title, an action and an image, with getters and setters that store
 * references as given.
 */
package com.bratalin.shangyou.domain.mine;

import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

public class GoodsDomain {
	private String title;
	private ActionDomain action;
	private BaseImageDomain image;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The return type is written with its full package name, which is the same class as the
	 * imported ActionDomain.
	 */
	public com.pelrelio.lib.sdk.domain.ActionDomain getAction() {
		return action;
	}
	public void setAction(com.pelrelio.lib.sdk.domain.ActionDomain action) {
		this.action = action;
	}
	public BaseImageDomain getImage() {
		return image;
	}
	public void setImage(BaseImageDomain image) {
		this.image = image;
	}
	@Override
	public String toString() {
		// The text form includes all three fields, with the action and the image rendered through
		// their own toString.
		return "GoodsDomain [title=" + title + ", action=" + action + ", image="
				+ image + "]";
	}
	
}
