package com.google.gson.jpush;

import com.google.gson.Gson;
import com.google.gson.jpush.a.a_2;

/**
 * Stands in for the JPush SDK's bundled Gson instance (obfuscated name k): hands adapter lookups on
 * to Gson.
 */
public final class k {
	private final Gson gson;

	public k(Gson gson) {
		this.gson = gson;
	}

	public <T> al<T> a(a_2<T> type) {
		return al.of(gson.getAdapter(type.token));
	}
}
