/*
 * Robolectric tests of the launcher's two paths, decided in onCreate by whether an activation code
 * is stored. With no code, it starts Codevarification and finishes. With a code, its three buttons
 * start the students, dues and birthdays screens.
 */
package com.zallaria.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zallaria.common.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher, its activation check and its three buttons. */
@RunWith(RobolectricTestRunner.class)
public class FocusActivityTest {

	@Test
	public void withoutActivationOpensCodevarification() {
		// The database is empty, so checkcode gives "" and onCreate redirects.
		FocusActivity activity = Robolectric.buildActivity(FocusActivity.class).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Codevarification.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withActivationButtonsOpenTheScreens() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
		// The code must be stored before the activity is built, because the check runs only in
		// onCreate.
		db.update_mobilecode("9876543210");
		db.close();
		FocusActivity activity = Robolectric.buildActivity(FocusActivity.class).setup().get();
		assertEquals(false, activity.isFinishing());
		assertOpens(activity, R.id.button1, StudentList.class);
		assertOpens(activity, R.id.button2, Balance.class);
		assertOpens(activity, R.id.button3, Birthday.class);
	}

	private static void assertOpens(Activity activity, int buttonId, Class<?> screen) {
		activity.findViewById(buttonId).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only the intent
		// from its own click.
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
