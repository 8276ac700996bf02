package com.alrelin.fragmentiiklasebachatamusic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import com.rallavo.rbmusicradio.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Splash extends Activity {

	ImageView splash;

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Portrait is locked before the layout is loaded.
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.prvi);	
		
		// These flags and the commercial counter are reset to 0 on every launch.
		this.write("0", "cbFile");
		this.write("0", "zaoncreatejedared"); this.write("0", "f_onCreate"); this.write("0", "sumnjivi");
		Glavna.f_AdColony_preskoci = 2;
		
		// sleepOn keeps its stored value across launches and is set only when missing.
		if(read("sleepOn").equals("")) {
			
			write("0", "sleepOn");
		}
		
		this.write("0", "commercial_counter");
		
		// id-jevi intenata se inicijalizuju na 0 ako ne postoje ili ako su presli 1000
		String pom=read("timerIntentId");
		if(pom.equals(""))
			write("0", "timerIntentId");
		else {
		// A stored value that is not a number makes valueOf throw and ends onCreate with an
		// exception.
		int pom1 = Integer.valueOf(pom);
			// Only values above 1000 reset, so 1000 itself is kept; the check keeps the ids in a
			// small range.
			if(pom1>1000)
				write("0", "timerIntentId");
			}
		
		String pom2=read("sleepIntentId");
		if(pom2.equals(""))
			write("0", "sleepIntentId");
		else {
		int pom3 = Integer.valueOf(pom2);
		if(pom3>1000)
			write("0", "sleepIntentId");
			}
		
		String pom6=read("alarmIntentId");
		if(pom6.equals(""))
			write("0", "alarmIntentId");
		else {
		int pom7 = Integer.valueOf(pom6);
		if(pom7>1000)
			write("0", "alarmIntentId");
			}
		
		String pom4=read("pomZaGlavniAlarm");
		if(pom4.equals(""))
			write("0", "pomZaGlavniAlarm");
		else {
		int pom5 = Integer.valueOf(pom4);
		if(pom5>1000)
			write("0", "pomZaGlavniAlarm");
			}
		
		// The delay runs off the UI thread so the splash layout can draw; 20 sleeps of 100 ms give
		// about 2 seconds.
		Thread welcomeThread = new Thread() {

			int wait = 0;

			@Override
			public void run() {
				try {

					super.run();
					/*
					 * use while to get the splash time. Use sleep() to increase
					 * the wait variable for every 100L.
					 */
					while (wait < 2000) {
						sleep(100);
						wait += 100;
					}
				} catch (Exception e) {
					System.out.println("EXc=" + e);
				} finally {
					/*
					 * Called after splash times up. Do some action after splash
					 * time up. Here we are moving to main screen
					 */
					Intent i = new Intent(Splash.this,
							InicijalizujBazuAktivnost.class);
					// Started from finally, so the next screen opens even if the sleep is
					// interrupted.
					Splash.this.startActivity(i);

					// destroy presentation screen
					Splash.this.finish();
				}
			}
		};

		welcomeThread.start();

	}
	
	
	
	// specifi storage file za sve promenljive u single aplikaciji
	public void write(String cont, String fileName) {
		try {
			FileOutputStream fos = this.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			fos.write(cont.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// specifi storage file za sve globalne promenljive u single aplikaciji
	public String read(String jsonFileName) {
		String jsonString = "";
		try {
			FileInputStream fis = this.openFileInput(jsonFileName);
			byte[] input = new byte[fis.available()];
			while (fis.read(input) > 0) {
			}
			fis.close();
			jsonString += new String(input);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return jsonString;
	}

}
