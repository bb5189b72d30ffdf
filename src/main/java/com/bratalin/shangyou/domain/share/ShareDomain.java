/*
 * ShareBuilder reads all four fields when a platform is picked. It uses title as the share's
 * title, content as its text, url as the target link and image as the image URL. None of them is
 * checked for null here.
 */
package com.bratalin.shangyou.domain.share;

/**
 * What a page shares: its title, text, link and image.
 */
public class ShareDomain {
	private String title;
	private String content;
	private String url;
	private String image;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
