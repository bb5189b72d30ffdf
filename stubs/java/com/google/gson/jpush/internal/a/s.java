/*
 * Fills or writes only the fields flagged for it; malformed JSON's IllegalStateException escapes
 * unwrapped here, whereas Gson wraps it in JsonSyntaxException.
 */
package com.google.gson.jpush.internal.a;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Stands in for the JPush SDK's bundled Gson reflective adapter (obfuscated name s): reads and
 * writes a JSON object through the bound fields a, keyed by JSON name.
 */
final class s<T> extends TypeAdapter<T> {
	private final ObjectConstructor<T> constructor;
	final Map<String, t> a;

	s(ObjectConstructor<T> constructor, Map<String, t> boundFields, byte unused) {
		this.constructor = constructor;
		a = boundFields;
	}

	@Override
	public T read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		T instance = constructor.construct();
		try {
			in.beginObject();
			while (in.hasNext()) {
				t field = a.get(in.nextName());
				if (field == null || !field.i) {
					in.skipValue();
				} else {
					field.read(in, instance);
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		in.endObject();
		return instance;
	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		try {
			for (t field : a.values()) {
				if (field.h) {
					out.name(field.g);
					field.write(out, value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		out.endObject();
	}
}
