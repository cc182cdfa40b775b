/*
 * Lists accounts for one day, filtered by a name typed into a search box in the action bar, and
 * opens LedgerById for the account tapped. cusdate is set to today on the first resume and reused
 * afterwards, while name changes with each keystroke; both feed searchReceipt. searchReceipt
 * rebuilds the list, shows the day in the title and the overall balance in the subtitle. The
 * list's scroll state is saved and restored around recreation.
 */
package com.zallaria.focus;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallaria.Domain.Student;
import com.zallaria.common.DbAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudentList extends Activity {
	DbAdapter db=new DbAdapter(this);
	 private ListView listview;
	ActionBar act;
	private EditText edittextKeyword;
	  private  List<Student> memberlist;
private ListAdapter listAdapter;
	  AlertDialog.Builder alertDialog;

	  /**
	   * Empty until the first onResume sets it to today's date in yyyy-MM-dd form; later resumes
	   * reuse that value.
	   */
	  String cusdate="";	
	  @Override
		public void onCreate(Bundle savedInstanceState) {
		    alertDialog = new AlertDialog.Builder(this);
			super.onCreate(savedInstanceState);
			 act=getActionBar();
			 act.setTitle("");
			 setContentView(R.layout.studentlist);
			 memberlist = new ArrayList<Student>();
			    listview = (ListView) findViewById(R.id.listView1);
			    listAdapter = new ListAdapter(StudentList.this, R.layout.view_list, memberlist);
			    listview.setAdapter(listAdapter);
			    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
						// The keys match those LedgerById reads from its intent.
						Student stuact=(Student) listview.getItemAtPosition(position);
						Intent it = new Intent(StudentList.this,LedgerById.class);
						it.putExtra("com_id",stuact.getAccountId());
						it.putExtra("name",stuact.getAccountName());
						startActivity(it);
					}
				});
	  }
	  
	  /**
	   * Re-queries with the date and name filter, rebinds a new adapter, then updates the title
	   * and subtitle.
	   */
	  private void searchReceipt(String cusdate,String name) {
		  memberlist=db.get_records(cusdate,name);
	 		db.close();
	 		 listAdapter = new ListAdapter(StudentList.this, R.layout.view_list, memberlist);
			    listview.setAdapter(listAdapter);
			    listAdapter.notifyDataSetChanged();
			    // A yyyy-MM-dd date has its three parts reversed for the title, so the title reads
			    // dd-MM-yyyy.
			    String[] dd=cusdate.split("-");
		
			act.setTitle(dd[2]+"-"+dd[1]+"-"+dd[0]);
			  db.close();
			  try{
				// A total of "1500" is shown as "Total Amount: 1500.0/-", since a double is
				// concatenated; a null or non-numeric total is caught, shows the toast and leaves
				// the previous subtitle in place.
				double ss=Double.parseDouble(db.get_total_balance());
			
				act.setSubtitle("Total Amount: "+ss+"/-");
			  db.close();
			  }catch(Exception e){
				  Toast.makeText(this, "Sorry no data found !!", Toast.LENGTH_LONG).show();
			  }
			  }
  /**
   * The current filter text, updated on each keystroke; kept across resumes so the filter still
   * applies when the screen comes back.
   */
  String name="";
  @Override
	protected void onResume() {
	  if(cusdate.equals("")){
		  SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
	      Date ed = new Date();
	      String sd= mdformat.format(ed);
		  searchReceipt(sd,name);
		  cusdate=sd;
		  }else{ searchReceipt(cusdate,name);}
		super.onResume();
		 // Applied after searchReceipt has set a new adapter, which resets the list position; it
		 // is then cleared so that later resumes do not reapply a stale position.
		 if(mListState != null) {
	            listview.onRestoreInstanceState(mListState);
	        }
	        mListState = null;
	}
  private static final String LIST_STATE = "listState";
  private Parcelable mListState = null;
  @Override
  protected void onRestoreInstanceState(Bundle state) {
      super.onRestoreInstanceState(state);
      // The platform calls this before onResume, so mListState is ready when onResume checks it.
      mListState = state.getParcelable(LIST_STATE);
  }

  @Override
  protected void onSaveInstanceState(Bundle state) {
      super.onSaveInstanceState(state);
      mListState = listview.onSaveInstanceState();
      state.putParcelable(LIST_STATE, mListState);
  }
  
  
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu items for use in the action bar
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.layout.menu_searchbtn, menu);
      return super.onCreateOptionsMenu(menu);
  }
  int argss=0;
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
	  
  	switch (item.getItemId()) {
  
      case R.id.search:
       // Leaving out DISPLAY_SHOW_TITLE hides the title while the search layout is shown.
       act.setCustomView(R.layout.search_layout);
       act.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
               | ActionBar.DISPLAY_SHOW_HOME);
       edittextKeyword = (EditText) findViewById(R.id.edittext_keyword);
       InputMethodManager keyboard=(InputMethodManager)
		         getSystemService(Context.INPUT_METHOD_SERVICE);
		  keyboard.showSoftInput(edittextKeyword, 0);
		
       edittextKeyword.addTextChangedListener(new TextWatcher() {

           @Override
           public void onTextChanged(CharSequence s, int start, int before,
                   int count) {
           }

           @Override
           public void beforeTextChanged(CharSequence s, int start, int count,
                   int after) {
           }

           @Override
           public void afterTextChanged(Editable s) {
        	   // Each change reruns the full query; clearing the box passes an empty name.
        	   name=edittextKeyword.getText().toString();
        	   searchReceipt(cusdate,name);
           }
       });
  }
  	// Every item, including search, also goes on to the default handling.
  	return super.onOptionsItemSelected(item);
  }
  
    private class ListAdapter extends ArrayAdapter<Student>{

			private List<Student> data = null;
			private Context context;
			private int layoutId;
			
			public ListAdapter(Context context, int layoutId, List<Student> objects) {
				super(context, layoutId, objects);
				
				this.context = context;
				this.layoutId = layoutId;
				this.data = objects;
			}
			@Override	
			public View getView(int position, View view, ViewGroup parent) {
				
				// The recycled view is ignored, so each call inflates a fresh row.
				view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						layoutId, parent, false);
				localViewHolder= new ViewHolder();
				localViewHolder.name=(TextView)view.findViewById(R.id.textView1);
				localViewHolder.installno=(TextView)view.findViewById(R.id.textView2);
				localViewHolder.totbalan=(TextView)view.findViewById(R.id.textView3);
				localViewHolder.amount=(TextView)view.findViewById(R.id.textView4);
				view.setTag(localViewHolder);
				
				localViewHolder.name.setText(data.get(position).getAccountName());
				localViewHolder.installno.setText("Mob."+data.get(position).getMobile());
				localViewHolder.totbalan.setText(data.get(position).getBalance()+"/-");
				// The fourth column is always blank in this list.
				localViewHolder.amount.setText("");
				
				
			
				localViewHolder = (ViewHolder)view.getTag();
				return view;
			}
	
	  } 

	  
	  static class ViewHolder{
			TextView name;
			TextView installno;
			TextView totbalan;
			
			TextView amount;
			}
			ViewHolder localViewHolder;
			}
