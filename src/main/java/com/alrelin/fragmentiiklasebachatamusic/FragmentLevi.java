/*
 * Builds the side-menu view: it inflates the layout, adds a banner ad sized by screen width and
 * wires each menu row either to a method on the host FragmentChangeActivity (alarm, sleep timer,
 * info, more apps, widget, bad-stream report) or to share and rate intents. The host activity must
 * be a FragmentChangeActivity, because onCreateView and the click handlers cast getActivity() to
 * it. A static field publishes the live instance, and onDestroy clears it only while it still
 * points here. The report row starts hidden when the station's los_stream is "1" and hides itself
 * after a report is sent.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rallavo.rbmusicradio.R;

public class FragmentLevi extends Fragment
{
	public static int pozicijaKliknuteSlikeUTrAktNizu = 0;
	public int trenutnoAktivnaKategorija = 0;
	public ImageView sviAktivniImg, favAktivniImg, savedAktivniImg,aboutAppAktivanImg;
	public TextView brojSacuvanih, brojFavorita;
	public LinearLayout prijavi_ll;
	
	private Fragment mContent;
	FragmentChangeActivity instanca;
	TextView vreme_slide_show_a_tv;
	public static FragmentLevi fragmentLevaLista = null;
	//-----------------------------ADMOB--------------------------------
	private AdView adView;
	public String imeAplikacije;
	//------------------------------------------------------------------
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Read once per view creation and reused as the share subject prefix.
		imeAplikacije = getResources().getString(R.string.app_name);
		final View conView = inflater.inflate(R.layout.lista_sa_leve_strane,null);
		
		// Static reference to the most recently created view's fragment, so other code can reach
		// this instance; it is overwritten on every onCreateView and cleared in onDestroy.
		fragmentLevaLista = this;
		// Throws ClassCastException here if the host is any other activity type.
		instanca = (FragmentChangeActivity) getActivity();
		//------------------------------------ADMOB---------------------------------------------------
		AdView adView = new AdView(instanca);
		adView.setAdUnitId(getResources().getString(R.string.AdMob_BannerID));
		// The threshold is in raw pixels, not dp: a 480-pixel-wide screen gets BANNER, while a
		// 720-pixel one gets MEDIUM_RECTANGLE.
		if (getResources().getDisplayMetrics().widthPixels < 481)
			adView.setAdSize(AdSize.BANNER);
		else
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

		adView.setAdListener(new AdListener() 
		{
			@Override
			public void onAdLeftApplication() {
			}

			
		});
		LinearLayout layout = (LinearLayout) conView.findViewById(R.id.lin_AdMob);
		// Full width and wrap-content height let the ad take its natural height inside the
		// lin_AdMob container, which must exist in the inflated layout or this throws.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adView, params);
		// The request is sent only after the view is attached to the layout, so the loaded ad has
		// a parent to show in.
		adView.loadAd(new AdRequest.Builder().build());
		//------------------------------------ADMOB---------------------------------------------------
		
		
		prijavi_ll = (LinearLayout) conView.findViewById(R.id.prijavi_ll_container);
		
		// Any exception here, such as a null station or a null los_stream, is swallowed and leaves
		// the report row visible.
		try {
			if (((FragmentChangeActivity) getActivity()).vratiStanicu().los_stream.equals("1")) {
				prijavi_ll.setVisibility(View.GONE);
			} 
		} catch (Exception e) {	}
		
		
		
		
		RelativeLayout setAlarm = (RelativeLayout) conView.findViewById(R.id.alarm_rl);
		setAlarm.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				((FragmentChangeActivity) getActivity()).pokreniDijalogZaAlarm();
			}
		});
		

		RelativeLayout setSleep = (RelativeLayout) conView.findViewById(R.id.sleep_rl);
		setSleep.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				((FragmentChangeActivity) getActivity()).pokreniDijalogZaSleepTimer();
			}
		});
		
		RelativeLayout aboutApp = (RelativeLayout) conView.findViewById(R.id.appabout);
		aboutApp.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				((FragmentChangeActivity) getActivity()).pokreniDijalogZaInfo();
			}
		});
		
		RelativeLayout moreApps = (RelativeLayout) conView.findViewById(R.id.appmore);
		moreApps.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				((FragmentChangeActivity) getActivity()).pozoviMoreApps();
			}
		});
		
		RelativeLayout setWidget = (RelativeLayout) conView.findViewById(R.id.ad_widget_rl);
		setWidget.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				((FragmentChangeActivity) getActivity()).pokreniDijalogZawidget();
			}
		});
		
		RelativeLayout report_bad_stream = (RelativeLayout) conView.findViewById(R.id.prijavi);
		report_bad_stream.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The row is hidden only after posaljiBadStream returns; if it throws, the
				// exception is swallowed and the row stays visible so the user can retry.
				try {
					((FragmentChangeActivity) getActivity()).posaljiBadStream();
					prijavi_ll.setVisibility(View.GONE);
				} catch (Exception e) { }
			}
		}); 
		
		RelativeLayout share = (RelativeLayout) conView.findViewById(R.id.share_rl);	//Share
		share.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The shared text is a Play Store web link built from this app's package name, for
				// example details?id= followed by getActivity().getPackageName().
				share(imeAplikacije+" android app", "https://play.google.com/store/apps/details?id="+getActivity().getPackageName());
			}
		});
		
		RelativeLayout rate = (RelativeLayout) conView.findViewById(R.id.rate_rl);	//Rate
		rate.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try{
					//---------ISPOD JE ZA SLUCAJ AKO NEMA GOOGLE PLAY OPCIJE, PA DA OTVORI SAMO LINK U SVOM BROWSERU
					Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(browserIntent);
				} catch (Exception e) {
					// If no browser is available either, this second startActivity is not guarded
					// and its exception propagates.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getActivity().getPackageName()));
					startActivity(browserIntent);
				}
			}
		});
		return conView;
	}
	
	public void updateStanja()
	{
		
	}

	/**
	 * Sends a plain-text ACTION_SEND through a chooser titled by R.string.share, so the user
	 * always picks the target app rather than a default being used.
	 */
	public void share(String subject, String text) 
	{
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
	}
	
	/**
	 * Forwards the fragment to whichever supported host is attached; does nothing when detached or
	 * when the host is neither type.
	 */
	private void switchFragment(Fragment fragment) 
	{
		if (getActivity() == null)
			return;

		if (getActivity() instanceof FragmentChangeActivity)
		{
			FragmentChangeActivity fca = (FragmentChangeActivity) getActivity();
			fca.switchContent(fragment);
		}
		else if (getActivity() instanceof ResponsiveUIActivity)
		{
			ResponsiveUIActivity ra = (ResponsiveUIActivity) getActivity();
			ra.switchContent(fragment);
		}
	}
	
	@Override
	public void onDestroy()
	{
		// The superclass call comes first; the static reference is then released so a destroyed
		// fragment is not kept reachable.
		super.onDestroy();
		// A newer fragment that has taken the reference keeps it.
		if (fragmentLevaLista == this)
			fragmentLevaLista = null;
	}
}
