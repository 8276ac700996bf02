/*
 * Drives the app end to end under Robolectric with native graphics. The feed and geo-service links
 * point at StationServer's address, and each stream address is registered with the shadow
 * MediaPlayer so it can be prepared. Each screen is then taken over from the one before it as that
 * one finishes.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.cekaj;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pokreni;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galmenia.helper.StaticMembers;
import com.rallavo.rbmusicradio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import stationserver.StationServer;

/**
 * The start example (not a test): starts the stand-in server, points the app at it and starts
 * the app from Splash under Robolectric, doing the host's part, until the list shows the feed's
 * stations; then taps the first one. Prints what the screens show and saves a screenshot of
 * each under target/. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StationServer server = StationServer.start(0);
		Staticke.LINK_ZA_STANICE = server.baseUrl() + "/feeds/posts/default?max-results=200";
		StaticMembers.LINK_NA_SERVIS = server.baseUrl() + "/json";
		// Each non-comment line of stations.csv holds a stream address in its second ;-separated
		// field. That address gets a media entry with a 60000 ms duration and a 50 ms preparation
		// delay.
		for (String red : Files.readAllLines(Paths.get("stubs/server/stations.csv"))) {
			if (!red.startsWith("#")) {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(red.split(";")[1]), new ShadowMediaPlayer.MediaInfo(60000, 50));
			}
		}
		Domacin.mreza(true);

		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		snimi(splash, "splash");
		// Each screen is saved first, and the run then waits for it to finish before moving to the
		// next.
		cekaj(() -> splash.isFinishing());
		InicijalizujBazuAktivnost init = pokreni(InicijalizujBazuAktivnost.class);
		snimi(init, "download");
		cekaj(() -> init.isFinishing());
		Glavna glavna = pokreni(Glavna.class);
		// Robolectric does not run started services by itself, so the requested SvcNotif is
		// created and started by hand with its own intent.
		Robolectric.buildService(SvcNotif.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
		Domacin.odmori();

		ListView lista = (ListView) glavna.findViewById(R.id.staniceLV);
		System.out.println("Stations shown:");
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			// getView with no convertView builds a fresh row each time, so each row's text is read
			// from its own view.
			View red = lista.getAdapter().getView(i, null, lista);
			System.out.println("  " + tekst(red, R.id.ime_stanice) + " (" + tekst(red, R.id.tagovi) + ")");
		}
		snimi(glavna, "list");

		// Tapping the first row is expected to start FragmentChangeActivity, which is taken over
		// next.
		lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
		Domacin.odmori();
		FragmentChangeActivity player = pokreni(FragmentChangeActivity.class);
		View ekran = player.getWindow().getDecorView();
		System.out.println("Player screen: " + tekst(ekran, R.id.ime_stanice) + " | " + tekst(ekran, R.id.tagovi)
				+ " | " + tekst(ekran, R.id.adWidget) + " | now playing: " + tekst(ekran, R.id.setAsAlarm));
		snimi(player, "player");
		server.stop();
	}

	private static String tekst(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void snimi(Activity aktivnost, String ime) throws Exception {
		View ekran = aktivnost.getWindow().getDecorView();
		// The bitmap matches the decor view's laid-out size, and native graphics mode makes the
		// drawing produce real pixels.
		Bitmap slika = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
		ekran.draw(new Canvas(slika));
		// try-with-resources closes the file even if compress throws. The target directory must
		// already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen-" + ime + ".png")) {
			slika.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen-" + ime + ".png");
	}
}
