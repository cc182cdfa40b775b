/*
 * Empty base type that DbAdapter.get_ledger_balance returns its Ledger_Balance_Domain through.
 */
package com.zallaria.common;

public class BASEBO {

	/**
	 * Default constructor
	 */
	public BASEBO() {
	
	}

}
