/*
 * Holds one instalment row of the trans table as five strings. insert_trans expects the due date
 * as dd-mm-yyyy and ignores transid, while get_record_by_id fills transid from tid and returns the
 * due date in stored yyyy-mm-dd form.
 */
package com.zallaria.Domain;

public class Trans_DOMAIN {
	private String transid;
	private String acc_id;
	private String DueDate;
	private String instno;
	private String amt;
	
	public Trans_DOMAIN(){
		
	}
	public Trans_DOMAIN(String transid, String acc_id, String dueDate,
			String instno, String amt) {
		super();
		this.transid = transid;
		this.acc_id = acc_id;
		DueDate = dueDate;
		this.instno = instno;
		this.amt = amt;
	}
	public String getTransid() {
		return transid;
	}
	public void setTransid(String transid) {
		this.transid = transid;
	}
	public String getAcc_id() {
		return acc_id;
	}
	public void setAcc_id(String acc_id) {
		this.acc_id = acc_id;
	}
	public String getDueDate() {
		return DueDate;
	}
	public void setDueDate(String dueDate) {
		DueDate = dueDate;
	}
	public String getInstno() {
		return instno;
	}
	public void setInstno(String instno) {
		this.instno = instno;
	}
	public String getAmt() {
		return amt;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	
}
