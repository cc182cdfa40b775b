/*
 * Keeps student accounts, their instalment transactions, ledger entries, a mobile setup code and
 * two settings in the SQLite database focus.db, with this one SQLiteOpenHelper subclass creating
 * the schema and doing every read and write. Accounts link to trans and ledgers rows by the text
 * account id (account_id, acc_id, a_id), not by the integer primary key. Several methods take
 * dates as dd-mm-yyyy and reverse them to yyyy-mm-dd before storing or binding, so text
 * comparisons on duedate and dateoft follow calendar order. Amounts and balances are TEXT columns
 * that SQLite's sum() converts to numbers when totalling.
 */
package com.zallaria.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallaria.Domain.Ledger_Balance_Domain;
import com.zallaria.Domain.Ledger_Domain;
import com.zallaria.Domain.Student;
import com.zallaria.Domain.Trans_DOMAIN;

import java.util.ArrayList;
import java.util.List;

public class DbAdapter extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "focus.db";
	private static final int DATABASE_VERSION = 1;

	public DbAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}
	// creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The DATE columns have numeric affinity, but a yyyy-mm-dd string is not a number, so it
		// is stored as text and compared as text.
		db.execSQL("CREATE TABLE stuentrec(id INTEGER PRIMARY KEY AUTOINCREMENT,account_id TEXT,account_name TEXT,mobile text,balance TEXT,dob DATE,city TEXT)");			
		db.execSQL("CREATE TABLE trans(tid INTEGER PRIMARY KEY AUTOINCREMENT,acc_id TEXT,duedate DATE,instno TEXT,amount TEXT)");
		db.execSQL("CREATE TABLE ledgers(led_id INTEGER PRIMARY KEY AUTOINCREMENT,a_id TEXT,voucher TEXT,dateoft DATE,title TEXT,dramount text,cramount TEXT,led_amount text,led_balance TEXT)");
		// No method in this class writes SMS or ACTIVE; update_mobilecode fills only ac_CODE and
		// ac_STATUS.
		String s="create table mobilesetup(ac_ID INTEGER PRIMARY KEY  AUTOINCREMENT,ac_CODE text,ac_STATUS text,SMS text,ACTIVE text)";
		db.execSQL(s);		
		db.execSQL("CREATE TABLE settings(set_id INTEGER PRIMARY KEY AUTOINCREMENT,set_title TEXT,set_action TEXT)");
		// The settings table is seeded with two rows, both 'off', when the database is first
		// created.
		db.execSQL("insert into settings(set_title,set_action)values('Notification','off');");
		db.execSQL("insert into settings(set_title,set_action)values('Sound','off');");		
	}
	// Inserts a student record into the stuentrec table; dob is stored as yyyy-mm-dd
	public void insertReceipt(Student obj)
	{
		
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put("account_id", obj.getAccountId());
		cv.put("account_name", obj.getAccountName());
		cv.put("balance", obj.getBalance());
		
		try{
			// A null dob throws here and a dob with fewer than three dash-separated parts throws
			// at the index below; the catch swallows both, so the row is still inserted with dob
			// left NULL.
			if(!obj.getDob().isEmpty())
			{
			String[] s;
				s=obj.getDob().split("-");
				// For example "05-03-2001" splits into 05, 03, 2001 and is stored as "2001-03-05".
				String dobstring=s[2]+"-"+s[1]+"-"+s[0];
				cv.put("dob",dobstring);
			}
		}catch(Exception e)
		{
			
		}
		cv.put("mobile", obj.getMobile());
		cv.put("city", obj.getCity());
		
		db.insert("stuentrec", null,cv);
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}
	// Gets the students whose name contains the given text
	public List<Student> get_records(String date,String name)
	{
		List<Student> rlst=new ArrayList<Student>();
		Cursor cursor;
		String selectQuery = null;		
		
			selectQuery = "select * from stuentrec where account_name LIKE ? ORDER BY account_name ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		
		// The name is wrapped in % on both sides, so an empty name matches every row; SQLite's
		// LIKE ignores case for ASCII letters.
		cursor = db.rawQuery(selectQuery, new String[]{"%"+name+"%"});
		if (cursor != null && cursor.moveToFirst()) {
			do {
				// dob is not read from the row and is passed as an empty string.
				rlst.add(new Student((cursor.getInt(cursor.getColumnIndex("id"))),(cursor.getString(cursor.getColumnIndex("balance"))),
						(cursor.getString(cursor.getColumnIndex("account_name"))),(""),
						(cursor.getString(cursor.getColumnIndex("account_id"))),(cursor.getString(cursor.getColumnIndex("city"))),(cursor.getString(cursor.getColumnIndex("mobile")))));
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return rlst;
		
	}
	// Deletes the content of the student, trans and ledger tables and resets their ids
		public void clearTable()
		{
			SQLiteDatabase db = this.getWritableDatabase();
			// Creating ledgers if it is absent keeps the delete from ledgers below from failing
			// with a missing-table error.
			db.execSQL("CREATE TABLE IF NOT EXISTS ledgers(led_id INTEGER PRIMARY KEY AUTOINCREMENT,a_id TEXT,voucher TEXT,dateoft DATE,title TEXT,dramount text,cramount TEXT,led_amount text,led_balance TEXT)");
			db.execSQL("delete from stuentrec");
			// Removing the table's sqlite_sequence entry restarts AUTOINCREMENT, so the next
			// inserted row gets id 1 again.
			db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='stuentrec'");
			db.execSQL("delete from trans");
			db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='trans'");
			db.execSQL("delete from ledgers");
			db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE name='ledgers'");
		}
		// Gets the Profile of the Student
		public String get_profile(String account_id,String sel){
			String[] a;
			 // sel must be dd-mm-yyyy; fewer than three parts throws when indexed below, and
			 // nothing catches it.
			 a=sel.split("-");
			
			
			
			String selectQuery;
			Cursor cursor;
			// With sum() and no GROUP BY, SQLite returns exactly one row even when nothing
			// matches, so the result then reads "null solverfun2 null solverfun2 null" instead of
			// the " " default.
			selectQuery = "select account_name,mobile,sum(amount) as sm from stuentrec join trans on account_id=acc_id where "+" account_id=? and duedate<=?" ;
			String profile= " ";
			
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(account_id), a[2]+"-"+a[1]+"-"+a[0]});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					
					// The three values come out in the order name, due total, mobile.
					profile=cursor.getString(cursor.getColumnIndex("account_name"))+" solverfun2 "+cursor.getString(cursor.getColumnIndex("sm"))+" solverfun2 "+cursor.getString(cursor.getColumnIndex("mobile"));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			return profile;
		}
		// Gets the total Cash Due of the all students
		public String get_due_cash(String dt){
			
			String selectQuery;
			Cursor cursor;
			// dt is bound without reversal, so it must already be yyyy-mm-dd for the comparison to
			// be chronological; when no rows match, sum() gives NULL and the method returns null
			// rather than "".
			selectQuery = "select sum(amount) as sm from trans where  duedate <=?";
			String dueCash="";
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dt)});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					
					dueCash=cursor.getString(cursor.getColumnIndex("sm"));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			return dueCash;
		}
		// Gets the transactions of an account due up to the given date (dd-mm-yyyy)
		public List<Trans_DOMAIN> get_record_by_id(String id,String dt){
			
			String[] a;
			 a=dt.split("-");
			 
			
			List<Trans_DOMAIN> rlst=new ArrayList<Trans_DOMAIN>();
			Cursor cursor;
			String selectQuery;
			selectQuery = "select * from trans  where "+" acc_id=? and duedate<=?" ;
			SQLiteDatabase db = this.getReadableDatabase();
			
			// For example dt "15-08-2023" is bound as "2023-08-15" and selects rows due on or
			// before that day.
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id), a[2]+"-"+a[1]+"-"+a[0]});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// tid is read as text to fit the string transid field.
					rlst.add(new Trans_DOMAIN((cursor.getString(cursor.getColumnIndex("tid"))),(cursor.getString(cursor.getColumnIndex("acc_id"))),
							(cursor.getString(cursor.getColumnIndex("duedate") )),(cursor.getString(cursor.getColumnIndex("instno"))),
							(cursor.getString(cursor.getColumnIndex("amount")))));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			return rlst;
			
		}
		// Inserting Trans Domain Object
		public void insert_trans(Trans_DOMAIN t){
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv=new ContentValues();
			cv.put("acc_id", t.getAcc_id());
			cv.put("instno", t.getInstno());
			// A null or blank due date leaves duedate NULL, and such rows never match the duedate<=?
			// filters.
			if(t.getDueDate()!=null && !t.getDueDate().equals(" ")&& !t.getDueDate().equals(""))
			{
				String[] s;
				s=t.getDueDate().split("-");
				// A due date with fewer than three parts throws here, and unlike insertReceipt
				// nothing catches it, so the row is not inserted.
				String duedate=s[2]+"-"+s[1]+"-"+s[0];
				cv.put("duedate",duedate);
			}
			
			cv.put("amount", t.getAmt());
			db.insert("trans", null,cv);
		}
		
		// Gets the students with dues up to the given date, with the count and sum of their instalments
				public List<Student> get_records_due(String date,String name)
				{
					List<Student> rlst=new ArrayList<Student>();
					Cursor cursor;
					String selectQuery = null;		
					
						 // The inner join with GROUP BY account_id gives one row per account that
						 // has at least one instalment due by the date; accounts with none are
						 // left out. COUNT(instno) counts only non-NULL instno values, and "id"
						 // resolves to stuentrec.id because trans names its key tid.
						 selectQuery = "select COUNT(instno) as dm,sum(amount)as sm,* from stuentrec join trans on stuentrec.account_id=trans.acc_id  where stuentrec.account_name LIKE ? and trans.duedate <= ? GROUP BY account_id ORDER BY account_name ASC";
						SQLiteDatabase db = this.getReadableDatabase();
					
					// date is bound as given, so like get_due_cash it must already be yyyy-mm-dd.
					cursor = db.rawQuery(selectQuery, new String[]{"%"+name+"%", String.valueOf(date)});
					if (cursor != null && cursor.moveToFirst()) {
						do {
							// The summed amount goes into the balance slot and the instalment
							// count into the dob slot of Student.
							rlst.add(new Student((cursor.getInt(cursor.getColumnIndex("id"))),(cursor.getString(cursor.getColumnIndex("sm"))),
									(cursor.getString(cursor.getColumnIndex("account_name"))),(cursor.getString(cursor.getColumnIndex("dm"))),
									(cursor.getString(cursor.getColumnIndex("account_id"))),(cursor.getString(cursor.getColumnIndex("city"))),(cursor.getString(cursor.getColumnIndex("mobile")))));
							
						} while (cursor.moveToNext());
					}
					cursor.close();
					return rlst;
					
				}
		
		// Gets the students whose date of birth ends with the given text
		
		public List<Student> get_birthday(String date ){
			
			List<Student> rlst=new ArrayList<Student>();
			Cursor cursor;
			String selectQuery;
			selectQuery = "select * from stuentrec  where dob LIKE ?";
			
			SQLiteDatabase db = this.getReadableDatabase();
			
			// The pattern only anchors the end of dob, so with dob stored as yyyy-mm-dd, passing
			// "-03-05" matches the 5 March birthdays of every year.
			cursor = db.rawQuery(selectQuery, new String[]{"%"+date});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					rlst.add(new Student((cursor.getInt(cursor.getColumnIndex("id"))),(""),
							(cursor.getString(cursor.getColumnIndex("account_name"))),(cursor.getString(cursor.getColumnIndex("dob"))),
							(cursor.getString(cursor.getColumnIndex("account_id"))),(cursor.getString(cursor.getColumnIndex("city"))),(cursor.getString(cursor.getColumnIndex("mobile")))));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			return rlst;
		}
		
		public void insert_ledger(Ledger_Domain ld){
			String[] s;
			// dot must be dd-mm-yyyy; a null or short value throws here before the database is
			// opened, so nothing is written.
			s=ld.getDot().split("-");
			String dateoft=s[2]+"-"+s[1]+"-"+s[0];
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv=new ContentValues();
			cv.put("a_id", ld.getA_id());
			cv.put("voucher", ld.getVid());
			cv.put("dateoft", dateoft);
			cv.put("title", ld.getEntrytitle());
			cv.put("dramount", ld.getDramt());
			cv.put("cramount", ld.getCramt());
			cv.put("led_amount", ld.getAmount());
			cv.put("led_balance", ld.getBal());
			db.insert("ledgers", null,cv);
		}

		// Gets the ledger entries of an account between two dates (dd-mm-yyyy)
		public List<Ledger_Domain> get_ledger_by_id(String id,String dt,String dt1){
			List<Ledger_Domain> rlst=new ArrayList<Ledger_Domain>();
			String[] a;
			String selectQuery;
			 a=dt.split("-");
			 String[] b;
			 b=dt1.split("-");
			
			// Both bounds are inclusive, and ordering by led_id returns entries in insertion
			// order, not date order.
			selectQuery = "select * from ledgers  where "+" a_id=? and dateoft>=? and dateoft<=?"+" ORDER BY led_id ASC"  ;
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor;
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id), a[2]+"-"+a[1]+"-"+a[0], b[2]+"-"+b[1]+"-"+b[0]});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// voucher and led_amount are not read and are passed as empty strings.
					rlst.add(new Ledger_Domain((cursor.getInt(cursor.getColumnIndex("led_id"))),(cursor.getString(cursor.getColumnIndex("a_id"))),
							(""),(cursor.getString(cursor.getColumnIndex("dateoft"))),
							(cursor.getString(cursor.getColumnIndex("title"))),(cursor.getString(cursor.getColumnIndex("dramount"))),
							(cursor.getString(cursor.getColumnIndex("cramount"))),(""),
							(cursor.getString(cursor.getColumnIndex("led_balance")))));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			return rlst;
			
		}
		// Gets the total balance of all students
		public String get_total_balance(){
			
			String selectQuery;
			Cursor cursor;
			// Each balance text is converted by sum(); an empty table gives NULL, so the method
			// returns null.
			selectQuery = "select sum(balance) as sm from stuentrec";
			
			String totalBalance="";
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					
					totalBalance=cursor.getString(cursor.getColumnIndex("sm"));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			System.out.println("....................."+totalBalance);
			return totalBalance;
		}
		// Gets the debit and credit sums of an account between two dates
		public BASEBO get_ledger_balance(String id,String sd,String ed){
			Ledger_Balance_Domain lbd=null;
			// Like get_ledger_by_id, sd and ed are dd-mm-yyyy and are bound as the stored yyyy-mm-dd.
			String[] a=sd.split("-");
			String[] b=ed.split("-");
			// With no GROUP BY this always yields one row, so lbd is built even when no entries
			// fall in the range; dr and cr are then NULL and a_id comes from no row.
			String selectQuery = "select sum(dramount) as dr,sum(cramount) as cr,a_id from ledgers  where "+" a_id=? and dateoft>=? and dateoft<=?";
			System.out.println(selectQuery);
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor;
			cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id), a[2]+"-"+a[1]+"-"+a[0], b[2]+"-"+b[1]+"-"+b[0]});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					
					// a_id is a TEXT column read with getInt; the fourth argument is always an
					// empty string.
					lbd=new Ledger_Balance_Domain(cursor.getInt(cursor.getColumnIndex("a_id")), cursor.getString(cursor.getColumnIndex("dr")), cursor.getString(cursor.getColumnIndex("cr")),"");
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			return lbd;
		}
		
		public List<Student> get_ledger(String name)
		{
			List<Student> rlst=new ArrayList<Student>();
			Cursor cursor;
			String selectQuery = null;		
			
				// Runs the same name search as get_records and maps each row the same way, with
				// dob left empty.
				selectQuery = "select * from stuentrec where account_name LIKE ? ORDER BY account_name ASC";
			SQLiteDatabase db = this.getReadableDatabase();
			
			cursor = db.rawQuery(selectQuery, new String[]{"%"+name+"%"});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					rlst.add(new Student((cursor.getInt(cursor.getColumnIndex("id"))),(cursor.getString(cursor.getColumnIndex("balance"))),
							(cursor.getString(cursor.getColumnIndex("account_name"))),(""),
							(cursor.getString(cursor.getColumnIndex("account_id"))) ,(cursor.getString(cursor.getColumnIndex("city"))),(cursor.getString(cursor.getColumnIndex("mobile")))));
					
				} while (cursor.moveToNext());
			}
			cursor.close();
			return rlst;
			
		}
		
		public String checkcode()
		{
			String selectQuery;
			Cursor cursor;
			selectQuery = "select * from mobilesetup" ;
			String acode="";
			SQLiteDatabase db = this.getReadableDatabase();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					
					// Each row overwrites acode, so with several rows the last one the cursor
					// returns wins; an empty table returns "".
					acode=cursor.getString(cursor.getColumnIndex("ac_CODE"));
					
				} while (cursor.moveToNext());
				
			}
			return acode;
		}
		
		public void update_mobilecode(String s)
		{
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues cv=new ContentValues();			
			cv.put("ac_CODE", s);
			cv.put("ac_STATUS", "Done");
			// Each call inserts a new row rather than replacing the old one, so repeated calls add
			// more rows for checkcode to scan.
			db.insert("mobilesetup", null,cv);
			
		}
		
		public void deletedata()
		{
			SQLiteDatabase db=this.getWritableDatabase();
			// Unlike clearTable this also empties mobilesetup but keeps the sqlite_sequence
			// entries, so new ids continue from the old highest; settings are left untouched.
			db.execSQL("delete from stuentrec");
			db.execSQL("delete from trans");
			db.execSQL("delete from ledgers");
			db.execSQL("delete from mobilesetup");
		}
		
		public void delete_entries()
		{
			SQLiteDatabase db=this.getWritableDatabase();
			// Empties the same three tables as clearTable, without resetting ids and without first
			// creating ledgers if it is missing.
			db.execSQL("delete from stuentrec");
			db.execSQL("delete from trans");
			db.execSQL("delete from ledgers");
		}
}
