/*
 * Serializable record with public fields for the app and the device it runs on: app type and
 * version, device model, operating system and version, uuid, carrier and screen resolution.
 */
package com.bratalin.shangyou.domain.base;

import java.io.Serializable;

public class DeviceInfoDomain implements Serializable {
	private static final long serialVersionUID = 1L;
	public int appType;
	public String appVersion;
	public String deviceModel;
	public String mobileOs;
	public String mobileOsVersion;
	public String uuid;
	public String carrier;
	public String resolution;

	/**
	 * There is no no-argument constructor, so every instance needs all eight values up front; each
	 * string is stored as given, including null.
	 */
	public DeviceInfoDomain(int appType, String appVersion, String deviceModel, String mobileOs,
			String mobileOsVersion, String uuid, String carrier, String resolution) {
		this.appType = appType;
		this.appVersion = appVersion;
		this.deviceModel = deviceModel;
		this.mobileOs = mobileOs;
		this.mobileOsVersion = mobileOsVersion;
		this.uuid = uuid;
		this.carrier = carrier;
		this.resolution = resolution;
	}
}
