/*
 * Receives broadcasts and reads the call state and incoming-number extras from the intent; a
 * helper reports whether the held MediaPlayer is currently playing.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;

public class PhoneServiceReceiver extends BroadcastReceiver{
	   private boolean sviraoPrePoziva=false;
	   private MediaPlayer player;
	   
	   @Override
	   public void onReceive(Context context, Intent intent) 
	   {
	           String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
	           String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
	   }

	   // da li player trenutno svira
	   private boolean DaLiSvira() {
		   // Returns false when no player is set, so callers need no separate null check.
		   if(player != null) { if(player.isPlaying())
			   return true;
		   }
		   return false;
	   }}
