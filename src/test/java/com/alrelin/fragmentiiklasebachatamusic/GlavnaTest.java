/*
 * Drives the station list screen Glavna against three seeded stations. Rows are read through the
 * list adapter, rows and the footer button are tapped with a live player service, and the country
 * lookup is pointed at a local station server to check the saved code and the ad order. Static
 * player and screen state is cleared before each test, so the SvcNotif flags read in a test come
 * only from that test's taps.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.cekaj;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pokreni;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmenia.helper.StaticMembers;
import com.rallavo.rbmusicradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stationserver.StationServer;

/** The station list, playing from it, the country lookup, the footer. */
@RunWith(RobolectricTestRunner.class)
public class GlavnaTest {

	@Before
	public void pripremi() {
		// The cleanup also points the country lookup at a local address, so a test that sets no
		// link of its own never calls out.
		Domacin.ocisti();
		Domacin.stanice(3);
	}

	/**
	 * Asks the adapter for a new row view with no view to reuse, so each call reflects the
	 * adapter's data at that moment.
	 */
	private static View red(ListView lista, int pozicija) {
		return lista.getAdapter().getView(pozicija, null, lista);
	}

	private static String tekst(View red, int id) {
		return ((TextView) red.findViewById(id)).getText().toString();
	}

	@Test
	public void listsAllStationsAndTheFavoritesTabOnlyFavorites() throws Exception {
		new DatabaseRadioStanica(app()).setFavorite(2, true);
		Glavna glavna = Robolectric.buildActivity(Glavna.class).setup().get();
		ListView lista = (ListView) glavna.findViewById(R.id.staniceLV);
		assertEquals(3, lista.getAdapter().getCount());
		View red = red(lista, 1);
		assertEquals("Station 2", tekst(red, R.id.ime_stanice));
		assertEquals("tags 2", tekst(red, R.id.tagovi));
		assertEquals(R.drawable.stanica, shadowOf(((ImageView) red.findViewById(R.id.ikonicaStanice)).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, red.findViewById(R.id.imgFavFlag).getVisibility());
		assertEquals(View.GONE, red(lista, 0).findViewById(R.id.imgFavFlag).getVisibility());

		// The favourites tab re-filters the adapter of the same ListView, leaving only Station 2.
		glavna.findViewById(R.id.favorites_rl).performClick();
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("Station 2", tekst(red(lista, 0), R.id.ime_stanice));
		assertEquals(View.GONE, glavna.findViewById(R.id.nema_favorita).getVisibility());

		new DatabaseRadioStanica(app()).setFavorite(2, false);
		Robolectric.buildActivity(Glavna.class).setup().get();
		// The cleared flag is checked on a newly built screen, whose empty favourites tab shows
		// the no-favourites notice.
		Glavna druga = Robolectric.buildActivity(Glavna.class).setup().get();
		druga.findViewById(R.id.favorites_rl).performClick();
		assertEquals(0, ((ListView) druga.findViewById(R.id.staniceLV)).getAdapter().getCount());
		assertEquals(View.VISIBLE, druga.findViewById(R.id.nema_favorita).getVisibility());
		// Empties cbFile and reads it back through the screen's own read on a helper thread; it
		// must return an empty string within five seconds.
		assertEquals("", Domacin.citajPrazan(druga::read, "cbFile"));
	}

	@Test
	public void tappingAStationPlaysItOpensThePlayerAndAnimates() {
		Domacin.servis();
		Glavna glavna = Robolectric.buildActivity(Glavna.class).setup().get();
		ListView lista = (ListView) glavna.findViewById(R.id.staniceLV);
		// Position 2 is the third row, Station 3, whose stored id is 3, which is the value
		// prethodnopustena holds afterwards.
		lista.performItemClick(red(lista, 2), 2, 2);
		// Seeded streams connect after 50 ms, so idling 100 ms lets the play broadcasts run and
		// the stream start before the flags are read.
		Domacin.odmori();

		assertTrue(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		assertEquals(3, SvcNotif.prethodnopustena);
		assertEquals("Station 3", SvcNotif.vrednostZaPrikaz);
		FragmentChangeActivity fca = pokreni(FragmentChangeActivity.class);
		assertEquals("Station 3", ((TextView) fca.findViewById(R.id.ime_stanice)).getText().toString());
		assertNotNull(((KlasaAplikacije) app()).animacija);
		// The playing station's row is built again so the adapter can attach its animation, which
		// the next assertion reads from the application.
		red(lista, 2);
		assertNotNull("the playing row animates", ((KlasaAplikacije) app()).animacijaelementaliste);
		boolean zabelezeno = false;
		// Ors over every entry under the analytics tag, so the check passes if any one message
		// matches exactly.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			zabelezeno |= item.msg.equals("onEvent Pokrenut {stanica=Station 3}");
		}
		assertTrue(zabelezeno);
	}

	@Test
	public void footerButtonWithNothingPlayingPlaysStationOneAndOpensThePlayer() {
		Domacin.servis();
		Glavna glavna = Robolectric.buildActivity(Glavna.class).setup().get();
		// With nothing playing, prethodnopustena is still -1 from the cleanup, and the footer
		// button falls back to station 1.
		glavna.findViewById(R.id.nowPlayingBtn1).performClick();
		Domacin.odmori();
		assertEquals(1, SvcNotif.prethodnopustena);
		assertTrue(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		pokreni(FragmentChangeActivity.class);
	}

	@Test
	public void countryLookupSavesTheCodeAndSetsTheAdOrder() throws Exception {
		StationServer server = StationServer.start(0);
		try {
			StaticMembers.LINK_NA_SERVIS = server.baseUrl() + "/json";
			Glavna glavna = Robolectric.buildActivity(Glavna.class).setup().get();
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app());
			// Idles until the lookup has saved a code, for at most ten seconds; the local server
			// is expected to answer GB.
			cekaj(() -> sp.contains(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE));
			assertEquals("GB", sp.getString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, null));
			assertEquals(1, glavna.postavkaReklama);

			// a saved code is used without asking again
			sp.edit().putString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, "US").commit();
			Glavna druga = Robolectric.buildActivity(Glavna.class).setup().get();
			// The order comes from the saved code during setup, before any network answer could
			// arrive.
			assertEquals(2, druga.postavkaReklama);
			// Waiting and idling give a late lookup answer time to overwrite the code, so an
			// unchanged US shows nothing was stored over it.
			Thread.sleep(300);
			Domacin.odmori();
			assertEquals("US", sp.getString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, null));
		} finally {
			server.stop();
		}
	}

	@Test
	public void aFailedOrEmptyCountryLookupLeavesOrderTwoAndSavesNothing() throws Exception {
		StationServer server = StationServer.start(0);
		try {
			// Both links are expected to end in a lookup error; the log is cleared on each pass so
			// the wait below sees only that pass's entry.
			for (String link : new String[] {server.baseUrl() + "/json/203.0.113.5", server.baseUrl() + "/nothing"}) {
				ShadowLog.clear();
				StaticMembers.LINK_NA_SERVIS = link;
				Glavna glavna = Robolectric.buildActivity(Glavna.class).setup().get();
				cekaj(() -> !ShadowLog.getLogsForTag(StaticMembers.LOGTAG).isEmpty());
				assertEquals(Log.ERROR, ShadowLog.getLogsForTag(StaticMembers.LOGTAG).get(0).type);
				assertEquals(2, glavna.postavkaReklama);
				// Nothing is saved after a failure, so the null default comes back.
				assertNull(PreferenceManager.getDefaultSharedPreferences(app()).getString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, null));
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void onlyTheUkCodeGivesAdOrderOne() {
		Glavna glavna = Robolectric.buildActivity(Glavna.class).setup().get();
		// The comparison is case-sensitive: lower-case gb and the not-found marker both give order
		// 2.
		assertEquals(1, glavna.OdrediPostavkuReklama("GB"));
		assertEquals(2, glavna.OdrediPostavkuReklama("gb"));
		assertEquals(2, glavna.OdrediPostavkuReklama(Staticke.ZEMLJA_NIJE_PRONADJENA));
	}
}
