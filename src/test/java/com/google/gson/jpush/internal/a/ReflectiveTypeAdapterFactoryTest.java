/*
 * Builds ReflectiveTypeAdapterFactory directly, with identity naming and the default excluder, and
 * creates an adapter for a sample class. boundFields casts the result to s and returns the
 * name-keyed map held in its field a. Static and transient fields must be left out, inherited
 * fields kept, and every alternate name must become a key. If two fields claim one name, creation
 * must fail.
 */
package com.google.gson.jpush.internal.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public class ReflectiveTypeAdapterFactoryTest {
	private final ReflectiveTypeAdapterFactory factory = new ReflectiveTypeAdapterFactory(
			new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()), FieldNamingPolicy.IDENTITY,
			Excluder.DEFAULT);

	static class Base {
		String base;
	}

	static class Sample extends Base {
		static int counter;
		String plain;
		/**
		 * The primary name "n" and both alternates each become a key, while counter and skipped
		 * appear under no name.
		 */
		@SerializedName(value = "n", alternate = {"num", "number"})
		int number;
		transient int skipped;
	}

	static class Twice {
		@SerializedName("x")
		String one;
		/**
		 * "x" is claimed twice: by one's name and by two's alternate.
		 */
		@SerializedName(value = "y", alternate = "x")
		String two;
	}

	@SuppressWarnings("unchecked")
	private <T> Map<String, t> boundFields(Class<T> type) {
		return ((s<T>) factory.create(new Gson(), TypeToken.get(type))).a;
	}

	@Test
	public void bindsEveryFieldOfTheHierarchyUnderItsNameAndAlternates() {
		Map<String, t> fields = boundFields(Sample.class);
		assertEquals(new HashSet<>(Arrays.asList("base", "plain", "n", "num", "number")), fields.keySet());
		// Only the entry under the primary name has h set. The alternate "num" has i set instead.
		assertTrue(fields.get("n").h);
		assertFalse(fields.get("num").h);
		assertTrue(fields.get("num").i);
	}

	@Test
	public void rejectsTwoFieldsUnderOneName() {
		try {
			boundFields(Twice.class);
			fail();
		} catch (IllegalArgumentException e) {
			// The message must begin with the class's toString and end with the clashing name "x".
			assertTrue(e.getMessage(), e.getMessage().startsWith(Twice.class.toString()));
			assertTrue(e.getMessage(), e.getMessage().endsWith("x"));
		}
	}
}
