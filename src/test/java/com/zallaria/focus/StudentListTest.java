/*
 * Robolectric tests of the student list screen. It shows every student with mobile number and
 * balance, puts the total in the subtitle, filters by name as a keyword is typed after choosing
 * the search menu item, and opens LedgerById for a tapped student. With no students, it shows a
 * toast.
 */
package com.zallaria.focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zallaria.Domain.Student;
import com.zallaria.common.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Students: every student with mobile and balance, the total, the name search and the tap to the ledger. */
@RunWith(RobolectricTestRunner.class)
public class StudentListTest {

	@Test
	public void listsStudentsSearchesAndOpensTheLedger() {
		DbAdapter db = Screens.db();
		db.insertReceipt(new Student(0, "1500", "Ravi Kumar", "", "R1", "Pune", "9000000001"));
		db.insertReceipt(new Student(0, "500", "Anita Shah", "", "A1", "Pune", "9000000002"));
		db.close();
		StudentList activity = Robolectric.buildActivity(StudentList.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);

		assertEquals(Screens.format(Screens.today(0), "dd-MM-yyyy"), activity.getActionBar().getTitle());
		// 1500 + 500 is added as a floating-point number, which is where the ".0" comes from.
		assertEquals("Total Amount: 2000.0/-", activity.getActionBar().getSubtitle());
		assertEquals(2, list.getCount());
		// Rows are in name order, so Anita comes before Ravi.
		assertEquals("Anita Shah", Screens.text(list, 0, R.id.textView1));
		assertEquals("Mob.9000000002", Screens.text(list, 0, R.id.textView2));
		assertEquals("500/-", Screens.text(list, 0, R.id.textView3));

		Screens.menu(activity, R.id.search);
		((EditText) activity.findViewById(R.id.edittext_keyword)).setText("Ravi");
		assertEquals(1, list.getCount());
		assertEquals("Ravi Kumar", Screens.text(list, 0, R.id.textView1));

		// Position 0 is counted in the filtered list, so it is Ravi, not Anita.
		shadowOf(list).performItemClick(0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LedgerById.class.getName(), next.getComponent().getClassName());
		assertEquals("R1", next.getStringExtra("com_id"));
		assertEquals("Ravi Kumar", next.getStringExtra("name"));
	}

	@Test
	public void noStudentsSaysNoData() {
		// Nothing is stored, so the screen reports that it found no data.
		Robolectric.buildActivity(StudentList.class).setup();
		assertEquals("Sorry no data found !!", ShadowToast.getTextOfLatestToast());
	}
}
