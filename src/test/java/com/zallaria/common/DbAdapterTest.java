/*
 * Robolectric tests of DbAdapter against a real SQLite database in the test application. Each test
 * fills tables through the insert methods and then checks the query methods. The checks cover date
 * conversion and inclusive date bounds, case-insensitive name filters with name ordering,
 * per-student due counts and sums, and the three ways of clearing data.
 */
package com.zallaria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.zallaria.Domain.Ledger_Domain;
import com.zallaria.Domain.Student;
import com.zallaria.Domain.Trans_DOMAIN;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the screens rest on: stored dates, bounds, filters, sums and clearing. */
@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {
	/**
	 * Robolectric gives each test a fresh application, so each test starts with empty tables;
	 * close() after each test releases the connection.
	 */
	private final DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());

	@After
	public void close() {
		db.close();
	}

	private static List<String> names(List<Student> students) {
		List<String> names = new ArrayList<String>();
		for (Student s : students)
			names.add(s.getAccountName());
		return names;
	}

	@Test
	public void datesGivenDayFirstAreStoredYearFirst() {
		// Dates of birth go in day-first: 05-03-1990 is stored as 1990-03-05, and Mohan's
		// 03-05-1990 as 1990-05-03.
		db.insertReceipt(new Student(0, "0", "Ravi", "05-03-1990", "R1", "Pune", "1"));
		db.insertReceipt(new Student(0, "0", "Anita", "05-03-2001", "A1", "Pune", "2"));
		db.insertReceipt(new Student(0, "0", "Mohan", "03-05-1990", "M1", "Pune", "3"));
		db.insert_trans(new Trans_DOMAIN("", "R1", "10-12-2026", "1", "100"));
		// A due with a null date is still stored; the row count of 2 below proves it, but it is
		// never matched by a date bound.
		db.insert_trans(new Trans_DOMAIN("", "R1", null, "2", "50"));
		db.insert_ledger(new Ledger_Domain(0, "R1", "V1", "10-12-2026", "Fee", "100", "0", "", "-100"));

		// The argument is month-day: "03-05" matches the stored 1990-03-05 and 2001-03-05 but not
		// Mohan's 1990-05-03.
		List<Student> born = db.get_birthday("03-05");
		assertEquals(List.of("Ravi", "Anita"), names(born));
		assertEquals("1990-03-05", born.get(0).getDob());
		// The upper bound is inclusive: 10-12-2026 finds the due dated that day, and the day
		// before (next assertion) finds nothing.
		assertEquals("2026-12-10", db.get_record_by_id("R1", "10-12-2026").get(0).getDueDate());
		assertTrue(db.get_record_by_id("R1", "09-12-2026").isEmpty());
		// get_due_cash takes a year-first date and sums only dated dues up to it, so it gives 100;
		// the null-dated 50 is left out.
		assertEquals("100", db.get_due_cash("2026-12-10"));
		assertEquals(2, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "trans"));
		// Both ledger bounds are inclusive, so a one-day range returns that day's entry, shown
		// year-first as stored.
		assertEquals("2026-12-10", db.get_ledger_by_id("R1", "10-12-2026", "10-12-2026").get(0).getDot());
		assertTrue(db.get_ledger_by_id("R1", "11-12-2026", "31-12-2026").isEmpty());
	}

	@Test
	public void namesFilterStudentsAndDuesCountAndSumEach() {
		db.insertReceipt(new Student(0, "10", "Ravi Kumar", "", "R1", "Pune", "1"));
		db.insertReceipt(new Student(0, "20", "Anita Kumari", "", "A1", "Pune", "2"));
		db.insertReceipt(new Student(0, "30", "Mohan Das", "", "M1", "Pune", "3"));
		db.insert_trans(new Trans_DOMAIN("", "R1", "01-12-2026", "1", "100"));
		db.insert_trans(new Trans_DOMAIN("", "R1", "02-12-2026", "2", "150"));
		db.insert_trans(new Trans_DOMAIN("", "A1", "01-12-2026", "1", "40"));
		db.insert_trans(new Trans_DOMAIN("", "M1", "01-12-2026", "1", "60"));

		// "kum" matches Kumar and Kumari but not Das, ignoring case, and results come in name
		// order even though Ravi was inserted first.
		assertEquals(List.of("Anita Kumari", "Ravi Kumar"), names(db.get_records("", "kum")));
		assertEquals(List.of("Anita Kumari", "Ravi Kumar"), names(db.get_ledger("kum")));
		// Only the dues are filtered by date and name; the 10/20/30 stored with each student play
		// no part in these sums.
		List<Student> due = db.get_records_due("2026-12-31", "kum");
		assertEquals(List.of("Anita Kumari", "Ravi Kumar"), names(due));
		// getDob carries the due count here: Ravi has two dues, 100 + 150 = 250.
		assertEquals("2", due.get(1).getDob());
		assertEquals("250", due.get(1).getBalance());
	}

	@Test
	public void clearingRestartsIdsAndKeepsOrDropsTheActivation() {
		// A second code replaces the first, so checkcode reports only the latest.
		db.update_mobilecode("111");
		db.update_mobilecode("222");
		assertEquals("222", db.checkcode());
		db.insertReceipt(new Student(0, "0", "Ravi", "", "R1", "Pune", "1"));
		db.insert_trans(new Trans_DOMAIN("", "R1", "01-12-2026", "1", "100"));

		// delete_entries clears students but keeps the activation code.
		db.delete_entries();
		assertTrue(db.get_records("", "").isEmpty());
		assertEquals("222", db.checkcode());

		// clearTable also restarts numbering, so the next student gets acid 1 and its first due
		// gets transid "1".
		db.clearTable();
		db.insertReceipt(new Student(0, "0", "Anita", "", "A1", "Pune", "2"));
		db.insert_trans(new Trans_DOMAIN("", "A1", "01-12-2026", "1", "40"));
		assertEquals(1, db.get_records("", "").get(0).getAcid());
		assertEquals("1", db.get_record_by_id("A1", "01-12-2026").get(0).getTransid());

		// deletedata removes both the students and the activation, after which checkcode gives "".
		db.deletedata();
		assertTrue(db.get_records("", "").isEmpty());
		assertEquals("", db.checkcode());
	}
}
