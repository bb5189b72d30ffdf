package com.qiyukf.unicorn.api;

/**
 * Stands in for Qiyu's SavePowerConfig (default settings only).
 */
public class SavePowerConfig {
}
