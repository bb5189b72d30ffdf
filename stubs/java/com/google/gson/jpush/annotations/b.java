package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for the JPush SDK's bundled Gson @JsonAdapter (obfuscated name b): the field's adapter
 * or adapter factory class (an al or am with a no-argument constructor).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b {
	Class<?> a();
}
