package com.google.gson.jpush.internal;

/**
 * Stands in for the JPush SDK's bundled Gson ObjectConstructor (obfuscated name ae).
 */
public interface ae<T> {
	T a();
}
