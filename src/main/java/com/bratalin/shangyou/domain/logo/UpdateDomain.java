/*
 * The update_app part of the start page. UpdateHelper opens href, counts version only if it parses
 * as an integer, and makes its dialog non-cancelable when forceUpdate is set.
 */
package com.bratalin.shangyou.domain.logo;

import java.io.Serializable;

public class UpdateDomain implements Serializable {
	private String href;
	private String version;
	private boolean forceUpdate;
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public boolean isForceUpdate() {
		return forceUpdate;
	}
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
}
