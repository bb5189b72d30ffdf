package com.google.gson.jpush.internal;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Stands in for the JPush SDK's bundled Gson $Gson$Types (obfuscated name b): hands on to Gson's.
 */
public final class b {
	public static Type a(Type context, Class<?> contextRawType, Type toResolve) {
		return $Gson$Types.resolve(context, contextRawType, toResolve);
	}
}
