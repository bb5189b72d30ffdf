package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.a.a_2;
import com.google.gson.jpush.al;
import com.google.gson.jpush.am;
import com.google.gson.jpush.annotations.b;
import com.google.gson.jpush.internal.f;
import com.google.gson.jpush.k;

/**
 * Stands in for the JPush SDK's bundled Gson JsonAdapterAnnotationTypeAdapterFactory (obfuscated
 * name g): the adapter a field's @b annotation names.
 */
final class g {
	static al<?> a(f constructorConstructor, k context, a_2<?> type, b annotation) {
		Object adapter = constructorConstructor.a(a_2.a(annotation.a())).a();
		if (adapter instanceof al) {
			return (al<?>) adapter;
		}
		if (adapter instanceof am) {
			return ((am) adapter).a(context, type);
		}
		throw new IllegalArgumentException("@b names neither an adapter nor an adapter factory: " + annotation.a());
	}
}
