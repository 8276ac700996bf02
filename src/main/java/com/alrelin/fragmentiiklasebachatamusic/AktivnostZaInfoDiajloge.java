/*
 * Shows one of three dialog screens, chosen by the "staZove" intent extra: an about screen with a
 * privacy link, a widget info screen, or a sleep-timer picker. Back and every button that closes
 * the screen go through ugasi, which clears the application's zoviNaOnResume flag before
 * finishing. The timer wheel writes its chosen index into the static
 * FragmentChangeActivity.pozicijaTocka, and the set button then asks the static
 * FragmentChangeActivity instance to start the alert.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rallavo.rbmusicradio.R;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AktivnostZaInfoDiajloge extends Activity {
	
	

	/**
	 * Back goes through ugasi so the zoviNaOnResume flag is cleared just as it is by the buttons.
	 */
	@Override
	public void onBackPressed() {
		ugasi();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra is required: the equals calls below throw if it is missing, and an unmatched
		// value sets no layout.
		String odakle = getIntent().getStringExtra("staZove");

		if (odakle.equals("info")) {
			setContentView(R.layout.fragment_about_app);
			findViewById(R.id.txtPrivacy).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {

							try {
								Intent brws = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("https://radio.example/privacy-policy"));
								startActivity(brws);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			Button dugme = (Button) findViewById(R.id.dialog_cancel_button);
			dugme.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ugasi();
				}
			});
		} else if (odakle.equals("widget")) {
			setContentView(R.layout.widget_info);
			Button dugme = (Button) findViewById(R.id.dialog_cancel_button);
			dugme.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ugasi();
				}
			});
		} else if (odakle.equals("sleepTimer")) {

			setContentView(R.layout.timer_dialog);
			Button SleepTimerButton = (Button) findViewById(R.id.dialog_time_button);
			Button SleepTimerCancelButton = (Button) findViewById(R.id.dialog_cancel_button);

			final WheelView dialog_wheel = (WheelView) findViewById(R.id.timer_wheel);
			dialog_wheel.setViewAdapter(new ArrayWheelAdapter<CharSequence>(
					getApplicationContext(),
					FragmentChangeActivity.DefaultVrednosti));

			// Namsetujem da vrednosti ne idu u beskonacnost
			dialog_wheel.setCyclic(false);
			// Namsetujem default item u wheel-u
			dialog_wheel.setCurrentItem(0);
			// Reset together with the wheel's item 0, so the shared index matches the starting
			// item even if the user never scrolls.
			FragmentChangeActivity.pozicijaTocka = 0;
			OnWheelScrollListener minScrollListener = new OnWheelScrollListener() {
				public void onScrollingStarted(WheelView wheel) {

				}

				// The index is copied only when scrolling stops, not while the wheel is still
				// moving.
				public void onScrollingFinished(WheelView wheel) {
					FragmentChangeActivity.pozicijaTocka = dialog_wheel
							.getCurrentItem();
				}
			};
			dialog_wheel.addScrollingListener(minScrollListener);

			SleepTimerButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// The static activity reference can be null; the dialog then just closes
					// without starting an alert.
					if (FragmentChangeActivity.fragChangeActStatic != null) {
						FragmentChangeActivity.fragChangeActStatic
								.startAlert();
					}

					ugasi();
				}
			});

			// Listner around Cancel button
			SleepTimerCancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ugasi();
				}
			});
		}

	}

	
	public void ugasi() 
	{
		((KlasaAplikacije) getApplication()).zoviNaOnResume = false;
		finish();

	}

}
