/*
 * Holds app-wide string constants: storage keys, the station feed and ringtone addresses, and
 * two-letter country codes.
 */
package com.alrelin.fragmentiiklasebachatamusic;

public class Staticke {

	/**
	 * Every field is public, static and not final, so any class can reassign these values at run
	 * time.
	 */
	static public String KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE = "KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE";
	static public String KLJUC_INTERNA_MEMORIJA_LINK_ZA_AFFILIATE = "KLJUC_INTERNA_MEMORIJA_LINK_ZA_AFFILIATE";
	
	static public String ZEMLJA_NIJE_PRONADJENA = "ZEMLJA_NIJE_PRONADJENA";
	
	/**
	 * Address of the station feed; public and not final, so it can point at another server.
	 */
	static public String LINK_ZA_STANICE = "http://station-feed.example/feeds/posts/default?max-results=200";
	
	static public String LINK_ZA_MORE_RINGTONES_1 = "http://app.toneshub.com/?cid=YOUR_AFFILIATE_ID";
	static public String LINK_ZA_MORE_RINGTONES_2 = "http://app.toneshub.com/?cid=YOUR_AFFILIATE_ID";
	
	/**
	 * Two-letter ISO 3166-1 country codes in upper case, so a comparison with a lower-case code
	 * needs case folding.
	 */
	static public String ZEMLJA_United_States = "US";
	static public String ZEMLJA_Germany= "DE";
	static public String ZEMLJA_UK= "GB";
	static public String ZEMLJA_Canada="CA";
	static public String ZEMLJA_Vietnam = "VN";
	static public String ZEMLJA_Mexico = "MX";
	static public String ZEMLJA_Thailand = "TH";
	static public String ZEMLJA_Poland = "PL";
	
}
