package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stands in for the JPush SDK's bundled Gson @SerializedName (obfuscated name c): a() the JSON name,
 * b() further names accepted when reading.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c {
	String a();

	String[] b() default {};
}
