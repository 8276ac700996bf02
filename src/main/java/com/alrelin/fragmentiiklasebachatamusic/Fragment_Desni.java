/*
 * Shows the current radio station's name, tags, site, image and favourite state, with a play/stop
 * control, a loading spinner and an ad banner. Playback state comes from static fields on
 * SvcNotif, and station data comes from the host FragmentChangeActivity. Play and stop are
 * requested by broadcasts. onCreateView binds the views, sets up the AdMob banner with a
 * house-banner fallback, then calls updateStanja. updateStanja and stopALL each replace the
 * play/stop image's click listener, so that image's behaviour follows whichever of them ran last.
 * loaderAktivan records whether the spinner is showing, so a second start does not restart it.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.rallavo.rbmusicradio.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Fragment_Desni extends Fragment{
	
	
	
	/**
	 * Admob banner
	 */
	private AdView adView;
	
	
	/**
	 * Host activity, cached once in onCreateView. Later callbacks, including the delayed play
	 * broadcast, use it instead of calling getActivity again.
	 */
	FragmentChangeActivity instanca;
	public Typeface tf;
	ImageView slikaradiostanice;
	ImageView btn_prev;
	ImageView btn_next;
	ImageView btn_back;
	ImageView nasbanner;
	TextView sajtStanice;
	TextView imeStanice;
	TextView kategorijaStanice;
	TextView tekstZaFavorite;
	TextView informacije_o_streamuTV;
	RelativeLayout settings_rl;
	RelativeLayout all_stations_rl;
	RelativeLayout favorites_stations_rl;
	FrameLayout  our_apps_rl;
	RelativeLayout more_apps_rl;
	ImageView inidikator_favorite_img;
	ImageView loader_stop_i_play;
	RelativeLayout add_to_favorites_wrap;
	ImageView nowPlayingBtn;
	RelativeLayout rlLoader;
	ImageView zmaj;
	
	/**
	 * True only between pokreniAnimacijuZaLoader and zaustaviAnimacijuZaLoader; it keeps repeated
	 * start calls from recreating the animation.
	 */
	boolean loaderAktivan=false;
	
	
	@Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				
		// Publishes this instance in a static field on the activity; each new view creation
		// overwrites it with the latest fragment.
		FragmentChangeActivity.fd=this;
		
		instanca = (FragmentChangeActivity) getActivity();

		
		// Content comes first and the file name second, so this stores the text "about_app" in the
		// private file "trenutno".
		write("about_app", "trenutno");
		View layout = inflater.inflate(R.layout.fragment_desni, null);
		
		/*
		 * ======================================================== *
		 * ================== KONTROLE IZ LAYOUTA ======================== *
		 * ======================================================== *
		 */
		rlLoader = (RelativeLayout)layout.findViewById(R.id.preloaderlay);
		imeStanice = (TextView) layout.findViewById(R.id.ime_stanice);
		kategorijaStanice = (TextView) layout.findViewById(R.id.tagovi);
		sajtStanice = (TextView) layout.findViewById(R.id.adWidget);
		// One typeface is loaded from assets and reused for every text view set up below, rather
		// than loading it once per view.
		Typeface font = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Syntax-Bold.ttf"); 
		
		imeStanice.setTypeface(font);
		kategorijaStanice.setTypeface(font);
		sajtStanice.setTypeface(font);
		
		slikaradiostanice = (ImageView) layout.findViewById(R.id.ikonicaStanice);
		loader_stop_i_play = (ImageView) layout.findViewById(R.id.imageView4);
		zmaj=(ImageView)layout.findViewById(R.id.ImageView02);
		zmaj.setClickable(true);
		
		// Tapping the spinner cancels the connection attempt. stopALL resets
		// SvcNotif.vrednostZaPrikaz before the text is read, so the label shows that reset value.
		zmaj.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stopALL(null);
				informacije_o_streamuTV.setText(SvcNotif.vrednostZaPrikaz);
				
			}
		});
		
		nowPlayingBtn=(ImageView)layout.findViewById(R.id.nowPlayingBtn1);
		nasbanner=(ImageView)layout.findViewById(R.id.ImageView131);
		inidikator_favorite_img=(ImageView)layout.findViewById(R.id.indikator_favorita);
		tekstZaFavorite=(TextView)layout.findViewById(R.id.textView3);
		
		tekstZaFavorite.setTypeface(font);
		
		
		TextView textview5 = (TextView)layout.findViewById(R.id.nowPlayingTxt);
		textview5.setTypeface(font);
		
		TextView textview8 = (TextView)layout.findViewById(R.id.TextView01);
		textview8.setTypeface(font);
		
		TextView textview9 = (TextView)layout.findViewById(R.id.textView4);
		textview9.setTypeface(font);

		
		TextView textview13 = (TextView)layout.findViewById(R.id.TextView12);
		textview13.setTypeface(font);

		
		TextView textview6 = (TextView)layout.findViewById(R.id.share);
		textview6.setTypeface(font);
		

		TextView textview7 = (TextView)layout.findViewById(R.id.TextView10);
		textview7.setTypeface(font);

		
		TextView textview11 = (TextView)layout.findViewById(R.id.TextView09);
		textview11.setTypeface(font);

		
		informacije_o_streamuTV=(TextView)layout.findViewById(R.id.setAsAlarm);
		
		informacije_o_streamuTV.setTypeface(font);
		
		all_stations_rl = (RelativeLayout)layout.findViewById(R.id.sve_stanice_rl);
		favorites_stations_rl = (RelativeLayout)layout.findViewById(R.id.favorites_stations_rl);		
		
		
		// The all-stations row and the back image both call vratiNazad(false); only the favourites
		// row below passes true.
		all_stations_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vratiNazad(false);
				
			}
		});
		
		btn_back = (ImageView)layout.findViewById(R.id.bck_btn);
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vratiNazad(false);
				
			}
		});
		
		
		
		favorites_stations_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				vratiNazad(true);
			}
		});
		
		add_to_favorites_wrap = (RelativeLayout)layout.findViewById(R.id.addtofavwrap);
		
		more_apps_rl = (RelativeLayout)layout.findViewById(R.id.more_apps_rl);
		
		/**
		 * Admob banner
		 */
		our_apps_rl=(FrameLayout)layout.findViewById(R.id.our_apps_rl);
		

		// Create the adView.
		adView = new AdView(instanca);
		// The ad unit ID is read from a string resource. SMART_BANNER makes the banner's width
		// follow the screen.
		adView.setAdUnitId(getResources().getString(R.string.AdMob_BannerID));
		adView.setAdSize(AdSize.SMART_BANNER);
		
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

				// The ad view is centred in the frame and takes no space until an ad loads.
				our_apps_rl.addView(adView, adParams);
		
		// Initiate a generic request to load it with an ad.
		adView.loadAd(new AdRequest.Builder().build());
		
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
				nasbanner.setVisibility(View.GONE);
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("admob", "Ad Failed to Load");
				adView.setVisibility(View.GONE);

				// After a delay, show our own banner if the ad view is not visible
				Handler handlerMB = new Handler(); 
				// The house banner is decided 15 seconds after the failure by whether the ad view
				// is visible, which the two callbacks set from the latest load. The try blocks
				// cover the case where the fragment's views are gone by then.
				handlerMB.postDelayed(new Runnable() { 
					public void run() { 
						
						if (adView.getVisibility()==View.VISIBLE) {
							try {
							nasbanner.setVisibility(View.GONE);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						else {
							
							try {
								
								nasbanner.setImageResource(R.drawable.banner);
								nasbanner.setVisibility(View.VISIBLE);
							}catch(Exception e){e.printStackTrace();}
							
							
						}
						
					} 
				}, 15000); 
			}
			
			
		});

		
		
		// A confirmation dialog is shown before leaving for the store. Cancel only dismisses it.
		more_apps_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("Would you like to see more apps?");
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				       public void onClick(DialogInterface dialog, int id) {
				    	  // User clicked OK button
				    	   pozoviMoreApps();
				    	   
				       }
				   });
				   builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				       public void onClick(DialogInterface dialog, int id) {
				       // User cancelled the dialog
				       }
				   });
				   AlertDialog dialog = builder.create();
				   dialog.show();
				   
			}
		});
		
		RelativeLayout downloadWrap = (RelativeLayout)layout.findViewById(R.id.downloadWrap);
		// This row only reports a click through the application's ga object; it opens nothing
		// itself.
		downloadWrap.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((KlasaAplikacije)getActivity().getApplication()).ga.KliknutMoreRingtones();
			}
		});
		
		settings_rl = (RelativeLayout)layout.findViewById(R.id.settings);
		settings_rl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggle_uj();
			}
		});
		
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
			}
		}, 2000);
		
		// updateStanja fills in the station details and sets the play/stop control from the
		// current sound state.
		updateStanja();
		
		// On first display with no sound while a stream still connects (its countdown runs), the
		// spinner is shown; this runs after updateStanja, which has just hidden it.
		if (SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka==false && timerKlasa.timer != null) {
			pokreniAnimacijuZaLoader();
		}
	
	   return layout;
	
	}
	
	/**
	 * Replaces the whole file's contents on each call, because MODE_PRIVATE does not append. The
	 * string is written in the platform default charset. Errors are printed and not rethrown, so
	 * callers cannot tell whether the write succeeded.
	 */
	public void write(String cont,String fileIme) {
		
		  FileOutputStream fos;

		  try {
		   fos = getActivity().openFileOutput(fileIme, Context.MODE_PRIVATE);
		   fos.write(cont.getBytes());

		   fos.close();
		  } catch (FileNotFoundException e) {
		   e.printStackTrace();
		  } catch (IOException e) {
		   e.printStackTrace();
		  }

		 }
	
	/**
	 * Walks every network the ConnectivityManager reports and returns true at the first one whose
	 * type name is WIFI or MOBILE (any case) and which is both connected and available. It returns
	 * false when the manager is null or when no network matches.
	 */
	public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE")))
                    if (ni.isConnected() && ni.isAvailable())
                    {
                        return true;
                    }
            }

        }

        return false;
    }
	
	/**
	 * Syncs the whole screen with shared state. When sound is playing it starts the footer
	 * animation, hides the spinner and sets the stop icon and stop listener. Otherwise stopALL
	 * sends a stop broadcast and installs the play listener, and the spinner is hidden. In both
	 * cases it then refreshes the station text, image and favourite controls from
	 * instanca.vratiStanicu().
	 */
	public void updateStanja() {
		if (SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka) {
			pokreniAnimacijuZaFooter();
			zaustaviAnimacijuZaLoader();
			informacije_o_streamuTV.setText(SvcNotif.vrednostZaPrikaz);
			
			loader_stop_i_play.setImageResource(R.drawable.btn_stop);
			
			loader_stop_i_play.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					stopALL(null);
					informacije_o_streamuTV.setText(SvcNotif.vrednostZaPrikaz);
					
				}
			});
			
		}
		else {
			// Called even when nothing is playing, so every refresh without sound sends another
			// stop broadcast and resets the label.
			stopALL(null);
			informacije_o_streamuTV.setText(SvcNotif.vrednostZaPrikaz);
			loader_stop_i_play.setClickable(true);
			zaustaviAnimacijuZaLoader();
		}
		 Log.i("testiraj", "zove update stanja");
		 DatabaseElementStanica trenutnaStanica = instanca.vratiStanicu();
		 imeStanice.setText(trenutnaStanica.IME);
		 kategorijaStanice.setText(trenutnaStanica.tagovi);
		 sajtStanice.setText(trenutnaStanica.website);
		 File sdCard = Environment.getExternalStorageDirectory(); //SD
			// Station images live in a folder named after the app at the external storage root.
			// mkdirs creates that folder if it is missing, and its result is ignored.
			File dir = new File (sdCard.getAbsolutePath() + "/"+getResources().getString(R.string.app_name));
			dir.mkdirs();

			File imgFile = new File(dir, trenutnaStanica.adresaSlike);
		 // If adresaSlike names no regular file in that folder, the bundled default station
		 // drawable is shown instead.
		 if(imgFile.isFile())
		 {
		     Uri uri = Uri.fromFile(imgFile);
		     slikaradiostanice.setImageURI(uri);
		     

		 }else
		 {
			 slikaradiostanice.setImageResource(R.drawable.stanica);
		 }
		 
		 
		// The indicator and label are set from the stored favourite flag; the listener below keeps
		// them in step when tapped.
		boolean dalijefavorit = instanca.daLijefavorit();
		if (dalijefavorit) {
			
			inidikator_favorite_img.setImageResource(R.drawable.add_to_favorites_pressed);
			tekstZaFavorite.setText(instanca.getResources().getString(R.string.remove_from_favorites));
			
		}
		else {
			inidikator_favorite_img.setImageResource(R.drawable.add_to_favorites_normal);
			tekstZaFavorite.setText(instanca.getResources().getString(R.string.add_to_favorites));
		}
		
		add_to_favorites_wrap.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is re-read from the activity on every tap, so the fragment holds no
				// copy of it that could go stale.
				if(instanca.daLijefavorit()){
					instanca.postaviFavoritNaVrednost(false);
					inidikator_favorite_img.setImageResource(R.drawable.w_favorites_selector_gornji);
					Toast.makeText(instanca, instanca.getResources().getString(R.string.sklonjen_favorit), Toast.LENGTH_SHORT).show();
					tekstZaFavorite.setText(instanca.getResources().getString(R.string.add_to_favorites));
					}
					else{
						instanca.postaviFavoritNaVrednost(true);
						inidikator_favorite_img.setImageResource(R.drawable.add_to_favorites_pressed);
						Toast.makeText(instanca, instanca.getResources().getString(R.string.dodat_favorit), Toast.LENGTH_SHORT).show();
						tekstZaFavorite.setText(instanca.getResources().getString(R.string.remove_from_favorites));


				}
				
			}
		});
	
}
	
	
	 /**
	  * Builds an endless rotation about the view's centre, one full 0-to-360 degree turn every 700
	  * ms. The play/stop image is hidden and made unclickable while the spinner shows, so it
	  * cannot be tapped again mid-connection.
	  */
	 public void pokreniAnimacijuZaLoader() {
		 if (loaderAktivan==false) {
			 RotateAnimation anim = new RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    	  anim.setRepeatCount(Animation.INFINITE);
	    	  anim.setDuration(700);
	    	  
	    	  loader_stop_i_play.setVisibility(View.GONE);
	    	  rlLoader.setVisibility(View.VISIBLE);  
		  	  zmaj.setVisibility(View.VISIBLE);
			  zmaj.startAnimation(anim);
			  loader_stop_i_play.setVisibility(View.GONE);
			  loader_stop_i_play.setClickable(false);
			  loaderAktivan=true;
		 }

	}
	 
	 /**
	  * Runs unconditionally and also clears loaderAktivan, so it is safe to call when no spinner
	  * is showing. The loader layout becomes INVISIBLE and keeps its space, while the spinner
	  * image becomes GONE.
	  */
	 public void zaustaviAnimacijuZaLoader() {
		 
		 loaderAktivan=false;
		 
		 loader_stop_i_play.setVisibility(View.VISIBLE);
		 loader_stop_i_play.setClickable(true);
		 
		 rlLoader.setVisibility(View.INVISIBLE);
		  zmaj.setVisibility(View.GONE);
		  zmaj.clearAnimation();
		  zmaj.setAnimation(null);
		  
		  // While no sound is playing, the stream label falls back to the "-----" placeholder.
		  if (!SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka) {
			  informacije_o_streamuTV.setText("-----");
			
		}
		  Log.i("beskonacno", "prolazi ovde");
		 
	}
	 
	 /**
	  * Sets the shared display text before sending the stop broadcast, so any caller reading
	  * vrednostZaPrikaz right afterwards sees "-----". It then resets the now-playing icon and
	  * turns the control into a play button whose listener starts the spinner and requests
	  * playback.
	  */
	 public void stopALL(View v) {
		 
		 SvcNotif.vrednostZaPrikaz="-----";
		 
		 Intent br_intent = new Intent();
		 br_intent.setAction("com.rallavo.rbmusicradio.ACT_STOP_PLAYER");
		 getActivity().sendBroadcast(br_intent);
		 nowPlayingBtn.clearAnimation();
		 nowPlayingBtn.setAnimation(null);
		 nowPlayingBtn.setImageResource(R.drawable.btn_now_playing_anim_4);
		 loader_stop_i_play.setClickable(true);
		 loader_stop_i_play.setImageResource(R.drawable.btn_play);		 
		 
		 loader_stop_i_play.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 // Clicks are disabled at once so that quick repeated taps cannot queue several
				 // play broadcasts.
				 loader_stop_i_play.setClickable(false);
				
				 try {
				
						Log.i("treciklik", "zove iz desnog fragmenta funkciju ZvekniReklamu");
						  
					} catch (Exception e) {
						
						
					}
				 
				 
				try {
					pokreniAnimacijuZaLoader();
				
				Handler hn = new Handler();
				// The play request goes out 300 ms after the spinner starts. It carries
				// SvcNotif.prethodnopustena as the station id to play.
				hn.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Intent br_intent = new Intent();
						 br_intent.setAction("com.rallavo.rbmusicradio.ACT_PLAY_URL");
						 br_intent.putExtra("idStaniceZaPlay", SvcNotif.prethodnopustena);
						 // The activity kept in instanca sends it, as the user may have left by now.
						 instanca.sendBroadcast(br_intent);
						 
					}
				}, 300);
				   
					
				} catch (Exception e) {
				}
			}
		});
		 
	 }
	 
	 /**
	  * Uses a fresh getActivity cast rather than instanca; the activity runs the footer animation
	  * on nowPlayingBtn.
	  */
	 public void pokreniAnimacijuZaFooter() {
		 FragmentChangeActivity instca = (FragmentChangeActivity) getActivity();
		 instca.pokreniAnimaciju(nowPlayingBtn);
	 }
	 
	 /**
	  * The "favoriti" extra picks favourites (true) or all stations (false). The intent is
	  * broadcast when the application's ga object exists; otherwise the same intent is passed to
	  * startActivity. onBackPressed then leaves this screen. Any exception is swallowed, including
	  * a NullPointerException when the fragment is no longer attached.
	  */
	 public void vratiNazad(boolean favoriti) {
		 Intent br_intent = new Intent();
		 br_intent.setAction("sveStanice_ili_favoriti");
		 br_intent.putExtra("favoriti", favoriti);
		 
		 try {
			if(((KlasaAplikacije)getActivity().getApplication()).ga != null){
				 getActivity().sendBroadcast(br_intent);
			 }
			 else {
				 getActivity().startActivity(br_intent);
			 }
			getActivity().onBackPressed();
		} catch (Exception e) {
		}
		
		 
		 
	 }
	
	 public void pozoviMoreApps() {
		 String publisher_id=getActivity().getResources().getString(R.string.publisher_id);
		 // First tries the market: scheme search for the publisher id from resources.
		 Uri uri = Uri.parse("market://search?q=pub:" + publisher_id);
		 Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		 try 
		 {
		     startActivity(intent);
		 } 
		 catch (ActivityNotFoundException anf) 
		 {
		     // Hmm, market is not installed
		     Uri uri2 = Uri.parse("https://play.google.com/store/apps/developer?id=" + publisher_id);
		     Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
		     startActivity(intent2);
		 }
		 
	 }
	 
	 /**
	  * Same two-step pattern as pozoviMoreApps, but it opens one app's details page instead of a
	  * publisher search.
	  */
	 public void pozoviOurApp() {
		 String package_id="com.rallavo.top40radio";
		 Uri uri = Uri.parse("market://details?id=" + package_id );
		 Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		 try 
		 {
		     startActivity(intent);
		 } 
		 catch (ActivityNotFoundException anf) 
		 {
		     //Hm, market is not installed
		     Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + package_id);
		     Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
		     startActivity(intent2);
		 }
		 
		 	
		 
	 }
	 
	 /**
	  * Writes only to the view and not to SvcNotif.vrednostZaPrikaz, so the next updateStanja or
	  * stop replaces this text with the shared value.
	  */
	 public void updatujInformacijeOstreamu(String informacije_o_stream_u) {
		 
		 Log.i("informacije", "iz fd-------------->"+informacije_o_stream_u);
		 
		 informacije_o_streamuTV.setText(informacije_o_stream_u);
	 }
	 
	 /**
	  * Asks the host to toggle. A failed cast or a missing activity is silently ignored.
	  */
	 public void toggle_uj() {
		 
		 try {
			 
			 ((FragmentChangeActivity) getActivity()).toggle();
			
		} catch (Exception e) {
			
		}
	 }
	 
	 
	 public void btn_prev (View v) {  
		 
	 }
	 
	 public void btn_next (View v) {
		 
	 }
	 /**
	  * Does the same as the back image's click listener, returning to the all-stations list.
	  */
	 public void btn_back (View v) {
		 vratiNazad(false);
	 }
	 
}
