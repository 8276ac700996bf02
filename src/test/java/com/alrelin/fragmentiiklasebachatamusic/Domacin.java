package com.alrelin.fragmentiiklasebachatamusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/** Robolectric's host part for the tests: builds what the app starts, idles, seeds data. */
public class Domacin {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Clears the app's static state that outlives one test, and keeps the geo lookup local. */
	static void ocisti() {
		// Resets the static state to what the tests treat as "nothing played": -1 means no
		// previous station, and "-----" is the idle display text checked after a stop.
		SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka = false;
		SvcNotif.prethodnopustena = -1;
		SvcNotif.vrednostZaPrikaz = "-----";
		timerKlasa.timer = null;
		FragmentChangeActivity.fd = null;
		FragmentChangeActivity.fragChangeActStatic = null;
		// Nothing normally listens on port 1 of localhost, so the country lookup fails at once
		// without leaving the machine.
		com.galmenia.helper.StaticMembers.LINK_NA_SERVIS = "http://localhost:1/json";
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	static void cekaj(BooleanSupplier uslov) throws InterruptedException {
		// The deadline uses the wall clock, because idling the looper does not advance real time,
		// and the work on other threads (downloads, the lookup) needs real time to pass.
		long kraj = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles before testing the condition, so callbacks that background threads posted to
			// the main thread have run.
			shadowOf(Looper.getMainLooper()).idle();
			if (uslov.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > kraj) {
				throw new AssertionError("timed out");
			}
			// The short sleep gives background threads time to progress between idles.
			Thread.sleep(20);
		}
	}

	/**
	 * Lets the main looper run for a moment: a stream connects in 50 ms here, after the broadcasts
	 * that start it have gone round.
	 */
	static void odmori() {
		// Advances the paused looper by 100 ms, twice the 50 ms preparation delay that stanice
		// registers, so a connect posted by a broadcast completes within one call.
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
	}

	/** Builds the activity that the app started last, checking its class. */
	static <T extends Activity> T pokreni(Class<T> klasa) {
		// Each call takes one intent off the started-activity queue, so starts must be consumed in
		// the order they happened.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(klasa.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(klasa, intent).setup().get();
	}

	/** Robolectric's networks carry no type names; gives them theirs, on line or off. */
	static void mreza(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo ni : cm.getAllNetworkInfo()) {
			// Wi-Fi networks get the name "WIFI" and every other type gets "MOBILE".
			ReflectionHelpers.setField(ni, "mTypeName", ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
			shadowOf(ni).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		}
	}

	/** Starts the player service as Glavna does, so its receiver listens. */
	static SvcNotif servis() {
		return Robolectric.buildService(SvcNotif.class).create().get();
	}

	/** Stores stations 1..n as the feed download would, with playable streams. */
	static void stanice(int n) {
		DatabaseRadioStanica baza = new DatabaseRadioStanica(app());
		for (int i = 1; i <= n; i++) {
			ContentValues v = new ContentValues();
			v.put("ime_stanice", "Station " + i);
			v.put("stream", "http://streams.test/" + i);
			v.put("link", "http://site" + i + ".test");
			v.put("zanr", "");
			v.put("link_slike", "http://img.test/station-s" + i + ".png");
			v.put("favorite", "0");
			v.put("alarm_postavljen", "0");
			v.put("ZADNJA_VERZIJA", 0);
			v.put("TAGOVI", "tags " + i);
			v.put("AKTIVNA", "1");
			v.put("DATUM_UPDATE_A", "");
			v.put("ADRESA_SLIKE", "s" + i + ".png");
			v.put("IZGLASANA_LOSA", "0");
			baza.vratiPokazivacNaBazu().insert("tabela_stanice", null, v);
			// Registers a 60000 ms duration and a 50 ms preparation delay, so preparing each
			// stream succeeds. A test may register the same URL again afterwards to change this.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://streams.test/" + i),
					new ShadowMediaPlayer.MediaInfo(60000, 50));
		}
		baza.close();
	}

	static void pisi(String sadrzaj, String fajl) throws Exception {
		FileOutputStream fos = app().openFileOutput(fajl, Context.MODE_PRIVATE);
		fos.write(sadrzaj.getBytes());
		fos.close();
	}

	/**
	 * Empties the private file and reads it through a screen's read on another thread, failing
	 * instead of hanging when the read does not return.
	 */
	static String citajPrazan(UnaryOperator<String> read, String fajl) throws Exception {
		// Writes the file empty first, so the read sees zero bytes.
		pisi("", fajl);
		String[] procitano = new String[1];
		// Runs the read on its own thread so a read that never returns cannot block the test. The
		// thread is a daemon so a stuck one does not keep the JVM running.
		Thread nit = new Thread(() -> procitano[0] = read.apply(fajl));
		nit.setDaemon(true);
		nit.start();
		nit.join(5000);
		assertFalse("reading an empty file does not return", nit.isAlive());
		return procitano[0];
	}

	static String citaj(String fajl) throws Exception {
		FileInputStream fis = app().openFileInput(fajl);
		byte[] b = new byte[fis.available()];
		fis.read(b);
		fis.close();
		return new String(b);
	}
}
