/*
 * Asks for a mobile number and checks it against a remote server before moving on to
 * FocusActivity. The button starts CreateNewProduct: onPreExecute shows a progress dialog,
 * doInBackground calls doCheck off the main thread, and onPostExecute hides the dialog and shows
 * the outcome text. doCheck passes its outcome to onPostExecute through the msg field, because the
 * task's own result is always an empty string. On a success reply the number is saved through
 * DbAdapter and this activity finishes.
 */
package com.zallaria.focus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zallaria.common.DbAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Codevarification extends Activity{


	EditText ed,mob;
	TextView tv;
	/**
	 * Parallel arrays: the entry at each index of code is the dialing prefix for the country at
	 * the same index.
	 */
	CharSequence[] country = {"Australia","Bahrain","Canada","India","Kuwait","U.K","United Arab Emirates",
			"United States of America","Kenya"};
	CharSequence[] code = {"+61","+973","+1","+91","+965","+44","+971","+1","+254"};

	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	DbAdapter db = new DbAdapter(this);
	private static String url_create_product = "";

	/**
	 * Key read from the JSON reply; a value of 1 means the number was accepted, and any other
	 * value is reported as not found.
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";
	JSONObject json;
	String msg="";

	public void onCreate(final Bundle savedInstanceState)
	{
		// Assigned on every create, so it is set before the button can start a request.
		url_create_product ="http://ledger-server.example/ledger/index.php";
		tv=(TextView)findViewById(R.id.textView2);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codevalidate);
		final AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		Button btn=(Button)findViewById(R.id.button1);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new CreateNewProduct().execute();
			}
		});
		ed=(EditText)findViewById(R.id.editText1);
	}
	private String doCheck()
	{
		// Blank or whitespace-only input skips the request; otherwise the number is sent without
		// trimming.
		if(!ed.getText().toString().trim().isEmpty())
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mobile",ed.getText().toString()));
			// codemval always carries the same fixed value.
			params.add(new BasicNameValuePair("codemval", "hello"));
			System.out.println(params.toString());
			try {
				json = jsonParser.makeHttpRequest(url_create_product,"POST", params);
				System.out.println("..........."+json);
				// getInt throws JSONException if the key is missing or not numeric, and that ends
				// in the connection message below.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					msg = "Success";

					DbAdapter db=new DbAdapter(this);
					db.update_mobilecode(ed.getText().toString());
					db.close();

					Intent i = new Intent(Codevarification.this, FocusActivity.class);
					startActivity(i);
					finish();
				} else {
					msg = "Sorry Company not found!";
				}
			} catch (JSONException e) {
				msg = "Check your internet connection";
				System.out.println("1.."+e.getMessage());
			} catch (IOException e) {
				msg = "Check your internet connection";
				System.out.println("2.."+e.getMessage());
				e.printStackTrace();
			}
		}
		else
		{
			// Closes the progress dialog shown in onPreExecute; onPostExecute still runs
			// afterwards and shows msg.
			pDialog.cancel();
			msg = "Wrong code entered!!";
		}

		return msg;

	}

	class CreateNewProduct extends AsyncTask<String, String, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Codevarification.this);
			pDialog.setMessage("Connecting to server...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}


		@Override
		protected String doInBackground(String... args) {
			// The returned message is ignored; onPostExecute reads msg, which doCheck sets before
			// doInBackground returns.
			doCheck();
			return "";
		}
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			TextView ltext = (TextView) findViewById(R.id.textView3);
			ltext.setText(msg);
		}
	}
}
