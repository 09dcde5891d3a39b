/*
 * Covers GpSearchStore's flag-keyed table of names: inserting entries, querying names by flag,
 * testing whether a name and flag pair is missing, and wiping the table. The store is opened
 * before use, reopened after recreateTable and closed at the end.
 */
package app.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GpSearchStoreTest {

	@Test
	public void storesSearchesByFlagAndReportsMissingOnes() {
		GpSearchStore store = new GpSearchStore(RuntimeEnvironment.getApplication());
		store.open();
		// An empty table yields null, not an empty array.
		assertNull(store.queryNumsByFlag(1));
		assertTrue(store.isMissing("鸽友A", 1));

		store.insert("鸽友A", "1");
		store.insert("鸽友B", "1");
		// The flag goes in as a string but is queried as an int, so "1" and 1 must refer to the
		// same rows.
		store.insert("鸽友C", "2");

		// Only rows with flag 1 come back, in insertion order.
		assertArrayEquals(new String[] { "鸽友A", "鸽友B" }, store.queryNumsByFlag(1));
		assertFalse(store.isMissing("鸽友A", 1));
		// A name counts as missing per flag, so 鸽友A under flag 2 is missing.
		assertTrue(store.isMissing("鸽友A", 2));
		store.recreateTable();
		// The test opens the store again after recreateTable before querying the emptied table.
		store.open();
		assertNull(store.queryNumsByFlag(1));
		store.close();
	}
}
