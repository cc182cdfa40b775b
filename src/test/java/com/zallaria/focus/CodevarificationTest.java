/*
 * Robolectric tests of the activation screen's three outcomes: an empty number, a refusal from a
 * local HTTP server, and no server at all. The JVM proxy properties steer JSONParser's
 * HttpURLConnection to a local port whatever host the app's URL names. submit runs the screen's
 * background task to completion by idling the main looper until textView3 gets a message.
 */
package com.zallaria.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zallaria.common.DbAdapter;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ActivationServer;

/** The activation screen: the typed number goes through JSONParser to the server, its answer to textView3. */
@RunWith(RobolectricTestRunner.class)
public class CodevarificationTest {
	private HttpServer server;

	@After
	public void tearDown() {
		// The proxy properties are global to the JVM, so they are cleared after every test so that
		// later tests do not connect through a dead port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null)
			server.stop(0);
	}

	@Test
	public void emptyFieldIsAWrongCode() throws Exception {
		// No proxy or server is set up here; an empty field alone yields this message.
		assertEquals("Wrong code entered!!", activate(""));
	}

	@Test
	public void serverRefusalKeepsTheAppLocked() throws Exception {
		// Port 0 lets the operating system choose a free port, which is then read back from the
		// bound address.
		server = ActivationServer.start(0);
		proxyTo(server.getAddress().getPort());
		Codevarification activity = Robolectric.buildActivity(Codevarification.class).setup().get();
		// The screen shows its own refusal text, not the message in the server's JSON.
		assertEquals("Sorry Company not found!", submit(activity, "9876543210"));
		// A refusal stores no code and starts no screen, so the app stays locked.
		assertEquals("", new DbAdapter(activity).checkcode());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unreachableServerAsksForTheConnection() throws Exception {
		int port;
		// A port is taken from a socket that is then closed, so nothing listens there and the
		// connection is refused, which ends in an IOException.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		proxyTo(port);
		assertEquals("Check your internet connection", activate("9876543210"));
	}

	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private static String activate(String number) throws InterruptedException {
		return submit(Robolectric.buildActivity(Codevarification.class).setup().get(), number);
	}

	/** Types the number, presses the button and waits for the AsyncTask's message. */
	private static String submit(Codevarification activity, String number) throws InterruptedException {
		((EditText) activity.findViewById(R.id.editText1)).setText(number);
		activity.findViewById(R.id.button1).performClick();
		TextView message = (TextView) activity.findViewById(R.id.textView3);
		// Polls every 20 ms for up to 20 seconds, idling the main looper so the task's result can
		// be posted to the view; after the deadline it returns whatever text is there, possibly
		// empty.
		long deadline = System.currentTimeMillis() + 20000;
		while (message.getText().length() == 0 && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return message.getText().toString();
	}
}
