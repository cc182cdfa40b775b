/*
 * Shows the details and records of one account, identified by the id and cutoff value passed in
 * the intent. onCreate fetches a profile string, splits it into fields for the two header views
 * and the call button, and onResume loads the record list through searchReceipt, so the list is
 * refreshed each time the screen comes back into view.
 */
package com.zallaria.focus;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zallaria.Domain.Trans_DOMAIN;
import com.zallaria.common.DbAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecByid extends Activity {
    DbAdapter db=new DbAdapter(this);
    private ListView listview;
	 private  List<Trans_DOMAIN> memberlist;
     String[] profile;
	  private ListAdapter listAdapter;
	  private TextView tv1;
	  private TextView tv2;
	  private String memval;
	  String cusdate="";
	  AlertDialog.Builder alertDialog;
		private DatePickerDialog datePickerDialog;
		private String dd;
		private DatePickerDialog.OnDateSetListener dateSetListener;
		private EditText edittextKeyword;
		 ActionBar act;
      
      int myval=0;
      int sum=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	  memval=	getIntent().getStringExtra("com_id");
	  // The same dd value limits both the profile query and the record query.
	  dd=getIntent().getStringExtra("date_upto");
	  System.out.println(memval);
		 setContentView(R.layout.recbyid);
		 memberlist = new ArrayList<Trans_DOMAIN>();
		    listview = (ListView) findViewById(R.id.listView1);
		    listAdapter = new ListAdapter(RecByid.this, R.layout.view_recbyid, memberlist);
		    listview.setAdapter(listAdapter);
		    tv1=(TextView)findViewById(R.id.textView1);
		    tv2=(TextView)findViewById(R.id.textView2);
		   // profile fields come back joined by a separator token
		   profile=db.get_profile(memval,dd).split("solverfun2");
		    // A profile "a solverfun2 b solverfun2 c" gives {a, b, c}: tv1 shows a and tv2 shows
		    // "Amt. b/-"; fewer than two parts throws here.
		    tv2.setText("Amt. "+profile[1]+"/-");
		    tv1.setText(profile[0]);
		    db.close();
		    ImageButton btncall=(ImageButton)findViewById(R.id.imageButton1);
		    btncall.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View arg0) {
					  // The third profile field is read at click time, and the call button needs
					  // it present; ACTION_DIAL only opens the dialer with the number filled in.
					  String number =profile[2];
					  Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
					
					   startActivity(i);
				}
		    	
		    });
		    }
	/**
	 * Reloads the records for the id and cutoff and binds them through a new adapter over the new
	 * list.
	 */
	private void searchReceipt(String com_id, String dd) {
		memberlist=db.get_record_by_id(com_id,dd);
 		db.close();
 		 listAdapter = new ListAdapter(RecByid.this, R.layout.view_recbyid, memberlist);
		    listview.setAdapter(listAdapter);
		    listAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onResume() {
		  // Runs on every resume, including the first one after onCreate.
		  searchReceipt(memval, dd);
		super.onResume();
	} 
	
	  private class ListAdapter extends ArrayAdapter<Trans_DOMAIN>{

			private List<Trans_DOMAIN> data = null;
			private Context context;
			private int layoutId;
			
			public ListAdapter(Context context, int layoutId, List<Trans_DOMAIN> objects) {
				super(context, layoutId, objects);
				
				this.context = context;
				this.layoutId = layoutId;
				this.data = objects;
			}
			@Override	
			public View getView(int position, View view, ViewGroup parent) {
				
				// The recycled view is ignored, so each row is inflated anew.
				view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						layoutId, parent, false);
				localViewHolder= new ViewHolder();
				localViewHolder.sno=(TextView)view.findViewById(R.id.textView1);
				localViewHolder.date=(TextView)view.findViewById(R.id.textView2);
				localViewHolder.amount=(TextView)view.findViewById(R.id.textView3);
			   
			data.get(position).getAmt();
		
				  view.setTag(localViewHolder);
								
			
				// An instalment 3 of amount 250 shows as "3. " and "250/-".
				localViewHolder.sno.setText(data.get(position).getInstno()+". ");
				localViewHolder.date.setText(data.get(position).getDueDate());
				localViewHolder.amount.setText(data.get(position).getAmt()+"/-");
						
				localViewHolder = (ViewHolder)view.getTag();
				
				return view;
			}
	
	  } 

	  
	  static class ViewHolder{
			TextView sno;
			TextView date;
			TextView amount;
			}
			ViewHolder localViewHolder;		  
}
