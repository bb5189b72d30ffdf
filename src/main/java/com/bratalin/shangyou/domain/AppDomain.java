/*
 * Holds facts about the app and device: H5 version, server host, channel, screen height and width,
 * app version, token, login flag, device model, OS name and version, resolution, account, carrier
 * and uuid. Each field has a plain getter and setter with no checks. In this document,
 * BratalinApplication.appInfo supplies several of these. UpdateHelper sends the H5 version, app
 * version and channel with its update check. LiveListActivity takes the host's authority for the
 * live API and the token for playback and PTZ commands.
 */
package com.bratalin.shangyou.domain;

public class AppDomain {
	private String h5version;
	private String host;
	private String channel;
	/**
	 * Height and width are ints and read 0 until set.
	 */
	private int height;
	private int width;
	private String appVersion;
	private String token;
	/**
	 * false until setLogin is called.
	 */
	private boolean login;
	private String deviceModel;
	private String mobileOs;
	private String mobileOsVersion;
	private String resolution;
	private String account;
	private String carrier;
	private String uuid;
	public String getH5version() {
		return h5version;
	}
	public void setH5version(String h5version) {
		this.h5version = h5version;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public boolean isLogin() {
		return login;
	}
	public void setLogin(boolean login) {
		this.login = login;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public String getMobileOs() {
		return mobileOs;
	}
	public void setMobileOs(String mobileOs) {
		this.mobileOs = mobileOs;
	}
	public String getMobileOsVersion() {
		return mobileOsVersion;
	}
	public void setMobileOsVersion(String mobileOsVersion) {
		this.mobileOsVersion = mobileOsVersion;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getCarrier() {
		return carrier;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
