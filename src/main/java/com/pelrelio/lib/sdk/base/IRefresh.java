package com.pelrelio.lib.sdk.base;

/**
 * A screen that can reload its data.
 */
public interface IRefresh {
    void refresh();
}
