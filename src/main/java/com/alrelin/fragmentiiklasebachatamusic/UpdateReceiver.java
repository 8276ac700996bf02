package com.alrelin.fragmentiiklasebachatamusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scheduled by InicijalizujBazuAktivnost.setujReceiver; marks the station list as due, so the next
 * start downloads the feed again.
 */
public class UpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// MODE_PRIVATE overwrites any earlier content, so the file holds just "1"; a failed
			// write is only printed.
			FileOutputStream fos = context.openFileOutput("update", Context.MODE_PRIVATE);
			fos.write("1".getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("zasto", "UpdateReceiver postavio update na 1");
	}
}
