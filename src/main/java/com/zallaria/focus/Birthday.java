/*
 * Lists the students whose birthday falls on one month and day, read through
 * DbAdapter.get_birthday with a key in MM-dd form. cusdate holds that key and starts empty, so the
 * first onResume uses today. The date picker replaces it with the picked month and day and drops
 * the year. Every refresh goes through searchReceipt, which builds a new adapter over the returned
 * list, and each row shows a name and city.
 */
package com.zallaria.focus;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaria.Domain.Student;
import com.zallaria.common.DbAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class Birthday extends Activity{

	DbAdapter db = new DbAdapter(this);
	
	private DatePickerDialog datePickerDialog;
	private DatePickerDialog.OnDateSetListener dateSetListener;
	ActionBar act;
	AlertDialog.Builder alertDialog;
	private ListView listview;
	private ListAdapter listAdapter;
	ViewHolder localViewHolder;
	/**
	 * Month and day as MM-dd, with no year; empty means none has been chosen yet.
	 */
	String cusdate="";
	private List<Student> memberlist;

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState)
	{
		initDateSetListener();
		alertDialog = new AlertDialog.Builder(this);

		super.onCreate(savedInstanceState);
		act = getActionBar();
		act.setTitle("Birthday");
		setContentView(R.layout.birthday);
		memberlist = new ArrayList<Student>();
		listview = (ListView) findViewById(R.id.listView1);	
		listAdapter = new ListAdapter(this, R.layout.view_birthday, memberlist);
		listview.setAdapter(listAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				Student stuact=(Student) listview.getItemAtPosition(position);
			

			}
		});

	}

	/**
	 * Replaces the adapter instead of updating its data, so the list shows exactly what
	 * get_birthday returned for d.
	 */
	private void searchReceipt(String d)
	{
		memberlist = db.get_birthday(d);
		db.close();
		

		listAdapter = new ListAdapter(this, R.layout.view_birthday, memberlist);
		listview.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();

	}
	@Override
	protected void onResume() {
		if(cusdate.equals(""))
		{
			// Only month and day are kept, so the key does not depend on the current year.
			SimpleDateFormat df = new SimpleDateFormat("MM-dd"); 
			String date = df.format(new Date());
			searchReceipt(date);
			cusdate=date;
		}
		else
		{
			// Returning to the screen queries the stored key again, so a picked day stays in
			// effect.
			searchReceipt(cusdate);
		}

		super.onResume();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu_date, menu);	
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item){
		// dd is the only item handled here; every other item goes to the superclass.
		if (item.getItemId() == R.id.dd) {
			showDatePickerDialog();
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * Always reopens at today. yyyy/MM/dd is cut at offsets 0-4, 5-7 and 8-10 for year, month and
	 * day, and the month is reduced by one because DatePicker months are zero-based.
	 */
	private void showDatePickerDialog() {
		int year;
		int month;
		int day;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String dt=sdf.format(new Date());

		year=Integer.parseInt(dt.substring(0, 4));
		month=Integer.parseInt(dt.substring(5,7));
		day=Integer.parseInt(dt.substring(8, 10));


		datePickerDialog.updateDate(year, month-1, day);
		datePickerDialog.show();
	}

	private void initDateSetListener() {
		dateSetListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {


				// Date expects years since 1900 and a zero-based month, matching the picker's
				// values; the year is needed only to build the Date, and the MM-dd format then
				// discards it.
				Date pickedDate = new Date(year-1900,monthOfYear, dayOfMonth);
				SimpleDateFormat df = new SimpleDateFormat("MM-dd");
				String aString = df.format(pickedDate); 
				searchReceipt(aString);
				cusdate=aString;


			}
		};

		final Calendar calendar = Calendar.getInstance();
		datePickerDialog= new DatePickerDialog(this, dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}


	/**
	 * Builds each row from view_birthday with the name and city text. getView inflates a new row
	 * on every call. The holder is stored both as the row tag and in the activity's
	 * localViewHolder field.
	 */
	private class ListAdapter extends ArrayAdapter<Student> {

		private Context context;
		private int layoutId;

		private List<Student> data = null;

		public ListAdapter(Context context, int layoutId, List<Student> data) {
			super(context, layoutId, data);
			this.context = context;
			this.layoutId = layoutId;
			this.data = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(layoutId, parent, false);

			localViewHolder = new ViewHolder();
			localViewHolder.name=(TextView)row.findViewById(R.id.textView1);
			localViewHolder.city=(TextView)row.findViewById(R.id.textView2);
			localViewHolder.empbtn=(ImageButton)row.findViewById(R.id.imageButton1);
			row.setTag(localViewHolder);
			localViewHolder.name.setText(data.get(position).getAccountName());
			localViewHolder.city.setText(data.get(position).getCity());

			localViewHolder = (ViewHolder) row.getTag();
			return row;

		}
	}

	/**
	 * References to one row's views.
	 */
	static class ViewHolder {
		TextView name,city;
		ImageButton empbtn;
	}
}
