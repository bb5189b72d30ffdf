package com.google.gson.jpush;

import java.lang.reflect.Field;

/**
 * Stands in for the JPush SDK's bundled Gson FieldNamingStrategy (obfuscated name j): the JSON name
 * of a field, e.g. Gson's FieldNamingPolicy.IDENTITY::translateName.
 */
public interface j {
	String a(Field field);
}
