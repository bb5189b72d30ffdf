package com.umeng.socialize;

import android.app.Dialog;

/**
 * Stands in for Umeng share's Config: the progress dialog the app hands to the SDK (the stand-in
 * neither shows nor closes it).
 */
public class Config {
	public static Dialog dialog;
}
