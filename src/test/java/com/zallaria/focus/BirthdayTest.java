/*
 * Robolectric test of the Birthday screen. It lists students whose stored date of birth has the
 * same month and day as today, then as a day picked through menu item dd. Each row shows the name
 * and the city.
 */
package com.zallaria.focus;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.zallaria.Domain.Student;
import com.zallaria.common.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Birthdays: students born on today's month and day, then on a picked day. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

	@Test
	public void listsTodaysBirthdaysThenThePickedDays() {
		DbAdapter db = Screens.db();
		// The date of birth is built from the day and month of today (or tomorrow, on the next
		// line) plus a fixed year, so it matches whatever day the test runs; only month and day
		// are compared, so a New Year rollover for tomorrow does not matter.
		db.insertReceipt(new Student(0, "0", "Ravi Kumar", Screens.format(Screens.today(0), "dd-MM") + "-1990", "R1", "Pune", "1"));
		db.insertReceipt(new Student(0, "0", "Anita Shah", Screens.format(Screens.today(1), "dd-MM") + "-2001", "A1", "Nagpur", "2"));
		db.close();
		Birthday activity = Robolectric.buildActivity(Birthday.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		assertEquals(1, list.getCount());
		assertEquals("Ravi Kumar", Screens.text(list, 0, R.id.textView1));
		// textView2 shows the city stored with the student.
		assertEquals("Pune", Screens.text(list, 0, R.id.textView2));

		Screens.menu(activity, R.id.dd);
		// After picking tomorrow, Ravi drops out and only Anita remains.
		Screens.pickDate(Screens.today(1));
		assertEquals(1, list.getCount());
		assertEquals("Anita Shah", Screens.text(list, 0, R.id.textView1));
	}
}
