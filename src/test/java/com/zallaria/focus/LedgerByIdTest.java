/*
 * Robolectric tests of the ledger screen for one account. The screen is started with com_id and
 * name extras, and two dates are chosen through dialogs opened by touching the date fields.
 * Pressing the button then lists that account's entries between the dates, and puts debit, credit
 * and balance totals in the action bar subtitle, or a toast if a date is missing.
 */
package com.zallaria.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.zallaria.Domain.Ledger_Domain;
import com.zallaria.common.DbAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ledger: the entries between two picked dates with their totals, and the missing-date toast. */
@RunWith(RobolectricTestRunner.class)
public class LedgerByIdTest {

	private static LedgerById start() {
		// com_id picks the account whose entries are listed, and name becomes the action bar
		// title.
		Intent intent = new Intent().putExtra("com_id", "R1").putExtra("name", "Ravi Kumar");
		return Robolectric.buildActivity(LedgerById.class, intent).setup().get();
	}

	private static void pick(LedgerById activity, int fieldId, int year, int month, int day) {
		long now = SystemClock.uptimeMillis();
		// The date field opens its dialog on a touch-down event, which is why a MotionEvent is
		// dispatched instead of a click.
		activity.findViewById(fieldId).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// The month is zero-based, as Calendar.DECEMBER shows.
		Screens.pickDate(new GregorianCalendar(year, month, day));
	}

	@Test
	public void listsEntriesBetweenPickedDatesWithTotals() {
		DbAdapter db = Screens.db();
		// Only R1's entries on 10-12 and 20-12 fall within the range picked below; 30-11 is
		// earlier, and V3 belongs to R2.
		db.insert_ledger(new Ledger_Domain(0, "R1", "V1", "30-11-2026", "Opening", "900", "0", "", "-900"));
		db.insert_ledger(new Ledger_Domain(0, "R1", "V2", "10-12-2026", "Fee", "200", "0", "", "-200"));
		db.insert_ledger(new Ledger_Domain(0, "R2", "V3", "15-12-2026", "Other", "700", "0", "", "-700"));
		db.insert_ledger(new Ledger_Domain(0, "R1", "V4", "20-12-2026", "Paid", "0", "500", "", "300"));
		db.close();
		LedgerById activity = start();
		assertEquals("Ravi Kumar", activity.getActionBar().getTitle());

		pick(activity, R.id.editText1, 2026, Calendar.DECEMBER, 10);
		pick(activity, R.id.editText2, 2026, Calendar.DECEMBER, 20);
		assertEquals("10-12-2026", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
		activity.findViewById(R.id.button1).performClick();

		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(2, list.getCount());
		// Dates are shown day-first again, unlike the year-first text the other screens display.
		assertEquals("10-12-2026", Screens.text(list, 0, R.id.textView1));
		assertEquals("Fee", Screens.text(list, 0, R.id.textView2));
		assertEquals("200", Screens.text(list, 0, R.id.textView5));
		assertEquals("500", Screens.text(list, 1, R.id.textView4));
		// textView3 shows the balance stored with the entry (300), not one computed by the screen.
		assertEquals("300", Screens.text(list, 1, R.id.textView3));
		// The totals cover only the listed entries: debit 200 (the 900 opening is out of range),
		// credit 500, balance 500 − 200 = 300.
		assertEquals("Dr.Total:200/- Cr.Total:500/-  Total Bal:300/-", activity.getActionBar().getSubtitle());

		// A later range with no entries drops the earlier range's totals.
		pick(activity, R.id.editText1, 2026, Calendar.JANUARY, 1);
		// The whole of January 2026 precedes every stored entry.
		pick(activity, R.id.editText2, 2026, Calendar.JANUARY, 31);
		activity.findViewById(R.id.button1).performClick();
		assertEquals(0, list.getCount());
		assertNull(activity.getActionBar().getSubtitle());
	}

	@Test
	public void goWithoutBothDatesAsksForThem() {
		LedgerById activity = start();
		// Only the from-date is set, so the button must not run a query.
		pick(activity, R.id.editText1, 2026, Calendar.DECEMBER, 1);
		activity.findViewById(R.id.button1).performClick();
		assertEquals("Select both Date", ShadowToast.getTextOfLatestToast());
		assertNull(activity.getActionBar().getSubtitle());
	}
}
