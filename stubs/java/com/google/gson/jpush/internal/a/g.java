package com.google.gson.jpush.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;

/**
 * Stands in for the JPush SDK's bundled Gson JsonAdapterAnnotationTypeAdapterFactory (obfuscated
 * name g): the adapter a field's @JsonAdapter annotation names.
 */
final class g {
	static TypeAdapter<?> a(ConstructorConstructor constructorConstructor, Gson context, TypeToken<?> type, JsonAdapter annotation) {
		Object adapter = constructorConstructor.get(TypeToken.get(annotation.value())).construct();
		if (adapter instanceof TypeAdapter) {
			return (TypeAdapter<?>) adapter;
		}
		if (adapter instanceof TypeAdapterFactory) {
			return ((TypeAdapterFactory) adapter).create(context, type);
		}
		throw new IllegalArgumentException("@JsonAdapter names neither an adapter nor an adapter factory: " + annotation.value());
	}
}
