/*
 * Bean for a titled group of images: a title, an action and a list of images, each with a plain
 * getter and setter.
 */
package com.bratalin.shangyou.domain.market;

import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

import java.util.List;

public class ListImageDomain {
	private String title;
	/**
	 * The type is written with its full package name, which is the same ActionDomain class as the
	 * import.
	 */
	private com.pelrelio.lib.sdk.domain.ActionDomain action;
	private List<BaseImageDomain> imageList;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public com.pelrelio.lib.sdk.domain.ActionDomain getAction() {
		return action;
	}
	public void setAction(com.pelrelio.lib.sdk.domain.ActionDomain action) {
		this.action = action;
	}
	public List<BaseImageDomain> getImageList() {
		return imageList;
	}
	public void setImageList(List<BaseImageDomain> imageList) {
		this.imageList = imageList;
	}
}
