package com.google.gson.jpush;

import com.google.gson.jpush.a.a_2;

/**
 * Stands in for the JPush SDK's bundled Gson TypeAdapterFactory (obfuscated name am).
 */
public interface am {
	<T> al<T> a(k context, a_2<T> type);
}
