/*
 * Seeds one station, writes four raw values straight into its favourite and alarm columns, and
 * after each write checks what isFavorite and daLiJeAlarmPostavljen report; an id with no row
 * reads as unset, with alarm version 0.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored flags that the favourites, the alarm menu and the bad-stream row rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRadioStanicaTest {

	@Test
	public void favouriteAndAlarmFlagsCountOnlyTheTextOneAsSet() {
		Domacin.stanice(1);
		DatabaseRadioStanica baza = new DatabaseRadioStanica(app());
		// Only the text "1" counts as set; "0", the word "true" and a null column all read as
		// unset, so the two arrays must keep the same order.
		String[] vrednosti = {"1", "0", "true", null};
		boolean[] postavljeno = {true, false, false, false};
		for (int i = 0; i < vrednosti.length; i++) {
			ContentValues v = new ContentValues();
			v.put("favorite", vrednosti[i]);
			v.put("alarm_postavljen", vrednosti[i]);
			baza.vratiPokazivacNaBazu().update("tabela_stanice", v, "id = ?", new String[] {"1"});
			assertEquals(vrednosti[i], postavljeno[i], baza.isFavorite(1));
			assertEquals(vrednosti[i], postavljeno[i], baza.daLiJeAlarmPostavljen(1));
		}
		assertEquals(false, baza.isFavorite(99));
		assertEquals(false, baza.daLiJeAlarmPostavljen(99));
		assertEquals(0, baza.vratiTrenutnuVerzijuAlarma(99));
	}
}
