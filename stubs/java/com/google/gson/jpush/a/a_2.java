package com.google.gson.jpush.a;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Stands in for the JPush SDK's bundled Gson TypeToken (named a_2 in the sources): Gson's TypeToken.
 */
public final class a_2<T> {
	public final TypeToken<T> token;

	private a_2(TypeToken<T> token) {
		this.token = token;
	}

	public static a_2<?> a(Type type) {
		return new a_2<>(TypeToken.get(type));
	}

	/** The raw type. */
	public Class<? super T> a() {
		return token.getRawType();
	}

	/** The full (generic) type. */
	public Type b() {
		return token.getType();
	}
}
