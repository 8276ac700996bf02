/*
 * Background service that plays one station stream at a time with a MediaPlayer. A receiver
 * registered in onCreate turns ACT_PLAY_URL into pusti and turns any other action into zaustavi.
 * pusti looks up the station, frees the old player, restarts the connection timer and prepares the
 * stream asynchronously. The prepared callback then starts playback, and the error callback calls
 * greska. Progress goes out as "tralalajko" broadcasts and through the public static fields that
 * other screens read.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.rallavo.rbmusicradio.R;

/**
 * Plays the stations' streams. Screens and receivers drive it with the ACT_PLAY_URL and
 * ACT_STOP_PLAYER broadcasts and read its state from the static fields; it answers on
 * "tralalajko" and "informacije_o_streamu".
 */
public class SvcNotif extends Service {

	/**
	 * Set to true only in onPrepared and cleared by every oslobodiPlayer, so it means sound is
	 * actually playing.
	 */
	public static boolean mojaKontrolnaPromenljivaDaLiImaZvuka = false;
	/**
	 * Starts at -1. It is the fallback id when a play intent carries no "idStaniceZaPlay", so such
	 * an intent replays the last station asked for.
	 */
	public static int prethodnopustena = -1;
	public static String vrednostZaPrikaz = "-----";
	public static boolean svirao_pa_pozvan = false;

	// sekunde za koje stream mora da pusti zvuk
	static final int VREME_ZA_KONEKCIJU = 30;
	private static final int ID_NOTIFIKACIJE = 1;

	private MediaPlayer player;
	private timerKlasa timer;
	private DatabaseRadioStanica bazaStanica;
	private BroadcastReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		bazaStanica = new DatabaseRadioStanica(this);
		timer = new timerKlasa(this);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("com.rallavo.rbmusicradio.ACT_PLAY_URL".equals(intent.getAction())) {
					pusti(intent.getIntExtra("idStaniceZaPlay", prethodnopustena));
				} else {
					zaustavi();
				}
			}
		};
		IntentFilter filter = new IntentFilter("com.rallavo.rbmusicradio.ACT_PLAY_URL");
		filter.addAction("com.rallavo.rbmusicradio.ACT_STOP_PLAYER");
		registerReceiver(receiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		timer.ugasiTimer();
		oslobodiPlayer();
		bazaStanica.close();
		super.onDestroy();
	}

	private void pusti(int idStanice) {
		final DatabaseElementStanica stanica = bazaStanica.vratiStanicuSaId_ijem(idStanice);
		// Stored before any setup can fail, so a later play intent without an id retries this
		// station.
		prethodnopustena = idStanice;
		// Releasing first keeps only one stream alive, and the old player's late callbacks then
		// fail the identity checks below.
		oslobodiPlayer();
		sendBroadcast(new Intent("tralalajko").putExtra("some_msg", "StanicaStartovana"));
		timer.ugasiTimer();
		// The timer is stopped and started again with VREME_ZA_KONEKCIJU seconds for this
		// connection attempt.
		timer.pokreniTimer(VREME_ZA_KONEKCIJU);

		final MediaPlayer mp = new MediaPlayer();
		player = mp;
		try {
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setDataSource(stanica.getStream());
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer prepared) {
					// A player already replaced by a later pusti can still report, and comparing
					// it with the field ignores such stale callbacks.
					if (prepared != player) {
						return;
					}
					prepared.start();
					mojaKontrolnaPromenljivaDaLiImaZvuka = true;
					vrednostZaPrikaz = stanica.getIme();
					// Sound has arrived, so the connection timer is no longer needed.
					timer.ugasiTimer();
					sendBroadcast(new Intent("tralalajko").putExtra("some_msg", "StanicaAktivna"));
					sendBroadcast(new Intent("informacije_o_streamu"));
					prikaziNotifikaciju(stanica.getIme());
				}
			});
			mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer failed, int what, int extra) {
					if (failed == player) {
						greska();
					}
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// a completion listener.
					return true;
				}
			});
			mp.prepareAsync();
		} catch (Exception e) {
			Log.e("SvcNotif", "stream se ne moze pustiti: " + e);
			greska();
		}
	}

	private void greska() {
		oslobodiPlayer();
		timer.ugasiTimer();
		vrednostZaPrikaz = "-----";
		sendBroadcast(new Intent("tralalajko").putExtra("some_msg", "nije uspeo greska u streamu"));
	}

	/**
	 * Only a playing stream is stopped; a stream still connecting and an idle player are left
	 * alone, and no answer goes out, since the screens answer a stopped state with a stop of their
	 * own.
	 */
	private void zaustavi() {
		if (!mojaKontrolnaPromenljivaDaLiImaZvuka) {
			return;
		}
		oslobodiPlayer();
		timer.ugasiTimer();
		vrednostZaPrikaz = "-----";
		sendBroadcast(new Intent("tralalajko").putExtra("some_msg", "StanicaZaustavljena"));
	}

	private void oslobodiPlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
		// Cleared even when there is no player, so every release leaves the flag false and removes
		// the notification.
		mojaKontrolnaPromenljivaDaLiImaZvuka = false;
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(ID_NOTIFIKACIJE);
	}

	@SuppressWarnings("deprecation")
	private void prikaziNotifikaciju(String imeStanice) {
		// Tapping the ongoing notification opens FragmentChangeActivity.
		PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, FragmentChangeActivity.class), 0);
		Notification notifikacija = new Notification.Builder(this)
				.setSmallIcon(R.drawable.stanica)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(imeStanice)
				.setOngoing(true)
				.setContentIntent(pi)
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(ID_NOTIFIKACIJE, notifikacija);
	}
}
