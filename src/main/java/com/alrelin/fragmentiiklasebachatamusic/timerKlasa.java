/*
 * Runs one countdown of vreme seconds on behalf of SvcNotif and stores the remaining whole seconds
 * in vremeTimera on each tick. At the end it broadcasts "tralalajko", whose "some_msg" extra
 * reports whether SvcNotif's sound flag is set. The timer is static, so every instance shares it:
 * pokreniTimer does nothing while one is running.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

public  class timerKlasa  {

    public SvcNotif servis;
    public static CountDownTimer timer = null;
    public int vremeTimera=0;

    timerKlasa(SvcNotif sv){
        servis = sv;
    }

    public void pokreniTimer(int vreme){
        // Seconds become milliseconds; for example 30 gives 30000 ms, which with the 1000 ms
        // interval ticks about once per second.
        long x = vreme * 1000;

        if(timer == null){
            timer = new CountDownTimer(x, 1000) {


                public void onTick(long millisUntilFinished) {
                    Log.i("poruka","seconds remaining: " + millisUntilFinished / 1000);
                    // Integer division truncates, so 2500 ms left is stored as 2.
                    vremeTimera = (int) (millisUntilFinished / 1000);
                }

                public void onFinish() {
                    Log.i("poruka","Vreme isteklo");
                    if(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka == false){
                        Intent i1 = new Intent("tralalajko").putExtra("some_msg", "nije uspeo isteklo vreme");
                        servis.getApplicationContext().sendBroadcast(i1);
                    }else{



                        Intent i1 = new Intent("tralalajko").putExtra("some_msg", "StanicaAktivna");
                        servis.getApplicationContext().sendBroadcast(i1);


                    }

                    // Clearing the shared reference lets the next pokreniTimer call create a new
                    // countdown.
                    timer = null;
                }

            };

            timer.start();
        }

    }

    public void ugasiTimer(){
        Log.i("poruka", "Timer ugasen");
        if(timer != null){
            timer.cancel();
        }
        // The reference is reset even when no timer was running.
        timer = null;
    }


}
