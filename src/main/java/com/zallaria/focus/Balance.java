/*
 * Shows the records due on one chosen day as a list, optionally narrowed by a name keyword. The
 * day appears in the action bar title and the day's due cash in the subtitle. Every refresh goes
 * through searchReceipt, which reloads the list from DbAdapter using the shared cusdate and name
 * fields. onResume, the date picker's callback and the search box's text watcher all call it.
 * cusdate holds the day as yyyy-MM-dd and starts empty, so the first onResume fills it with today.
 * Tapping a row opens RecByid with the row's account id and the current title as the date.
 */
package com.zallaria.focus;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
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
public class Balance extends Activity{

	/**
	 * Created while the fields are initialised, with this activity as its context; searchReceipt
	 * closes it after each query.
	 */
	DbAdapter db = new DbAdapter(this);
	
	private DatePickerDialog datePickerDialog;
	private DatePickerDialog.OnDateSetListener dateSetListener;
	ActionBar act;
	AlertDialog.Builder alertDialog;
	private ListView listview;
	private ListAdapter listAdapter;
	ViewHolder localViewHolder;
	/**
	 * Selected day as yyyy-MM-dd; empty means no day has been chosen yet, which onResume treats as
	 * today.
	 */
	String cusdate="";
	/**
	 * Name keyword from the search box; it stays empty until the user types, and every query
	 * receives it as it is.
	 */
	private String name="";
	private static final String LIST_STATE = "listState";
	/**
	 * List scroll state held from onRestoreInstanceState until the next onResume, then cleared.
	 */
	private Parcelable mListState = null;  
	private List<Student> memberlist;
	private EditText edittextKeyword;

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState)
	{
		initDateSetListener();
		alertDialog = new AlertDialog.Builder(this);

		super.onCreate(savedInstanceState);
		act = getActionBar();
		act.setTitle("");
		setContentView(R.layout.studentlist);
		memberlist = new ArrayList<Student>();
		listview = (ListView) findViewById(R.id.listView1);	
		listAdapter = new ListAdapter(this, R.layout.view_list, memberlist);
		listview.setAdapter(listAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				Student stuact=(Student) listview.getItemAtPosition(position);
				Intent it = new Intent(Balance.this,RecByid.class);
				it.putExtra("com_id",stuact.getAccountId());
				// After searchReceipt has run, the title holds the day as dd-MM-yyyy, so that is
				// the form sent as date_upto.
				it.putExtra("date_upto",act.getTitle());
				System.out.println(stuact.getAccountId());
				startActivity(it);
			}
		});

	}

	/**
	 * Expects d as yyyy-MM-dd. Each call builds a fresh adapter over the returned list and sets it
	 * on the ListView instead of changing the old adapter's data, so any scroll position is lost;
	 * onResume restores it afterwards.
	 */
	private void searchReceipt(String d,String n)
	{
		memberlist = db.get_records_due(d,n);
		db.close();


		listAdapter = new ListAdapter(this, R.layout.view_list, memberlist);
		listview.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();

		// Title shows the date as dd-MM-yyyy
		String[] dt_temp = d.split("-");
		// Index 0 is the year and index 2 the day because d arrives as yyyy-MM-dd; d must split
		// into at least three parts.
		act.setTitle(dt_temp[2]+"-"+dt_temp[1]+"-"+dt_temp[0]);
		try
		{
			System.out.println(db.get_due_cash(d));
			// If get_due_cash throws, the exception is swallowed and the subtitle keeps whatever
			// it showed before.
			act.setSubtitle("Due Balance: "+ db.get_due_cash(d));
		}
		catch(Exception e)
		{
			
		}
		db.close();
	}
	@Override
	protected void onResume() {

		// Runs on every return to this screen, including back from RecByid, so the list is queried
		// again for the same day and keyword.
		if(cusdate.equals(""))
		{
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd"); 
			String date = df.format(new Date());
			searchReceipt(date,name);
			cusdate=date;
		}
		else
		{
			searchReceipt(cusdate,name);
		}

		super.onResume();
		// Applied only after searchReceipt has installed the new adapter, then cleared so the
		// saved position is used once.
		if (mListState != null)
			listview.onRestoreInstanceState(mListState);
		mListState = null;
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		// Android calls this before onResume, which is where the saved list state is applied.
		mListState = state.getParcelable(LIST_STATE);
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		mListState = listview.onSaveInstanceState();
		state.putParcelable(LIST_STATE, mListState);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu_student, menu);	
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item){
		// dd opens the date picker; search replaces the action bar content with a text field and
		// shows the keyboard.
		if (item.getItemId() == R.id.dd) {
			showDatePickerDialog();
		}
		if (item.getItemId() == R.id.search) {
			act.setCustomView(R.layout.search_layout);
			act.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
			edittextKeyword = (EditText) findViewById(R.id.edittext_keyword);
			InputMethodManager keyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboard.showSoftInput(edittextKeyword, 0);
			// Each edit runs the query again for the current day with the whole text as keyword,
			// so results narrow as the user types.
			edittextKeyword.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					name=edittextKeyword.getText().toString();
					searchReceipt(cusdate,name);

				}
			});
		}
		return super.onOptionsItemSelected(item);

	}

	/**
	 * The dialog is always reset to today, not to cusdate. Today is formatted as yyyy/MM/dd and
	 * cut at fixed offsets: characters 0-3 give the year, 5-6 the month, 8-9 the day.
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


		// DatePicker months are zero-based, so the parsed one-based month is reduced by one.
		datePickerDialog.updateDate(year, month-1, day);
		datePickerDialog.show();
	}

	private void initDateSetListener() {
		dateSetListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {


				// The deprecated Date constructor takes years since 1900 and a zero-based month,
				// which matches monthOfYear as given.
				Date pickedDate = new Date(year-1900,monthOfYear, dayOfMonth);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String aString = df.format(pickedDate); 
				searchReceipt(aString,name);
				// Stored so that onResume and the keyword watcher reuse the picked day.
				cusdate=aString;

			}
		};

		final Calendar calendar = Calendar.getInstance();
		datePickerDialog= new DatePickerDialog(this, dateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}


	/**
	 * Renders each Student as a row: the name, "Inst." plus getDob, the balance followed by "/-",
	 * and a fixed "Detail" label. getView inflates a new row on every call and ignores
	 * convertView. The holder goes into the activity's shared localViewHolder field and is
	 * attached as the row's tag.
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
			localViewHolder.installno=(TextView)row.findViewById(R.id.textView2);
			localViewHolder.totbalan=(TextView)row.findViewById(R.id.textView3);
			localViewHolder.amount=(TextView)row.findViewById(R.id.textView4);
			row.setTag(localViewHolder);
			localViewHolder.name.setText(data.get(position).getAccountName());
			
			localViewHolder.installno.setText("Inst."+data.get(position).getDob());
			localViewHolder.totbalan.setText(new StringBuilder().append(data.get(position).getBalance()).append("/-").toString());
			localViewHolder.amount.setText("Detail");
			localViewHolder = (ViewHolder) row.getTag();
			return row;

		}
	}

	/**
	 * References to one row's text views, kept as that row's tag.
	 */
	static class ViewHolder {
		TextView name,installno,totbalan,amount;
	}


}
