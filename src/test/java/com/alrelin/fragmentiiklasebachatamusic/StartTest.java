/*
 * Runs the first start against a local station server: Splash opens InicijalizujBazuAktivnost,
 * which downloads the station feed, rebuilds the database when the feed is newer than the stored
 * date, saves images, schedules the daily update alarm and opens Glavna. State between starts
 * lives in small private files such as update and updateCelogPosta, which the tests read and write
 * directly, and in the alarm held by Robolectric's alarm manager.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.cekaj;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.citaj;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pisi;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pokreni;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavo.rbmusicradio.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stationserver.StationServer;

/** The start, the feed download and database rebuild, the daily update flag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/**
	 * One server serves the whole class; it starts before the first test and stops after the last.
	 */
	static StationServer server;

	@BeforeClass
	public static void pokreniServer() throws Exception {
		server = StationServer.start(0);
	}

	@AfterClass
	public static void zaustaviServer() {
		server.stop();
	}

	@Before
	public void naMrezi() {
		// Each test marks the networks online and resets the feed link, because some tests move
		// the link to a file or to a failing path.
		Domacin.mreza(true);
		Staticke.LINK_ZA_STANICE = server.baseUrl() + "/feeds/posts/default?max-results=200";
	}

	/** Builds the database screen as Splash starts it and waits until it has finished. */
	private InicijalizujBazuAktivnost preuzmi() throws Exception {
		// Splash starts this screen the same way; the screen finishing marks the end of the
		// download and rebuild.
		InicijalizujBazuAktivnost init = Robolectric.buildActivity(InicijalizujBazuAktivnost.class).setup().get();
		cekaj(() -> init.isFinishing());
		return init;
	}

	@Test
	public void splashOpensTheDatabaseScreenWhichDownloadsAndOpensTheList() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Splash writes "0" to cbFile and sleepOn while it is being built.
		assertEquals("0", citaj("cbFile"));
		assertEquals("0", citaj("sleepOn"));
		// Reading an empty timerIntentId through the splash screen's read must give an empty
		// string without hanging.
		assertEquals("", Domacin.citajPrazan(splash::read, "timerIntentId"));
		cekaj(() -> splash.isFinishing());

		InicijalizujBazuAktivnost init = pokreni(InicijalizujBazuAktivnost.class);
		cekaj(() -> init.isFinishing());
		Glavna glavna = pokreni(Glavna.class);
		ListView lista = (ListView) glavna.findViewById(R.id.staniceLV);
		assertEquals(3, lista.getAdapter().getCount());
		ArrayList<String> imena = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			imena.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.ime_stanice)).getText().toString());
		}
		assertTrue("a name with an entity is listed whole: " + imena, imena.contains("Merengue & Salsa Mix"));

		// Station images are saved in a folder named after the app on external storage.
		File slike = new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name));
		assertTrue(new File(slike, "bachata-hits.png").exists());
		// The feed's own updated date is stored as the rebuild mark, and the update flag is
		// cleared to 0.
		assertEquals("2026-11-05T18:30:00.000Z", citaj("updateCelogPosta"));
		assertEquals("0", citaj("update"));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		// Integer division floors, so any trigger from 23 to 24 hours ahead gives 23; 23.9 hours,
		// for example, gives 23.
		long zaSata = (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 3600000;
		assertEquals(23, zaSata);
		// The alarm's pending intent targets UpdateReceiver.
		assertEquals(UpdateReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void theDailyUpdateMakesTheNextStartCheckAgainAndAFeedNotNewerGoesStraightToTheList() throws Exception {
		preuzmi();
		pokreni(Glavna.class);
		DatabaseRadioStanica baza = new DatabaseRadioStanica(app());
		baza.setFavorite(1, true);

		// Fires the daily alarm by hand; the single idle below lets its receiver run.
		shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		cekaj(() -> true);
		// The receiver sets the update flag to 1, which makes the next start check the feed again.
		assertEquals("1", citaj("update"));

		preuzmi();
		pokreni(Glavna.class);
		assertEquals("0", citaj("update"));
		// The feed is not newer than the stored date, so the base is kept, the favourite survives,
		// and the flag goes back to 0.
		assertTrue("the base was not rebuilt", baza.isFavorite(1));
	}

	@Test
	public void aNewerFeedRebuildsTheBaseCarryingFavouritesAndBadVotesByStream() throws Exception {
		preuzmi();
		DatabaseRadioStanica baza = new DatabaseRadioStanica(app());
		// Stations are matched across a rebuild by stream, so the marks go on the one whose stream
		// ends in romantica.mp3.
		for (DatabaseElementStanica st : baza.vratiSveStanice()) {
			if (st.getStream().endsWith("romantica.mp3")) {
				baza.setFavorite(st.getID(), true);
				baza.setBadStream(st.getID(), "1");
			}
		}
		// An older stored date together with the flag forces the next start to rebuild.
		pisi("2026-01-01T00:00:00.000Z", "updateCelogPosta");
		pisi("1", "update");

		preuzmi();
		ArrayList<DatabaseElementStanica> stanice = baza.vratiSveStanice();
		assertEquals(3, stanice.size());
		for (DatabaseElementStanica st : stanice) {
			boolean romantica = st.getStream().endsWith("romantica.mp3");
			assertEquals(romantica ? "1" : "0", st.getFavorite());
			assertEquals(romantica ? "1" : "0", st.los_stream);
			assertFalse("inactive stations are left out", st.getIme().equals("Old Bachata"));
		}
	}

	/** Points the app at a two-entry feed in a file; the second entry has no stream and an empty image link. */
	private void feedUFajlu(String datum) throws Exception {
		String feed = "<feed xmlns=\"http://www.w3.org/2005/Atom\"><updated>" + datum + "</updated>"
				+ "<entry><updated>" + datum + "</updated><title>Bachata Hits</title>"
				+ "<content>" + server.baseUrl() + "/images/station-bachata-hits.png</content>"
				+ "<category term=\"st_stream_url_http://streams.radio.example/bachata-hits.mp3\"/>"
				+ "<category term=\"st_website_http://bachatahits.radio.example\"/><category term=\"st_radi_1\"/></entry>"
				+ "<entry><updated>" + datum + "</updated><title>Sin Imagen</title><content></content>"
				+ "<category term=\"st_website_http://sinimagen.radio.example\"/><category term=\"st_radi_1\"/></entry></feed>";
		pisi(feed, "feed.xml");
		// A file URI lets the download read the feed without the server.
		Staticke.LINK_ZA_STANICE = app().getFileStreamPath("feed.xml").toURI().toString();
	}

	@Test
	public void anEmptyStoredDateAndAnEntryWithoutStreamOrImageLinkStillRebuildTheBase() throws Exception {
		// An empty stored date still counts as older than any feed date.
		pisi("", "updateCelogPosta");
		feedUFajlu("2026-12-01T00:00:00.000Z");
		preuzmi();
		ListView lista = (ListView) pokreni(Glavna.class).findViewById(R.id.staniceLV);
		assertEquals(2, lista.getAdapter().getCount());
		// Row 1 is the entry with no image link, and it falls back to the built-in station
		// drawable.
		ImageView ikonica = (ImageView) lista.getAdapter().getView(1, null, lista).findViewById(R.id.ikonicaStanice);
		assertEquals(R.drawable.stanica, shadowOf(ikonica.getDrawable()).getCreatedFromResId());
		assertEquals("2026-12-01T00:00:00.000Z", citaj("updateCelogPosta"));

		DatabaseRadioStanica baza = new DatabaseRadioStanica(app());
		baza.setFavorite(1, true);
		feedUFajlu("2026-12-02T00:00:00.000Z");
		// A newer date with the flag set rebuilds again; both entries stay, and station 1's
		// favourite is carried over.
		pisi("1", "update");
		preuzmi();
		pokreni(Glavna.class);
		assertEquals("2026-12-02T00:00:00.000Z", citaj("updateCelogPosta"));
		assertEquals(2, baza.vratiSveStanice().size());
		assertTrue(baza.isFavorite(1));
	}

	@Test
	public void aFailedDownloadWithAnEmptyBaseSaysSoAndCloses() throws Exception {
		// A link the download is expected to fail on, while the base is still empty.
		Staticke.LINK_ZA_STANICE = server.baseUrl() + "/missing";
		preuzmi();
		assertEquals(app().getString(R.string.problem_sa_downloadom), ShadowToast.getTextOfLatestToast());
		// No list screen opens, and the flag stays 1 so the next start tries again.
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertEquals("1", citaj("update"));
	}

	@Test
	public void offlineWithAnEmptyBaseShowsTheNoInternetDialog() throws Exception {
		// Offline with no stored stations, the screen shows the no-internet dialog and opens
		// nothing else.
		Domacin.mreza(false);
		Robolectric.buildActivity(InicijalizujBazuAktivnost.class).setup();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(app().getString(R.string.nema_interneta), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
