package com.google.gson.jpush.internal.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Stands in for the JPush SDK's bundled Gson reflective bound field (obfuscated name r): reads and
 * writes one field through its adapter.
 */
final class r extends t {
	private final Field field;
	private final boolean primitive;
	@SuppressWarnings("rawtypes")
	private final TypeAdapter adapter;

	@SuppressWarnings("rawtypes")
	r(ReflectiveTypeAdapterFactory factory, String name, boolean serialize, boolean deserialize, Gson context,
			Field field, TypeToken fieldType, boolean primitive) {
		super(name, serialize, deserialize);
		this.field = field;
		this.primitive = primitive;
		adapter = ReflectiveTypeAdapterFactory.getFieldAdapter(factory, context, field, fieldType);
	}

	@SuppressWarnings("unchecked")
	@Override
	void write(JsonWriter out, Object value) throws IOException, IllegalAccessException {
		adapter.write(out, field.get(value));
	}

	@Override
	void read(JsonReader in, Object value) throws IOException, IllegalAccessException {
		Object fieldValue = adapter.read(in);
		if (fieldValue != null || !primitive) {
			field.set(value, fieldValue);
		}
	}
}
