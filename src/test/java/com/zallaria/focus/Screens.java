/*
 * Helpers shared by the screen tests. They open the database on the Robolectric application,
 * produce and format dates relative to today, and answer a screen's date dialog. They also select
 * options-menu items and read text from a list row. Dates go in through format and come back
 * through pickDate, so both use the device's default time zone and locale.
 */
package com.zallaria.focus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaria.common.DbAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the screen tests share: the database, dates around today, the date dialog, rows and menus. */
final class Screens {
	private Screens() {
	}

	static DbAdapter db() {
		return new DbAdapter(RuntimeEnvironment.getApplication());
	}

	/**
	 * Adding days rolls the month and year as needed, so today(1) on 31 December is 1 January of
	 * the next year.
	 */
	static Calendar today(int plusDays) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, plusDays);
		return c;
	}

	static String format(Calendar c, String pattern) {
		// SimpleDateFormat uses the default locale, and a new instance is made on each call.
		return new SimpleDateFormat(pattern).format(c.getTime());
	}

	/** Picks a date in the date dialog that the screen last showed, as a person would. */
	static void pickDate(Calendar c) {
		// Assumes the latest dialog is a DatePickerDialog, so it must be called right after the
		// screen opens one.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted to the main thread, so the screen's reaction to the picked date happens
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Selects an item of the menu that the screen inflated. */
	static void menu(Activity activity, int itemId) {
		// Needs the options menu to be created already, which setup() does; the handler is then
		// called directly.
		MenuItem item = shadowOf(activity).getOptionsMenu().findItem(itemId);
		activity.onOptionsItemSelected(item);
	}

	static String text(ListView list, int position, int viewId) {
		// A null convertView makes the adapter inflate a fresh row, so the text comes from the
		// data rather than from a recycled view.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(viewId)).getText().toString();
	}
}
