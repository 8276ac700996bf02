/*
 * Looks up the device's country code. PokusajDaNadjesZemlju starts a thread that reads the JSON
 * answer from StaticMembers.LINK_NA_SERVIS and takes its country-code field. It then posts the
 * result to the main thread, where exactly one of the two callback methods runs.
 */
package com.galmenia.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the geo service for the caller's country off the main thread and answers the callback on
 * the main thread.
 */
public class PronadjiDrzavuTask {

	private final GalmeNiaCallback callback;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whatever thread created the
	 * task.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PronadjiDrzavuTask(GalmeNiaCallback callback) {
		this.callback = callback;
	}

	public void PokusajDaNadjesZemlju() {
		new Thread() {
			public void run() {
				String countryCode = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(StaticMembers.LINK_NA_SERVIS).openConnection();
					BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
					StringBuilder odgovor = new StringBuilder();
					String linija;
					while ((linija = reader.readLine()) != null) {
						odgovor.append(linija);
					}
					reader.close();
					// optString with a null fallback leaves countryCode null when the field is
					// absent.
					countryCode = new JSONObject(odgovor.toString()).optString(StaticMembers.TAG_COUNTRY_CODE, null);
				} catch (Exception e) {
					Log.e(StaticMembers.LOGTAG, StaticMembers.ERROR + " " + e);
				}
				final String pronadjeno = countryCode;
				handler.post(new Runnable() {
					public void run() {
						// An empty code counts as a failure, the same as a network or parse error.
						if (pronadjeno == null || pronadjeno.length() == 0) {
							Log.e(StaticMembers.LOGTAG, StaticMembers.ERROR + " country code not found");
							callback.GreskaUPronalazenjuZemlje();
						} else {
							callback.PronasaoZemlju(pronadjeno);
						}
					}
				});
			}
		}.start();
	}
}
