package com.google.gson.jpush.internal;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.jpush.a.a_2;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

/**
 * Stands in for the JPush SDK's bundled Gson ConstructorConstructor (obfuscated name f): hands on
 * to Gson's.
 */
public final class f {
	private final ConstructorConstructor constructors;

	public f(Map<Type, InstanceCreator<?>> instanceCreators) {
		constructors = new ConstructorConstructor(instanceCreators, true, Collections.emptyList());
	}

	public <T> ae<T> a(a_2<T> type) {
		ObjectConstructor<T> constructor = constructors.get(type.token);
		return constructor::construct;
	}
}
