/*
 * Value holder whose constructor copies all four arguments into package-private fields. Only dr
 * and cr have getters, and each returns the stored text as given, null included.
 */
package com.zallaria.Domain;

import com.zallaria.common.BASEBO;

/**
 * Debit and credit sums of one account's ledger entries, as returned by get_ledger_balance. The
 * sums are text, like the columns they are taken from, and null when no entry matches.
 */
public class Ledger_Balance_Domain extends BASEBO {
	int a_id;
	String dr;
	String cr;
	String bal;
	public Ledger_Balance_Domain(int a_id, String dr, String cr, String bal) {
		super();
		this.a_id = a_id;
		this.dr = dr;
		this.cr = cr;
		this.bal = bal;
	}
	public String getDr() {
		return dr;
	}
	public String getCr() {
		return cr;
	}
}
