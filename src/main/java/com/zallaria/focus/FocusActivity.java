/*
 * Launcher activity that decides in onCreate whether the app is activated, by reading the stored
 * code through DbAdapter. If there is no code it redirects and finishes. If there is one, it
 * inflates the main layout and wires three buttons through the open helper, each to start one
 * screen with a plain Intent.
 */
package com.zallaria.focus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zallaria.common.DbAdapter;

/**
 * The launcher. Without a stored activation code it hands over to Codevarification; with one it
 * shows the main screen, whose buttons open the students, dues and birthdays screens.
 */
public class FocusActivity extends Activity {
	/**
	 * Built during field initialisation with the activity as its Context; the database is only
	 * touched later, in onCreate.
	 */
	DbAdapter db = new DbAdapter(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = db.checkcode();
		// Closed as soon as the code has been read, because nothing else on this screen uses the
		// database.
		db.close();
		// An empty string means no activation is stored; the DbAdapter tests expect checkcode to
		// give "" after deletedata.
		if (code.isEmpty()) {
			startActivity(new Intent(this, Codevarification.class));
			// Finishing keeps the launcher off the back stack, and the return skips inflating a
			// layout that would never be shown.
			finish();
			return;
		}
		setContentView(R.layout.main);
		open(R.id.button1, StudentList.class);
		open(R.id.button2, Balance.class);
		open(R.id.button3, Birthday.class);
	}

	/**
	 * The class is captured as final so the anonymous listener can start that screen on each
	 * click.
	 */
	private void open(int buttonId, final Class<?> screen) {
		Button btn = (Button) findViewById(buttonId);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(FocusActivity.this, screen));
			}
		});
	}
}
