/*
 * Bean for the "mine" page result: a token, the user, a levels list, navigation actions, one
 * recommended GoodsDomain, an unread message count, and three actions for the message centre,
 * editing personal info and a QR code. Each field has a getter and setter that store and return
 * the value unchanged, with no checks.
 */
package com.bratalin.shangyou.domain.mine;

import com.pelrelio.lib.sdk.domain.ActionDomain;

import java.util.List;

public class MinePageDomain {
	/**
	 * A plain String kept on the page result itself, separate from AccountDomain's token.
	 */
	private String token;
	private UserDomain user;
	private List<LevelsDomain> levels;
	private List<ActionDomain> navigations;
	/**
	 * A single GoodsDomain, unlike MarketPageDomain's recommand, which is a ListImageDomain.
	 */
	private GoodsDomain recommand;
	/**
	 * A primitive int, so a count that is never set reads as zero.
	 */
	private int unreadMessageNumber;
	private ActionDomain messageCenter;
	private ActionDomain editPersonalInfo;
	private ActionDomain qrCode;
	public ActionDomain getQrCode() {
		return qrCode;
	}
	public void setQrCode(ActionDomain qrCode) {
		this.qrCode = qrCode;
	}
	public ActionDomain getEditPersonalInfo() {
		return editPersonalInfo;
	}
	public void setEditPersonalInfo(ActionDomain editPersonalInfo) {
		this.editPersonalInfo = editPersonalInfo;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public UserDomain getUser() {
		return user;
	}
	public void setUser(UserDomain user) {
		this.user = user;
	}
	public List<LevelsDomain> getLevels() {
		return levels;
	}
	public void setLevels(List<LevelsDomain> levels) {
		this.levels = levels;
	}
	public List<ActionDomain> getNavigations() {
		return navigations;
	}
	public void setNavigations(List<ActionDomain> navigations) {
		this.navigations = navigations;
	}
	public GoodsDomain getRecommand() {
		return recommand;
	}
	public void setRecommand(GoodsDomain recommand) {
		this.recommand = recommand;
	}
	public int getUnreadMessageNumber() {
		return unreadMessageNumber;
	}
	public void setUnreadMessageNumber(int unreadMessageNumber) {
		this.unreadMessageNumber = unreadMessageNumber;
	}
	public ActionDomain getMessageCenter() {
		return messageCenter;
	}
	public void setMessageCenter(ActionDomain messageCenter) {
		this.messageCenter = messageCenter;
	}
}
