/*
 * Starts the SvcNotif service on every broadcast and reads the station id from the "BR_ZVUKA"
 * extra. It then checks SvcNotif's static sound flag. If sound is on, it broadcasts the stop
 * action and sets the button image to stop. Otherwise it broadcasts the play-URL action with the
 * station id, sets the play_p image and pushes these RemoteViews to the widget.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.rallavo.rbmusicradio.R;

public class WidgetSoundPlayReceiver extends BroadcastReceiver {


        Context mContext;
        RemoteViews remoteViews;
        int idStanice = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

        Intent intent2 = new Intent(context, SvcNotif.class);
                // startService returns without waiting for the service to start, so the flag
                // checked below still reflects the state from before this call.
                context.startService(intent2);

                // If the extra is missing, station 0 is used.
                idStanice = intent.getIntExtra("BR_ZVUKA", 0);

                remoteViews = new RemoteViews(context.getPackageName(),
                                R.layout.widget1);
                if (SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka) {



                    // Both actions go out as broadcasts with no target component, so any receiver
                    // registered for these action strings gets them.
                    Intent br_intent = new Intent();
                    br_intent.setAction("com.rallavo.rbmusicradio.ACT_STOP_PLAYER");
                    mContext.sendBroadcast(br_intent);


                        remoteViews.setImageViewResource(R.id.button,
                                        R.drawable.stop);


                } else {


                    Intent br_intent = new Intent();
                    br_intent.setAction("com.rallavo.rbmusicradio.ACT_PLAY_URL");
                    // The receiving side reads the station under the key "idStaniceZaPlay", which
                    // differs from the key this receiver reads it from.
                    br_intent.putExtra("idStaniceZaPlay", idStanice);
                    context.sendBroadcast(br_intent);


                        remoteViews.setImageViewResource(R.id.button,
                                        R.drawable.play_p);


                        // The update goes to every widget instance registered under this
                        // receiver's component name, and the new RemoteViews replace their whole
                        // layout.
                        ComponentName watchWidget = new ComponentName(context,
                                        WidgetSoundPlayReceiver.class);

                        AppWidgetManager appWidgetManager = AppWidgetManager
                                        .getInstance(context);
                        appWidgetManager.updateAppWidget(watchWidget, remoteViews);

                        Log.i("broad2", "ShNOT");

                }




        }//onReseive kraj




}
