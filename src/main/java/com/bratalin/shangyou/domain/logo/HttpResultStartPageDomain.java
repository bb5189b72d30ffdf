/*
 * Bean for the start page result: an advertisement image, two UpdateDomain fields named update and
 * update_app, a list of actions and a welcome block. The getters and setters store and return
 * references as given, with no checks.
 */
package com.bratalin.shangyou.domain.logo;

import com.pelrelio.lib.sdk.domain.ActionDomain;
import com.pelrelio.lib.sdk.domain.BaseImageDomain;

import java.util.List;

public class HttpResultStartPageDomain {
	private BaseImageDomain advertisement;
	private   UpdateDomain update;
	private List<ActionDomain> actions;
	private WelcomeDomain welcome;
	/**
	 * Shares its type with update, but is a separate field; setting one leaves the other
	 * untouched.
	 */
	private UpdateDomain update_app;
	public BaseImageDomain getAdvertisement() {
		return advertisement;
	}
	public UpdateDomain getUpdate_app() {
		return update_app;
	}
	public void setUpdate_app(UpdateDomain update_app) {
		this.update_app = update_app;
	}
	public void setAdvertisement(BaseImageDomain advertisement) {
		this.advertisement = advertisement;
	}
	public UpdateDomain getUpdate() {
		return update;
	}
	public void setUpdate(UpdateDomain update) {
		this.update = update;
	}
	public List<ActionDomain> getActions() {
		return actions;
	}
	public void setActions(List<ActionDomain> actions) {
		this.actions = actions;
	}
	public WelcomeDomain getWelcome() {
		return welcome;
	}
	public void setWelcome(WelcomeDomain welcome) {
		this.welcome = welcome;
	}
	
}
