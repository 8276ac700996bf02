/*
 * Runs when an alarm fires. It reads the station id from the "BR_ZVUKA" extra and broadcasts a
 * stop action if SvcNotif reports that sound is playing. It then broadcasts a play action carrying
 * that station id.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmService extends WakeIntentService
{
    Context mContext;
    int idStanice=0;
    public AlarmService()
    {
        super("AlarmService");
    }
    
    void doReminderWork(Intent intent)
    {
   	 mContext = getApplicationContext();
   	 
   	 // A missing extra yields station id 0.
   	 idStanice=intent.getIntExtra("BR_ZVUKA",0);	
   	 
   	 Log.i("pomocna_za_glavni_alarm", "U AlarmServisu-u broj zvuka: "+Integer.toString(idStanice));
   	 
   	 
   	 // prvo moram da se uverim da i ne radi nikakav broadcast iz Play servisa
     // vec da on doista "miruje" popzivanj play servisa dole
     if(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka!=false)
     {
       // The stop broadcast is sent before the play broadcast below, so the play request does not
       // reach a player that is still running.
       Intent br_intent = new Intent();
        br_intent.setAction("com.rallavo.rbmusicradio.ACT_STOP_PLAYER");
        mContext.sendBroadcast(br_intent);
     }	   	
   	 Log.i("testiranje", "prolazi u Alarm service ");
  
   	 
   	 Log.i("testiranje", "pozvao play servisa iz alarm Service");  

   	 
      Intent br_intent = new Intent();
      br_intent.setAction("com.rallavo.rbmusicradio.ACT_PLAY_URL");
      br_intent.putExtra("idStaniceZaPlay", idStanice); 
      br_intent.putExtra("pusten_iz_alarma", 5);
      getApplicationContext().sendBroadcast(br_intent); 

    }   
    
}
