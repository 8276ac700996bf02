package com.alrelin.fragmentiiklasebachatamusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts the alarm service when a scheduled alarm fires, if the alarm has not been changed since.
 */
public class OnAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {		
		
		Log.e("ALARM rec", "alarm");
		// The wake lock is taken before any database work so the device stays awake while the
		// alarm is handled.
		WakeIntentService.acquireStaticLock(context);
		
		DatabaseRadioStanica bazaStanica = new DatabaseRadioStanica(context); 

		int alarmId;
		int verzija;  

		// A missing extra gives 0 for both the sound number and the version.
		alarmId = intent.getIntExtra("BR_ZVUKA", 0);
        verzija = intent.getIntExtra("verzija", 0);  
        
        Log.i("pomocna_za_glavni_alarm","U onAlarmReceiver-u broj zvuka: " + Integer.toString(alarmId)); 
  
        int trenutnaverzija=bazaStanica.vratiTrenutnuVerzijuAlarma(alarmId);
        
        Log.i("konacna_provera","prolaz1");
        // alarm se pusta samo ako se verzija iz intenta poklapa sa trenutnom verzijom u bazi
        if(verzija==trenutnaverzija) {
        	
        	Log.i("konacna_provera","prolaz2");
        	
        	// startuj alarm servis i prosledi mu broj zvuka koji treba da se pusti
        	Intent i = new Intent(context, AlarmService.class);
        	i.putExtra("BR_ZVUKA",alarmId);
        	context.startService(i);
        	
        	// oznaci u bazi da alarm vise nije postavljen
        	bazaStanica.setAlarmPostavljen(alarmId,"0");        	
        }		
		
	}

	

}
