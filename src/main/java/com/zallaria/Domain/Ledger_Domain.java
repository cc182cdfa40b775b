/*
 * Holds one ledger row as an int id plus eight text fields, mirroring the columns of the ledgers
 * table that DbAdapter.insert_ledger writes and get_ledger_by_id reads back. Amounts and dates are
 * kept as strings, and the class does no parsing or checking of its own.
 */
package com.zallaria.Domain;

public class Ledger_Domain {
	int ledger_id;
	String a_id;
	String vid;
	/**
	 * Given to insert_ledger as dd-mm-yyyy, which is reversed to yyyy-mm-dd before storage;
	 * objects built by get_ledger_by_id therefore hold the yyyy-mm-dd form.
	 */
	String dot;
	String entrytitle;
	/**
	 * Debit and credit stay text here; get_ledger_balance totals them with SQL sum() over the
	 * dramount and cramount columns.
	 */
	String dramt;
	String cramt;
	String amount;
	String bal;
	public Ledger_Domain(){
		
	}
	public Ledger_Domain(int ledger_id, String a_id, String vid, String dot,
			String entrytitle, String dramt, String cramt, String amount,
			String bal) {
		super();
		this.ledger_id = ledger_id;
		this.a_id = a_id;
		this.vid = vid;
		this.dot = dot;
		this.entrytitle = entrytitle;
		this.dramt = dramt;
		this.cramt = cramt;
		this.amount = amount;
		this.bal = bal;
	}
	public int getLedger_id() {
		return ledger_id;
	}
	public void setLedger_id(int ledger_id) {
		this.ledger_id = ledger_id;
	}
	public String getA_id() {
		return a_id;
	}
	public void setA_id(String a_id) {
		this.a_id = a_id;
	}
	public String getVid() {
		return vid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public String getDot() {
		return dot;
	}
	public void setDot(String dot) {
		this.dot = dot;
	}
	public String getEntrytitle() {
		return entrytitle;
	}
	public void setEntrytitle(String entrytitle) {
		this.entrytitle = entrytitle;
	}
	public String getDramt() {
		return dramt;
	}
	public void setDramt(String dramt) {
		this.dramt = dramt;
	}
	public String getCramt() {
		return cramt;
	}
	public void setCramt(String cramt) {
		this.cramt = cramt;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getBal() {
		return bal;
	}
	public void setBal(String bal) {
		this.bal = bal;
	}
	
	
}
