/*
 * Makes one blocking HTTP exchange and returns the whole response body parsed as a JSON object.
 * Parameters are form-encoded once; POST writes them as the body, and any other method appends
 * them to the URL. Connection failures, HTTP error statuses and malformed JSON all reach the
 * caller as IOException or JSONException, and the connection is always disconnected.
 */
package com.zallaria.focus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends form-encoded parameters to a server and reads its JSON answer. The connection goes through
 * HttpURLConnection, so the JVM's http.proxyHost and http.proxyPort settings apply to it.
 */
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params)
			throws IOException, JSONException {
		StringBuilder form = new StringBuilder();
		// Pairs are joined with '&', and names and values are URL-encoded as UTF-8; for example,
		// mobile with value "98 76" becomes mobile=98+76.
		for (NameValuePair p : params) {
			if (form.length() > 0)
				form.append('&');
			form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
		HttpURLConnection con;
		// Only the exact upper-case string "POST" sends a body; any other method gets the
		// parameters in the query string.
		if (method.equals("POST")) {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = con.getOutputStream();
			os.write(form.toString().getBytes("UTF-8"));
			os.close();
		} else {
			// The "?" is added even when there are no parameters, which gives a URL ending in a
			// bare question mark.
			con = (HttpURLConnection) new URL(url + "?" + form).openConnection();
			con.setRequestMethod(method);
		}
		try {
			// HttpURLConnection throws an IOException here for an unreachable host and for error
			// statuses (400 and above), so only successful responses are parsed.
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null)
				sb.append(line).append('\n');
			reader.close();
			// Lines are rejoined with '\n'; the JSON parser ignores that whitespace, and text that
			// is not a single JSON object throws JSONException.
			return new JSONObject(sb.toString());
		} finally {
			con.disconnect();
		}
	}
}
