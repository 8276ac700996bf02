/*
 * Handles the sleep-timer alarm by broadcasting ACT_STOP_PLAYER, but only when the private file
 * "sleepOn" holds "1". It writes "0" before the stop goes out, so the timer counts as spent. The
 * two helpers write and read small text files in the app's private storage.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fired by the sleep timer set in FragmentChangeActivity.startAlert; stops playback only while
 * "sleepOn" still holds "1", so a cancelled timer does nothing.
 */
public class SleeptimerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing or unreadable file reads as an empty string, which fails this check, so no
		// stop is sent.
		if (read("sleepOn", context).equals("1")) {
			write("0", "sleepOn", context);
			Intent br_intent = new Intent();
			br_intent.setAction("com.rallavo.rbmusicradio.ACT_STOP_PLAYER");
			context.sendBroadcast(br_intent);
			Log.i("sleep", "sleep timer zaustavio player");
		}
	}

	// specifi storage file za sve promenljive u single aplikaciji
	public void write(String cont, String fileName, Context context) {
		try {
			// MODE_PRIVATE replaces any earlier content, so afterwards the file holds only cont.
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(cont.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String read(String fileName, Context context) {
		String content = "";
		try {
			FileInputStream fis = context.openFileInput(fileName);
			byte[] input = new byte[fis.available()];
			while (fis.read(input) > 0) {
			}
			fis.close();
			content += new String(input);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}
}
