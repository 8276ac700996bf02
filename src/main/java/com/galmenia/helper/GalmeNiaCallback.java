/*
 * Answers from the country lookup: a country code, or failure.
 */
package com.galmenia.helper;

public interface GalmeNiaCallback {

	void PronasaoZemlju(String countryCode);

	void GreskaUPronalazenjuZemlje();
}
