package com.qiyukf.unicorn.api;

/**
 * Stands in for Qiyu's YSFOptions.
 */
public class YSFOptions {
	public StatusBarNotificationConfig statusBarNotificationConfig;
	public SavePowerConfig savePowerConfig;
}
