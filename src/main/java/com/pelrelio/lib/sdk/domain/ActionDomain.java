/*
 * Holds one action and is Serializable, so it can travel in intents and bundles. The constructors
 * fill rel, href, text and optionally method. The public fields and the getters expose the same
 * values.
 */
package com.pelrelio.lib.sdk.domain;

import java.io.Serializable;

/**
 * One row of the server's action table: what a tap or a request does (rel), where it goes (href),
 * its label (text) and its HTTP verb (method).
 */
public class ActionDomain implements Serializable {
	public String rel;
	public String href;
	public String text;
	public String method;
	/**
	 * Public only, with no accessor, and not set by any constructor. It stays false unless
	 * assigned directly.
	 */
	public boolean needLogin;
	private String icon;
	/**
	 * BaseImageDomain is Serializable too, so an action carrying an image still serializes.
	 */
	private BaseImageDomain image;
	/**
	 * Reads 0 when unset.
	 */
	private int resID;

	public ActionDomain() {
	}

	public ActionDomain(String rel, String href, String text) {
		this.rel = rel;
		this.href = href;
		this.text = text;
	}

	public ActionDomain(String rel, String href, String text, String method) {
		this(rel, href, text);
		this.method = method;
	}

	public String getRel() {
		return rel;
	}
	public void setRel(String rel) {
		this.rel = rel;
	}
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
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
	public int getResID() {
		return resID;
	}
	public void setResID(int resID) {
		this.resID = resID;
	}
	@Override
	public String toString() {
		// icon, image and resID are left out of the text.
		return "ActionDomain [rel=" + rel + ", href=" + href + ", text=" + text
				+ ", method=" + method + ", needLogin=" + needLogin + "]";
	}
}
