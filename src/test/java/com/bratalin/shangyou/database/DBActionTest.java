/*
 * Checks that the app's database keeps the action table's rows as ActionDomain values and finds
 * them by rel and by text, with null for an unknown rel.
 */
package com.bratalin.shangyou.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bratalin.shangyou.database.dao.DBAction;
import com.pelrelio.lib.sdk.domain.ActionDomain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DBActionTest {
	private final DBAction db = DBAction.getInstance(RuntimeEnvironment.getApplication());

	@After
	public void tearDown() {
		db.close();
	}

	@Test
	public void storesTheActionTableAndFindsRowsByRelAndText() {
		// Opened and reset before inserting, so no earlier rows can match the lookups; tearDown
		// closes the database after each test.
		db.open();
		db.reset();
		db.insert(Arrays.asList(new ActionDomain("app.pt.gettoken", "http://h/token", "令牌", "post"),
				new ActionDomain("app.pt.register", "http://h/reg", "注册", "get")));

		ActionDomain byRel = db.getActionByRel("app.pt.gettoken");
		assertEquals("http://h/token", byRel.getHref());
		assertEquals("post", byRel.getMethod());
		assertEquals("app.pt.register", db.getActionByText("注册").getRel());
		assertNull(db.getActionByRel("app.pt.none"));
	}
}
