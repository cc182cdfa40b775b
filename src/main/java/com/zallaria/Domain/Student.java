/*
 * Carries one account row of the stuentrec table between DbAdapter and its callers, with every
 * field except the integer row id held as text. Some DbAdapter queries reuse fields for other
 * values: get_records_due puts the summed due amount in balance and the instalment count in dob.
 */
package com.zallaria.Domain;

public class Student {
private String accountId;
private String accountName;
private String balance;
int acid;
private String dob;
String city;
private String mobile;

public Student (){

}
/**
 * The argument order (id, balance, name, dob, account id, city, mobile) differs from the field
 * order, and each DbAdapter query passes its values in this order.
 */
public Student(int acid, String balance, String accountName,String dob,
		String accountId,String city,String mobile) {
	super();
	this.acid = acid;
	this.balance = balance;
	this.accountName = accountName;
	this.dob=dob;
	this.accountId = accountId;
	this.city=city;
	this.mobile=mobile;
}
public String getAccountId() {
	return accountId;
}
public String getAccountName() {
	return accountName;
}
public String getBalance() {
	return balance;
}
public void setAccountId(String accountId) {
	this.accountId = accountId;
}
public void setAccountName(String accountName) {
	this.accountName = accountName;
}
public void setBalance(String balance) {
	this.balance = balance;
}
public int getAcid() {
	return acid;
}
public void setAcid(int acid) {
	this.acid = acid;
}

public String getDob() {
	return dob;
}
public void setDob(String dob) {
	this.dob = dob;
}
public String getCity() {
	return city;
}
public void setCity(String city) {
	this.city = city;
}

public String getMobile() {
	return mobile;
}
public void setMobile(String mobile) {
	this.mobile = mobile;
}

}
