/*
 * Robolectric tests of the dues screens. Balance lists each student's dues up to a date chosen
 * from its menu (today by default). RecByid lists one student's dues and dials the student's
 * number. Both read the same four dues stored before each test.
 */
package com.zallaria.focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaria.Domain.Student;
import com.zallaria.Domain.Trans_DOMAIN;
import com.zallaria.common.DbAdapter;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dues up to a date, and one student's dues with the call button. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
	/**
	 * Kept as a field so the due stored for tomorrow and the date picked later are the same day.
	 */
	private final Calendar tomorrow = Screens.today(1);

	@Before
	public void storeDues() {
		// Dues are stored in dd-MM-yyyy; the screens' sums come only from these amounts, never
		// from the 900 and 50 passed to the student constructors.
		DbAdapter db = Screens.db();
		db.insertReceipt(new Student(0, "900", "Ravi Kumar", "", "R1", "Pune", "9000000001"));
		db.insertReceipt(new Student(0, "50", "Anita Shah", "", "A1", "Pune", "9000000002"));
		db.insert_trans(new Trans_DOMAIN("", "R1", Screens.format(Screens.today(-1), "dd-MM-yyyy"), "1", "100"));
		db.insert_trans(new Trans_DOMAIN("", "R1", Screens.format(Screens.today(0), "dd-MM-yyyy"), "2", "200"));
		db.insert_trans(new Trans_DOMAIN("", "R1", Screens.format(tomorrow, "dd-MM-yyyy"), "3", "300"));
		db.insert_trans(new Trans_DOMAIN("", "A1", Screens.format(tomorrow, "dd-MM-yyyy"), "1", "50"));
		db.close();
	}

	@Test
	public void listsDuesUpToThePickedDateAndOpensTheStudent() {
		Balance activity = Robolectric.buildActivity(Balance.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(Screens.format(Screens.today(0), "dd-MM-yyyy"), activity.getActionBar().getTitle());
		// Up to today only Ravi's dues count: 100 (yesterday) + 200 (today) = 300, in one row
		// showing two instalments.
		assertEquals("Due Balance: 300", activity.getActionBar().getSubtitle());
		assertEquals(1, list.getCount());
		assertEquals("Inst.2", Screens.text(list, 0, R.id.textView2));
		assertEquals("300/-", Screens.text(list, 0, R.id.textView3));

		// Item dd opens the date dialog; choosing tomorrow brings in Ravi's 300 and Anita's 50.
		Screens.menu(activity, R.id.dd);
		Screens.pickDate(tomorrow);
		// 100 + 200 + 300 + 50 = 650; Ravi's own row becomes three instalments totalling 600.
		assertEquals("Due Balance: 650", activity.getActionBar().getSubtitle());
		assertEquals(2, list.getCount());
		// Rows are in name order, so Anita comes first and the tap on position 1 selects Ravi.
		assertEquals("Anita Shah", Screens.text(list, 0, R.id.textView1));
		assertEquals("Inst.3", Screens.text(list, 1, R.id.textView2));
		assertEquals("600/-", Screens.text(list, 1, R.id.textView3));

		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecByid.class.getName(), next.getComponent().getClassName());
		assertEquals("R1", next.getStringExtra("com_id"));
		// The picked date is passed on in the same day-first form that was typed into the dues.
		assertEquals(Screens.format(tomorrow, "dd-MM-yyyy"), next.getStringExtra("date_upto"));
	}

	@Test
	public void oneStudentsDuesAndTheCallButton() {
		// date_upto of today excludes tomorrow's 300, which leaves 100 + 200.
		Intent start = new Intent().putExtra("com_id", "R1").putExtra("date_upto", Screens.format(Screens.today(0), "dd-MM-yyyy"));
		RecByid activity = Robolectric.buildActivity(RecByid.class, start).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// The name view is trimmed before comparing, while the amount line is compared exactly,
		// double space included.
		assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.textView1)).getText().toString().trim());
		assertEquals("Amt.  300 /-", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
		assertEquals(2, list.getCount());
		// Rows are numbered from 1, and dates are shown year-first as stored.
		assertEquals("1. ", Screens.text(list, 0, R.id.textView1));
		assertEquals(Screens.format(Screens.today(-1), "yyyy-MM-dd"), Screens.text(list, 0, R.id.textView2));
		assertEquals("100/-", Screens.text(list, 0, R.id.textView3));

		// The call button opens the dialer with a tel: URI built from the student's mobile; the
		// number is compared trimmed.
		activity.findViewById(R.id.imageButton1).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel", dial.getData().getScheme());
		assertEquals("9000000001", dial.getData().getSchemeSpecificPart().trim());
	}
}
