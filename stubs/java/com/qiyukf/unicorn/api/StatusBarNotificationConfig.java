package com.qiyukf.unicorn.api;

/**
 * Stands in for Qiyu's StatusBarNotificationConfig: the activity a chat notification opens.
 */
public class StatusBarNotificationConfig {
	public Class<?> notificationEntrance;
}
