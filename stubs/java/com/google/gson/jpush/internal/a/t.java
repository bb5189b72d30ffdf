package com.google.gson.jpush.internal.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Stands in for the JPush SDK's bundled Gson bound field (obfuscated name t): g is the JSON name, h
 * whether it is written, i whether it is read.
 */
abstract class t {
	final String g;
	final boolean h;
	final boolean i;

	t(String name, boolean serialized, boolean deserialized) {
		g = name;
		h = serialized;
		i = deserialized;
	}

	abstract void write(JsonWriter out, Object value) throws IOException, IllegalAccessException;

	abstract void read(JsonReader in, Object value) throws IOException, IllegalAccessException;
}
