/*
 * Restarts the SvcNotif service whenever this receiver gets a broadcast, and offers a helper that
 * writes a string to a private app file.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Restart extends BroadcastReceiver{

	  @Override
	  public void onReceive(Context context, Intent intent) {
	    // Stopping first means a running service is torn down and created anew, not just handed
	    // another start request.
	    context.stopService(new Intent(context, SvcNotif.class));
	    context.startService(new Intent(context, SvcNotif.class));
	    
	    Log.i("restart", "restartovan");
	  }

	// specifi storage file za sve promenljive u single aplikaciji
		public void write(String cont, String fileName, Context context) {
			try {
				FileOutputStream fos = context.openFileOutput(fileName,
						Context.MODE_PRIVATE);
				// The file is opened without append mode, so its earlier content is replaced;
				// errors are only printed, leaving callers no sign of failure.
				fos.write(cont.getBytes());
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
