/*
 * Declares user_Domain as an empty public class with no members.
 */
package com.zallaria.focus;

public class user_Domain{
}
