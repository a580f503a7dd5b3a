/*
 * Checks the first-login calls on the bank that createDatabase copies. After a user id is
 * inserted, the id is read back directly from the first_login_check table, and alreadyLoggedIn is
 * expected to be true for 1 and false for 0.
 */
package com.garretix.physicsmcqsmaster.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	@Test
	public void firstLoginCallsWorkAgainstTheShippedBank() {
		Application app = RuntimeEnvironment.getApplication();
		Database db = new Database(app);
		db.createDatabase();

		db.insertFirstLoginUser("user-1");
		// The file is opened directly under the same name that the Database class uses, to read
		// the row without going through that class.
		SQLiteDatabase sqlite = app.openOrCreateDatabase("physics_mcqs.sqlite", 0, null);
		assertEquals("user-1", DatabaseUtils.stringForQuery(sqlite, "select user_id from first_login_check", null));
		sqlite.close();

		assertTrue(db.alreadyLoggedIn(1));
		assertFalse(db.alreadyLoggedIn(0));
	}
}
