/*
 * Counts down vreme seconds with one static CountDownTimer and stores the remaining whole seconds
 * in vremeTimera on each tick. When the countdown ends or is cancelled, the shared reference is
 * cleared so another countdown can start.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.media.AudioManager;
import android.os.CountDownTimer;
import android.util.Log;

public  class timerZvuk  {

       /**
        * This static field is separate from timerKlasa.timer, so the two countdowns run
        * independently of each other.
        */
       public static CountDownTimer timer = null;
        public int vremeTimera=0;
    public AudioManager mau;

        timerZvuk(AudioManager am, int jacinaZvuka){
            mau = am;
        }

        public void pokreniTimer(int vreme){
            long x = vreme * 1000;
            // A call made while a countdown is running is ignored, not restarted.
            if(timer == null){
                timer = new CountDownTimer(x, 1000) {
                    public void onTick(long millisUntilFinished) {
                        Log.i("poruka","seconds remaining: " + millisUntilFinished / 1000);
                        vremeTimera = (int) (millisUntilFinished / 1000);
                    }

                    public void onFinish() {
                        Log.i("poruka","Vreme isteklo");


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
            timer = null;
        }

}
