package com.google.gson.jpush;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Stands in for the JPush SDK's bundled Gson TypeAdapter (obfuscated name al): a Gson TypeAdapter.
 */
public abstract class al<T> extends TypeAdapter<T> {

	static <T> al<T> of(final TypeAdapter<T> adapter) {
		return new al<T>() {
			@Override
			public void write(JsonWriter out, T value) throws IOException {
				adapter.write(out, value);
			}

			@Override
			public T read(JsonReader in) throws IOException {
				return adapter.read(in);
			}
		};
	}
}
