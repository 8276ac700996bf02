/*
 * Exercises the player service SvcNotif and the player screen FragmentChangeActivity with two
 * seeded stations. Play and stop requests go out as app broadcasts. Media info or exceptions
 * registered per stream on Robolectric's media player decide whether a stream connects quickly,
 * slowly or not at all. Results are read from SvcNotif's static flags, the screens' views and the
 * broadcasts recorded by the application.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pokreni;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavo.rbmusicradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The player screen, stop and timeout, the restart of the player service. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Before
	public void pripremi() {
		Domacin.ocisti();
		Domacin.stanice(2);
	}

	/**
	 * Sends a play or stop request for a station id, then idles 100 ms so the service's receiver
	 * and a 50 ms connect have both run.
	 */
	private static void posalji(String akcija, int idStanice) {
		app().sendBroadcast(new Intent(akcija).putExtra("idStaniceZaPlay", idStanice));
		Domacin.odmori();
	}

	private static int slika(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playerScreenShowsTheStationAndItsButtonsWork() throws Exception {
		Domacin.servis();
		Glavna glavna = Robolectric.buildActivity(Glavna.class).setup().get();
		// Set after Glavna is built and before the player screen, so the screen shows station 2
		// and its play button starts that station.
		SvcNotif.prethodnopustena = 2;
		FragmentChangeActivity fca = Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
		assertEquals("Station 2", ((TextView) fca.findViewById(R.id.ime_stanice)).getText().toString());
		assertEquals("tags 2", ((TextView) fca.findViewById(R.id.tagovi)).getText().toString());
		assertEquals("http://site2.test", ((TextView) fca.findViewById(R.id.adWidget)).getText().toString());
		assertEquals(R.drawable.stanica, slika(fca.findViewById(R.id.ikonicaStanice)));
		assertEquals("nothing connects, so no spinner", View.INVISIBLE, fca.findViewById(R.id.preloaderlay).getVisibility());
		assertEquals(View.VISIBLE, fca.findViewById(R.id.imageView4).getVisibility());
		assertTrue(fca.findViewById(R.id.imageView4).isClickable());

		fca.findViewById(R.id.imageView4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
		assertTrue(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		// While a stream plays, setAsAlarm shows the station name; after a stop it falls back to
		// five dashes.
		assertEquals("Station 2", ((TextView) fca.findViewById(R.id.setAsAlarm)).getText().toString());
		assertEquals(R.drawable.btn_stop, slika(fca.findViewById(R.id.imageView4)));

		fca.findViewById(R.id.addtofavwrap).performClick();
		assertTrue(new DatabaseRadioStanica(app()).isFavorite(2));
		assertEquals(app().getString(R.string.remove_from_favorites), ((TextView) fca.findViewById(R.id.textView3)).getText().toString());
		assertEquals(R.drawable.add_to_favorites_pressed, slika(fca.findViewById(R.id.indikator_favorita)));

		fca.findViewById(R.id.settings).performClick();
		assertTrue(fca.getSlidingMenu().isMenuShowing());

		// Choosing favourites from the menu finishes the player screen and switches the list
		// screen built above to its favourites tab.
		fca.findViewById(R.id.favorites_stations_rl).performClick();
		Domacin.odmori();
		assertTrue(glavna.favoriteActive);
		assertTrue(fca.isFinishing());
		// Empties sleepOn and expects the screen's read to return an empty string within five
		// seconds.
		assertEquals("", Domacin.citajPrazan(fca::read, "sleepOn"));
	}

	@Test
	public void stopRequestStopsPlaybackAndBothScreensShowIt() throws Exception {
		Domacin.servis();
		Glavna glavna = Robolectric.buildActivity(Glavna.class).setup().get();
		posalji("com.rallavo.rbmusicradio.ACT_PLAY_URL", 1);
		FragmentChangeActivity fca = Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
		assertTrue(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		// A playing stream leaves an animation on the application object; the stop below must
		// clear it.
		assertTrue(((KlasaAplikacije) app()).animacija != null);

		fca.findViewById(R.id.imageView4).performClick();
		Domacin.odmori();
		assertFalse(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		assertEquals("-----", ((TextView) fca.findViewById(R.id.setAsAlarm)).getText().toString());
		assertEquals(R.drawable.btn_play, slika(fca.findViewById(R.id.imageView4)));
		assertNull(((KlasaAplikacije) app()).animacija);
		// The list screen's footer button returns to its idle image too, so the stop reaches both
		// screens.
		assertEquals(R.drawable.btn_now_playing_normal, slika(glavna.findViewById(R.id.nowPlayingBtn1)));
	}

	@Test
	public void aStreamWithoutSoundInTimeShowsTheStoppedState() throws Exception {
		// A 120 second preparation delay replaces the 50 ms one seeded earlier, so the stream is
		// still connecting when the timeout fires.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://streams.test/1"),
				new ShadowMediaPlayer.MediaInfo(60000, 120000));
		Domacin.servis();
		Robolectric.buildActivity(Glavna.class).setup();
		posalji("com.rallavo.rbmusicradio.ACT_PLAY_URL", 1);
		FragmentChangeActivity fca = Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
		assertEquals(View.VISIBLE, fca.findViewById(R.id.preloaderlay).getVisibility());

		// Idles one second past the connect timeout; this needs VREME_ZA_KONEKCIJU to stay below
		// the 120 seconds set above.
		shadowOf(Looper.getMainLooper()).idleFor(SvcNotif.VREME_ZA_KONEKCIJU + 1, TimeUnit.SECONDS);
		assertFalse(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		assertEquals(View.INVISIBLE, fca.findViewById(R.id.preloaderlay).getVisibility());
		assertEquals(R.drawable.btn_play, slika(fca.findViewById(R.id.imageView4)));
	}

	@Test
	public void restartStopsAndStartsThePlayerService() {
		app().sendBroadcast(new Intent(app(), Restart.class));
		Domacin.odmori();
		// Robolectric records the stop and then the start of SvcNotif.
		assertEquals(SvcNotif.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertEquals(SvcNotif.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aStopWhileConnectingOrIdleChangesNothingAndSendsNothing() {
		// A 5 second preparation keeps stream 1 connecting while the stop below arrives.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://streams.test/1"),
				new ShadowMediaPlayer.MediaInfo(60000, 5000));
		Domacin.servis();
		posalji("com.rallavo.rbmusicradio.ACT_STOP_PLAYER", 0);
		posalji("com.rallavo.rbmusicradio.ACT_PLAY_URL", 1);
		int poslato = shadowOf(app()).getBroadcastIntents().size();
		posalji("com.rallavo.rbmusicradio.ACT_STOP_PLAYER", 0);
		// The only new broadcast is the stop sent here, so the service sent no broadcast of its
		// own in reply.
		assertEquals(poslato + 1, shadowOf(app()).getBroadcastIntents().size());

		// Once the preparation delay has passed the stream connects, which shows the stop was
		// ignored.
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
		assertTrue("the connecting stream went on", SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
	}

	@Test
	public void aFailingStreamClearsThePlayingStateAndSaysSo() {
		// Makes stream 2 throw when its data source is set.
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://streams.test/2"), new java.io.IOException("unreachable"));
		Domacin.servis();
		posalji("com.rallavo.rbmusicradio.ACT_PLAY_URL", 1);
		// Station 1 plays first, so the failing request also has to clear a playing state that is
		// already set.
		posalji("com.rallavo.rbmusicradio.ACT_PLAY_URL", 2);
		assertFalse(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		// The failed station is still recorded as the last one played.
		assertEquals(2, SvcNotif.prethodnopustena);
		List<Intent> poslato = shadowOf(app()).getBroadcastIntents();
		// The last broadcast carries the failure message under some_msg.
		String poruka = poslato.get(poslato.size() - 1).getStringExtra("some_msg");
		assertTrue(poruka.startsWith("nije uspeo"));
	}
}
