/*
 * A server choice shown in a list: text names it, and httpPath is the address shown beneath it.
 */
package com.bratalin.shangyou.domain.develop;

public class ServiceDomain {
	private String text;
	private String httpPath;
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getHttpPath() {
		return httpPath;
	}
	public void setHttpPath(String httpPath) {
		this.httpPath = httpPath;
	}
}
