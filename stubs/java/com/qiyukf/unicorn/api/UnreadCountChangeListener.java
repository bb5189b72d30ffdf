package com.qiyukf.unicorn.api;

/**
 * Stands in for Qiyu's unread-count listener (the app only declares a field of this type).
 */
public interface UnreadCountChangeListener {
}
