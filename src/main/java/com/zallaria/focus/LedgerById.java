/*
 * Shows the ledger of one account, whose id and name come in the launching intent, for a date
 * range the user enters in two fields. Touching either field records which one was touched in
 * selector and opens the single shared DatePickerDialog, whose listener writes the chosen day back
 * into that field. The Go button then runs searchReceipt, which loads the entries and the debit
 * and credit totals, puts the totals in the action bar subtitle and rebinds the list through
 * ListAdapter.
 */
package com.zallaria.focus;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallaria.Domain.Ledger_Balance_Domain;
import com.zallaria.Domain.Ledger_Domain;
import com.zallaria.common.DbAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LedgerById extends Activity {
	DbAdapter db=new DbAdapter(this);
	 private ListView listview;
	 private  List<Ledger_Domain> memberlist;
      String[] str2;
	  private ListAdapter listAdapter;
	  private TextView tv1;
	  private TextView tv2;
	  private String memval;
	  String cusdate="";
	  private String name;
	  int myval=0;
	  int sum=0;
	  EditText fromdate;
	  AlertDialog.Builder alertDialog;
		private DatePickerDialog datePickerDialog;
		private DatePickerDialog.OnDateSetListener dateSetListener;
		private EditText todate;
		/**
		 * Holds "edittext1" or "edittext2", written by the touch listener of the field last
		 * touched and read in onDateSet to choose the target field.
		 */
		String selector="";
		 ActionBar act;
       
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 // Builds datePickerDialog, which showDatePickerDialog uses without a null check, so this
		 // must run before either touch listener can fire.
		 initDateSetListener();
	 super.onCreate(savedInstanceState);
	 // StudentList passes the account id and name under these keys.
	 memval=getIntent().getStringExtra("com_id");
	 name=getIntent().getStringExtra("name");
	
	   act=getActionBar();
	   act.setTitle(name);
	 setContentView(R.layout.ledgerbyid);
	 // The list stays empty until Go is pressed; onResume does not load anything.
	 memberlist = new ArrayList<Ledger_Domain>();
	    listview = (ListView) findViewById(R.id.listView1);
	    listAdapter = new ListAdapter(LedgerById.this, R.layout.view_legderbyid, memberlist);
	    listview.setAdapter(listAdapter);
	
	    fromdate = (EditText) findViewById(R.id.editText1);
	   
	    fromdate.setOnTouchListener(new View.OnTouchListener() {
	
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            // Returning false leaves the event to the EditText's own touch handling as well.
	            selector="edittext1";
	       showDatePickerDialog();
	            return false;
	        }
	    });
	    todate = (EditText) findViewById(R.id.editText2);
	  
	    todate.setOnTouchListener(new View.OnTouchListener() {
	
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            selector="edittext2";
	       showDatePickerDialog();

	            return false;
	        }
	    });
	  Button btngo=(Button)findViewById(R.id.button1);
	  btngo.setOnClickListener(new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// Both fields must hold text, and their contents go to the query exactly as shown:
			// dd-MM-yyyy when set by the picker.
			if(!fromdate.getText().toString().isEmpty()&&!todate.getText().toString().isEmpty()){
			searchReceipt(memval,fromdate.getText().toString(),todate.getText().toString());
		}else{
		
			Toast.makeText(LedgerById.this, "Select both Date", Toast.LENGTH_LONG).show();
		}
		}
		  
	  });
	}
	 
	/**
	 * Replaces memberlist with the entries for the id and range, then asks for the range totals
	 * and rebuilds the adapter over the new list.
	 */
	private void searchReceipt(String com_id,String from, String to) {
	  	memberlist=db.get_ledger_by_id(com_id,from,to);
	  		db.close();
	  		Ledger_Balance_Domain dmc=null;
		// The previous range's totals are cleared first, so a range with no credit total, or a
		// non-integer total that throws and is swallowed, shows no subtitle.
		act.setSubtitle(null);
		try{
		dmc=(Ledger_Balance_Domain)db.get_ledger_balance(com_id,from,to);
		if(dmc.getCr()!=null&&!dmc.getCr().equals("")){
			int cr=Integer.parseInt(dmc.getCr());
			int dr=Integer.parseInt(dmc.getDr());
		
			// Balance is credit minus debit; for example dr 500 and cr 1200 give "Dr.Total:500/-
			// Cr.Total:1200/-  Total Bal:700/-".
			act.setSubtitle("Dr.Total:"+dr+"/- Cr.Total:"+cr+"/-  Total Bal:"+(cr-dr)+"/-");
		}}catch(Exception e){}
		 // A new adapter is needed because memberlist now refers to a new list that the old
		 // adapter does not hold.
		 listAdapter = new ListAdapter(LedgerById.this, R.layout.view_legderbyid, memberlist);
		    listview.setAdapter(listAdapter);
		    listAdapter.notifyDataSetChanged();
	 }
	  @Override
		protected void onResume() {
			super.onResume();
		}
	  
	  private class ListAdapter extends ArrayAdapter<Ledger_Domain>{

			private List<Ledger_Domain> data = null;
			private Context context;
			private int layoutId;
			
			public ListAdapter(Context context, int layoutId, List<Ledger_Domain> objects) {
				super(context, layoutId, objects);
				
				this.context = context;
				this.layoutId = layoutId;
				this.data = objects;
			}
			@Override	
			public View getView(int position, View view, ViewGroup parent) {
				// The recycled view is ignored, so every call inflates a fresh row.
				view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						layoutId, parent, false);
				localViewHolder= new ViewHolder();
				localViewHolder.date=(TextView)view.findViewById(R.id.textView1);
				localViewHolder.entry=(TextView)view.findViewById(R.id.textView2);
				
				localViewHolder.dramt=(TextView)view.findViewById(R.id.textView5);
				localViewHolder.cramt=(TextView)view.findViewById(R.id.textView4);
				localViewHolder.balance=(TextView)view.findViewById(R.id.textView3);
				  
			        view.setTag(localViewHolder);
								
				// The date must have at least three dash-separated parts or arr[2] throws; a value
				// a-b-c is shown as c-b-a.
				String ss= data.get(position).getDot();
				String arr[]=ss.split("-");
								
				localViewHolder.date.setText(arr[2]+"-"+arr[1]+"-"+arr[0]);
				localViewHolder.entry.setText(data.get(position).getEntrytitle());
				// The literal text "null" is removed, so an amount held as that string shows as
				// blank.
				localViewHolder.dramt.setText(data.get(position).getDramt().replace("null",""));
				localViewHolder.cramt.setText(data.get(position).getCramt().replace("null",""));
				localViewHolder.balance.setText(data.get(position).getBal());
						
				localViewHolder = (ViewHolder)view.getTag();
				
				return view;
			}
	
	  } 

	  
	  static class ViewHolder{
			TextView date;
			TextView entry;
			
			TextView dramt;
			TextView cramt;
			TextView balance;
			}
			/**
			 * One holder shared by the whole activity and overwritten on every getView call.
			 */
			ViewHolder localViewHolder;
			
			
			/**
			 * Resets the picker to today each time it opens, so it never starts from the field's
			 * current value.
			 */
			private void showDatePickerDialog() {
				 
		        Date date = new Date();
		     
		        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy/MM/dd");
		        String sd2 = mdformat.format(date);
		      
		        // "yyyy/MM/dd" gives fixed positions: year at 0-4, month at 5-7, day from 8; the
		        // month has 1 subtracted because DatePicker counts months from 0, so "03" becomes
		        // 2.
		        int year1=Integer.parseInt(sd2.substring(0,4));
		        int month1=Integer.parseInt(sd2.substring(5,7))-1;
		        int day1=Integer.parseInt(sd2.substring(8));
		   
		        datePickerDialog.updateDate(year1, month1, day1);
		        datePickerDialog.show();
		    }
			 private void initDateSetListener() {

			        dateSetListener = new DatePickerDialog.OnDateSetListener() {
			
			            @Override
			            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			            	
			                // This Date constructor takes the year minus 1900 and a 0-based month,
			                // which matches monthOfYear as DatePicker delivers it.
			                Date date = new Date(year-1900, monthOfYear, dayOfMonth);
			                SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy");
			             
			                // selector, set by the touch listeners, chooses which field gets the
			                // date; any other value leaves both fields unchanged.
			                if(selector.equals("edittext1")){
			              
			                	fromdate.setText(mdformat.format(date));
			                }else if(selector.equals("edittext2")){
			                	todate.setText(mdformat.format(date));
			                }
			   
			            }
			        };

			        // Set current Date
			        final Calendar cal = Calendar.getInstance();
			        datePickerDialog = new DatePickerDialog(
			                this, // context
			                dateSetListener,
			                cal.get(Calendar.YEAR),
			                cal.get(Calendar.MONTH),
			                cal.get(Calendar.DAY_OF_MONTH));
			    }
			 
}
