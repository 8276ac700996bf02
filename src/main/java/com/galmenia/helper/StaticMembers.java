/*
 * Public static strings for an error tag, a log tag, a country-code key and a service address.
 */
package com.galmenia.helper;

public class StaticMembers {
	
	public static String ERROR="ERROR";
	public static String LOGTAG="LOGTAG";
	public static String TAG_COUNTRY_CODE="countryCode";
	public static String LINK_NA_SERVIS="http://ip-api.com/json";
}
