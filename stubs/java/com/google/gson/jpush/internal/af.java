package com.google.gson.jpush.internal;

import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

/**
 * Stands in for the JPush SDK's bundled Gson Primitives (obfuscated name af): hands on to Gson's.
 */
public final class af {
	public static boolean a(Type type) {
		return Primitives.isPrimitive(type);
	}
}
