package com.qiyukf.unicorn.api;

/**
 * Stands in for Qiyu's ConsultSource: where a chat was started from.
 */
public class ConsultSource {
	public final String uri;
	public final String title;
	public final String custom;

	public ConsultSource(String uri, String title, String custom) {
		this.uri = uri;
		this.title = title;
		this.custom = custom;
	}
}
