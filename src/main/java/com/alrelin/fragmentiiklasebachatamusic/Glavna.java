/*
 * Runs the main radio screen: it lists every station or only the favourites from
 * DatabaseRadioStanica, starts playback by broadcasting a play action with a station ID, opens
 * FragmentChangeActivity as the player, and fits interstitial and banner ads from several networks
 * around these steps. Small counters and flags live in private files through write and read, while
 * playback state is shared through static fields of SvcNotif and fields of the KlasaAplikacije
 * application object. onCreate must run first, because it creates the ad objects, dialogs,
 * receivers and lists that onStart's timers, list clicks and ad callbacks use. A list click sets
 * idZaIntent, broadcasts play when needed, and then either shows an interstitial (whose callback
 * opens the player) or opens the player directly.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.galmenia.helper.GalmeNiaCallback;
import com.galmenia.helper.PronadjiDrzavuTask;
import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.HeyzapAds;
import com.rallavo.rbmusicradio.BaseActivity;
import com.rallavo.rbmusicradio.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main screen activity; it also receives the country lookup result through GalmeNiaCallback, which
 * picks the order in which interstitial networks are tried.
 */
public class Glavna extends BaseActivity  implements GalmeNiaCallback{
	
	public static final String LOKACIJA_TRECI_KLIK = "TRECIKLIK";
	public static final String LOKACIJA_ON_RESUME = "ONRESUME";
	public static final String LOKACIJA_POCETAK = "POCETAK";
	
	
	static final String Adcolony_APP_ID="YOUR_ADCOLONY_APP_ID";
	static final String Adcolony_ZONE_ID="YOUR_ADCOLONY_ZONE_ID";
	public  static boolean f_AdColony=false;
	public  static int f_AdColony_preskoci=0;
	/**
	 * Set true in onCreate and false at the end of every onResume, so it is true only between
	 * creation and the first resume.
	 */
	public  static boolean onResNemaReklama=false;
	private boolean f_adcolony_svirao;
	
	private static final String MOB_CORE_HASH_ID = "YOUR_MOBCORE_HASH_ID";

	/**
	 * Both flags hold the result of the last imaReklama call and are static, so they are shared by
	 * every instance of the activity.
	 */
	private static boolean f_imaReklama;
	private static boolean f_imaReklama_admob;

	private ImageView slikaUFooteru;
	private DatabaseRadioStanica bazaStanica;
	/**
	 * ID of the station picked last; pokreniStanicu broadcasts it, and every path that opens the
	 * player passes it as the "updatesamozaUlaz" extra.
	 */
	public int idZaIntent;
	/**
	 * AdMob interstitial unit ID, read in onCreate before ucitajReklameNapocetku, which needs it
	 * to build the interstitial.
	 */
	private static String adMobinterstitial_broj;
	private InterstitialAd FBInterstitialAd;
	private InterstitialAd FBInterstitialAd_more;
	public ListView listaStanicaLV;
	/**
	 * Set true when a Facebook or AdMob interstitial opens over this screen.
	 */
	private AudioManager AudioMojManager;private boolean otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a=false;
	
	public RelativeLayout favorites_rl,stations_rl,more_apps_rl;
	
	FragmentChangeActivity instanca;
	public ImageView slikaStanice,slikafavorita;
	
	public int pom;
	/**
	 * Handlers bound to the main looper, used only by the first-launch timers in onStart.
	 */
	Handler hn2=new Handler(Looper.getMainLooper());
	Handler hn3=new Handler(Looper.getMainLooper());
	private boolean loaderPrviPut=false;
	/**
	 * When true, closing a Facebook or AdMob interstitial finishes the activity instead of loading
	 * the next ad.
	 */
	private boolean pozvanOglazNaIzlazu=false;
	public ImageView infoIkonica;TextView TextView12,share,TextView10,TextView09;
	
	private boolean f_izadji_iz_app=false;

	Bitmap bitmap;FrameLayout our_apps_rl;
	/**
	 * Both lists are loaded from the database in onCreate and again in every onResume;
	 * favoriteActive decides which one the adapter and the click handler index into.
	 */
	private Dialog InfoDialog;public ArrayList<DatabaseElementStanica> listaSvihFavorita;
	public ArrayList<DatabaseElementStanica> listaSvihStanica;public Typeface tf;
	
	/**
	 * postavkaReklama is 1 only for the UK country code and 2 otherwise, and picks the network
	 * order in ZoviSmartWallUlaz. kojiBanerPrikazan records the banner BannerPlayer chose last: 1
	 * built-in image, 2 AdMob, 3 Facebook.
	 */
	private AdapterListeKlasa alk;int postavkaReklama=2;private int kojiBanerPrikazan=1;
	String imeAplikacije,idAplikacije;
	/**
	 * When true, the next interstitial show or close callback opens the player for idZaIntent and
	 * then clears the flag.
	 */
	private boolean NastaviActivityPosleAD;
	private AdView FB_adView;
	private BroadcastReceiver mReceiver;private BroadcastReceiver receiverFavoriti_ili_SveStanice;
	Dialog dijalogLoader;
	/**
	 * Set in onCreate; ad callbacks finish the activity through it.
	 */
	public static Glavna instancaKlase=null;
	private boolean adMobReady=false;
	Dialog splashDijalog;float scale;
	/**
	 * Filled in onCreate from the display metrics, see there for the arithmetic.
	 */
	int sirinaSL,sirinaFULL,visinaSL;
	private boolean fBReady=false;
	private boolean nasBready=false;
	
	/**
	 * Folder on external storage named after the app; each station's adresaSlike is a file name
	 * looked up inside it.
	 */
	public  File dir;
	public String trenutna_lokacija=LOKACIJA_POCETAK;

	/**
	 * True while the favourites tab is active; tab clicks, the "sveStanice_ili_favoriti" broadcast
	 * and the "favoriti" intent extra set it.
	 */
	private com.google.android.gms.ads.AdView mAdView;public boolean favoriteActive=false;
	
	PronadjiDrzavuTask pdt;
	private boolean sviraoPrePoziva=false;
	

//------------- BANER ---------------------
	
	ImageView img_banner;
	/**
	 * Created without a looper, so it posts to the thread that builds the activity, the main
	 * thread.
	 */
	Handler customHandler = new Handler();
	 
	// Rotates the visible banner every 30 seconds
	private Runnable updateTimerThread = new Runnable() {
		 
		 public void run() {
	        	BannerPlayer();	        	
	        	// Re-posting itself keeps the rotation going until onDestroy removes the callback;
	        	// the first run is posted 3 seconds after onCreate.
	        	customHandler.postDelayed(this, 30000);
	        }
	};
//-----------------------------------------	
	// Checks whether any interstitial is ready; asks Heyzap to fetch one otherwise
    private boolean imaReklama(){
		
		// Cleared first so that a true from an earlier call does not survive when no Facebook or
		// AdMob ad is ready now.
		f_imaReklama_admob=false;
    	boolean imaR=false;
    	
    	if(FBInterstitialUcitan){
    		imaR=true;
    		f_imaReklama_admob=true;
    	}else {
    		// ad_mob_interstitialAd is created by ucitajGoogleadMob in onCreate, so this check
    		// assumes onCreate has run.
    		if(ad_mob_interstitialAd.isLoaded()){
    			imaR=true;
    			f_imaReklama_admob=true;
    		}else if (com.heyzap.sdk.ads.InterstitialAd.isAvailable()) {
    			imaR=true;
    		}else {
    			com.heyzap.sdk.ads.InterstitialAd.fetch();
			}

    	}
    	f_imaReklama=imaR;
    	
    	return imaR;
    }
	
	/**
	 * Starts the Flurry session with the ID from resources, then runs the first-launch splash and
	 * loader sequence.
	 */
	@Override
	protected void onStart() {
		String flurryAnalyticsID=getResources().getString(R.string.flurryAnalyticsID);
		FlurryAgent.init(this, flurryAnalyticsID);
	    FlurryAgent.onStartSession(this, flurryAnalyticsID);
		Log.i("Flurry","onStart");
	    super.onStart();
	        
			// onStart runs on the main thread, so the block runs at once. It acts only while the
			// stored "zaoncreatejedared" value is "0", the same test onCreate uses to show the
			// splash, and writes "1" straight away so later onStart calls skip it.
			runOnUiThread(new Runnable() { 
	            public void run() { 
	                // Update UI here 
	            	
	        	    if(read("zaoncreatejedared").equals("0")){
	        	    	write("1", "zaoncreatejedared");
						// Timeline from here: at 4 s ads are checked and the loader is shown if
						// any is ready; at 5.2 s the continue button appears if a Facebook or
						// AdMob ad is ready; at 5.9 s the progress bar hides. The 5 s timer below
						// reads the flags set at 4 s, so this order matters.
						hn2.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								imaReklama();
								if(f_imaReklama){
									try {
										dijalogLoader.show();
									} catch (Exception e) {
										e.printStackTrace();
									}
									// Handlers made here also post to the main thread, because
									// this code runs on it.
									Handler hn4=new Handler();
									hn4.postDelayed(new Runnable() {
										
										@Override
										public void run() {
											
											// With only a Heyzap ad ready no button appears; the 5
											// s timer has then already tried Heyzap and closed
											// both dialogs.
											if(f_imaReklama_admob){
												try {
													dijalogLoader.findViewById(R.id.continue_dialog_button).setVisibility(View.VISIBLE);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
											Handler hn5=new Handler();
											hn5.postDelayed(new Runnable() {
												
												@Override
												public void run() {
													try{
														dijalogLoader.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
														
													}catch (Exception ex) {
														ex.printStackTrace();
													}
												}
											}, 700);
											
										}
									}, 1200);
									
								
								}
								
							}
						}, 4000);

						// If neither a Facebook nor an AdMob ad was ready at 4 s, this tries
						// Heyzap without AdMob and closes the loader and splash 0.5 s later.
						// Otherwise the loader stays until the user taps continue.
						hn3.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								Log.e("create","Loader OFF - "+f_imaReklama);
								if(!f_imaReklama_admob){
									try {
										ZoviSmartWallUlaz(false);Handler hx=new Handler();
										hx.postDelayed(new Runnable() { 
								         @Override 
								         public void run() { 
								        	 try{
													dijalogLoader.dismiss();
												}catch (Exception e) {
													e.printStackTrace();
												}
												try {
													splashDijalog.dismiss();
												} catch (Exception e) {
													e.printStackTrace();
												}
								        	
								         } 
								        }, 500);
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
								
							}
						}, 5000);
									
					}
	            } 
	        });
	    
	}

	@Override
	protected void onStop() {
	    // Ends the Flurry session opened in onStart and marks in the application object that this
	    // screen stopped.
	    FlurryAgent.onEndSession(this);
	    Log.i("Flurry","onStop");
	    ((KlasaAplikacije)getApplication()).gaStop=true;
	    // After 300 ms, if the application object's fcaStop is set, zoviNaOnResume is raised;
	    // onResume reads it and resets it.
	    Handler hn=new Handler();
	    hn.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(((KlasaAplikacije)getApplication()).fcaStop){
					((KlasaAplikacije)getApplication()).zoviNaOnResume=true;
				}
			}
		}, 300);
	    super.onStop();
	}
    
    @Override
    public void onBackPressed() {
		super.onBackPressed();
    }
   
	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    // Stops the banner rotation first, so no runnable touches views after destruction.
	    customHandler.removeCallbacks(updateTimerThread);
	    bazaStanica.close();
	    ((KlasaAplikacije)getApplication()).ga=null; 
	    Log.i("poruka","prolaziOvde na on destroy");
	    // Broadcasts the stop action, so playback stops when this screen is destroyed.
	    stopALL(null);
	    ((KlasaAplikacije)getApplication()).animacija=null;
	    ((KlasaAplikacije)getApplication()).animacijaelementaliste=null;
	    
	    // Both receivers registered in onCreate are unregistered here; each registerReceiver needs
	    // this match.
	    unregisterReceiver(mReceiver);
	    unregisterReceiver(receiverFavoriti_ili_SveStanice);
	    
    }

	public Glavna(int titleRes) {
		super(titleRes);
	}

	/**
	 * No-argument constructor used when the system creates the activity; it passes the
	 * changing_fragments title to BaseActivity.
	 */
	public Glavna() {
		super(R.string.changing_fragments);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Country lookup, counter files and theme are handled before super.onCreate; views, ads
		// and the list follow after setContentView.
		trenutna_lokacija=LOKACIJA_POCETAK;
		
	
		adMobinterstitial_broj=getResources().getString(R.string.AdMob_InterstitialID);
		
		// The country code cached in default SharedPreferences picks the ad setting. When it is
		// missing, PronadjiDrzavuTask looks it up and reports back to PronasaoZemlju; until then
		// postavkaReklama keeps its default of 2.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String cc=sp.getString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, Staticke.ZEMLJA_NIJE_PRONADJENA);
 		if(cc.equals(Staticke.ZEMLJA_NIJE_PRONADJENA)){
 			
 			pdt=new PronadjiDrzavuTask(this);
 			pdt.PokusajDaNadjesZemlju();
 		}else{
 			postavkaReklama=OdrediPostavkuReklama(cc);
 		}
 		
 		// True only on the very first onCreate, while the "loaderPrviPut" file does not exist yet.
 		if(read("loaderPrviPut").equals("")){
 			loaderPrviPut=true;
 			write("ucitaoLoadeR", "loaderPrviPut");
 		}else{
 			loaderPrviPut=false;
 		}
 		
 		// read returns "" for a file never written, so these lines seed the counters with "0" on
 		// first run.
 		write("1","rate");
 		if(read("rate_no_more").equals("")){
 			write("0","rate_no_more");
 		}
 		
 		if(read("broj_klikova").equals("")){
 			write("0","broj_klikova");
 		}
 		if(read("tip_ciklusa").equals("")){
 			write("0","tip_ciklusa");
 		}
		((KlasaAplikacije)getApplication()).zoviNaOnResume=false;
		((KlasaAplikacije)getApplication()).gaStop=false;
		// Set before super.onCreate so the theme applies to the window.
		this.setTheme(R.style.Theme_AndroidDevelopers);

	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_glavna);
	    // One font from assets is applied to the four header labels.
	    Typeface font=Typeface.createFromAsset(getAssets(),"fonts/Syntax-Bold.ttf");
	    TextView12=(TextView)findViewById(R.id.TextView12);TextView12.setTypeface(font);
	    share=(TextView)findViewById(R.id.share);share.setTypeface(font);
	    TextView10=(TextView)findViewById(R.id.TextView10);TextView10.setTypeface(font);
	    TextView09=(TextView)findViewById(R.id.TextView09);TextView09.setTypeface(font);
	    onResNemaReklama=true;
	    instancaKlase=this;
	    ((KlasaAplikacije)this.getApplication()).brojacReklama=1;

	    // Resets the stored timer intent ID to 0 when it is missing or above 1000; for example a
	    // stored "1001" becomes "0" and "500" is kept.
	    String pomS=read("timerIntentId");
	    if(pomS.equals("")){
	    	write("0", "timerIntentId");
	    }else{
	    	int pom=Integer.valueOf(pomS);
	    		if(pom>1000){
		    		write("0", "timerIntentId");
	    		}
	    }
		// Creates every interstitial object before any timer, click or dialog button can call
		// isLoaded or show on them.
		ucitajReklameNapocetku();
	    
		// Full-screen, non-cancelable splash, shown only under the same first-launch condition
		// onStart tests; the 8 s timer below or the loader path closes it.
		splashDijalog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	    splashDijalog.setContentView(R.layout.prvi);splashDijalog.setTitle("");
	    splashDijalog.setCancelable(false);splashDijalog.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
	    if(read("zaoncreatejedared").equals("0")){
	    	splashDijalog.show();
	    }
		// Built on every onCreate but shown only by onStart's 4 s timer when an ad is ready.
		dijalogLoader=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dijalogLoader.setContentView(R.layout.loader_dijalog);dijalogLoader.setTitle("");
		dijalogLoader.setCancelable(false);dijalogLoader.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		// Whatever the ad state, the splash is closed after 8 seconds.
		Handler hn1=new Handler();
		hn1.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Log.e("create","Splash OFF");
				try{
					splashDijalog.dismiss();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 8000);
		
		
		
		// Tapping continue shows an interstitial with AdMob allowed, then closes both dialogs 0.5
		// s later.
		dijalogLoader.findViewById(R.id.continue_dialog_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

		    	ZoviSmartWallUlaz(true);//nije vise u pitanju loader zato je proslednjen true tj. da prikazuje AdMob
		    	Handler hx=new Handler();
				hx.postDelayed(new Runnable() { 
		         @Override 
		         public void run() { 
		        	 try{
							dijalogLoader.dismiss();
						}catch (Exception e) {
							e.printStackTrace();
						}
						try {
							splashDijalog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						}
		        	
		         } 
		        }, 500);
			}
		});
		
	    
        // The built-in banner image opens the store page of another app when tapped.
        img_banner= (ImageView) findViewById(R.id.ImageView131);
	    img_banner.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				pozoviOurApp(null);
			}});
	    
	    imeAplikacije=getResources().getString(R.string.app_name);
	    idAplikacije=getResources().getString(R.string.app_id);
	    
	    our_apps_rl=(FrameLayout)findViewById(R.id.our_apps_rl);
	    // AdMob smart banner built in code and added to the same container as the Facebook banner;
	    // BannerPlayer decides which one is visible.
	    mAdView = new com.google.android.gms.ads.AdView(this);
	    
	    mAdView.setAdUnitId(getResources().getString(R.string.AdMob_BannerID));
		
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener()
		{
	      @Override
	      public void onAdLoaded()
	      {
	    	 
	         super.onAdLoaded();
	         Log.e("admob", "Ad Load");
	         adMobReady=true;
	         // Hides a freshly loaded banner unless the rotation currently shows AdMob, so loading
	         // never changes what is on screen.
	         if(kojiBanerPrikazan!=2){
	        	mAdView.setVisibility(View.GONE);
	         }
	      }

	      @Override
	      public void onAdFailedToLoad(int errorCode)
	      {
	         super.onAdFailedToLoad(errorCode);
	         Log.e("admob", "Ad Failed to Load");
	         adMobReady=false;
	      }

	      // Each banner click that leaves the app adds one to the count stored in "sumnjivi",
	      // reports the new count to Flurry as an "adMob" event and saves it back.
	      @Override
	      public void onAdLeftApplication()
	      {
	    	  Log.e("admob", "onLeaveApplication");
	    	  String s_sumnjivi=read("sumnjivi");
	    	  int sumnjivi=Integer.valueOf(s_sumnjivi);

	    		Log.e("admob", "onLeaveApplication - BANER");
	    		String adTip="banner";sumnjivi++;
	    		if(!adTip.equalsIgnoreCase("<x>")){
	    			HashMap<String, String> parameters = new HashMap<String, String>();
	    			parameters.put("ad tip", adTip);parameters.put("rb klika",""+sumnjivi);
	    			FlurryAgent.onEvent("adMob",parameters);
	    			Log.e("flurry","AdMob klik br:"+sumnjivi);
	    			write(""+sumnjivi, "sumnjivi");
	    		}	  
	         
	      }
	      
		});
		
		
		// Full width and wrap-content height, so the banner takes only its own height at the
		// bottom.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
	    our_apps_rl.addView(mAdView, params);
        mAdView.loadAd(new AdRequest.Builder().build());
        // The Facebook banner is added after AdMob's; both stay hidden until BannerPlayer picks
        // one.
        prikazi_FB_BAnner();
		
		// sirinaSL and visinaSL become a fifth of the screen width; for a 1080 px wide screen,
		// sirinaFULL is 1080 and both are 216.
		scale=getResources().getDisplayMetrics().density;
		sirinaSL=getResources().getDisplayMetrics().widthPixels;
		sirinaFULL=sirinaSL;sirinaSL=sirinaSL/5;visinaSL=sirinaSL;
		
			Log.i("onCreate","Pozvan Interstitial");
		
		
	    Intent pomInt=getIntent();
	    slikaStanice=(ImageView) findViewById(R.id.ImageView16);
	    slikafavorita=(ImageView) findViewById(R.id.ImageView14);
	    

	    
	    favorites_rl=(RelativeLayout)findViewById(R.id.favorites_rl);
	    // The all-stations tab starts disabled because it is the active one; updateujStanje always
	    // disables the active tab and enables the other.
	    stations_rl=(RelativeLayout)findViewById(R.id.stations_rl);stations_rl.setEnabled(false);
	    more_apps_rl=(RelativeLayout)findViewById(R.id.more_apps_rl);
	    our_apps_rl=(FrameLayout)findViewById(R.id.our_apps_rl);
	    
	    // Switching tabs only flips favoriteActive; updateujStanje then refreshes the list and the
	    // tab states.
	    favorites_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				favoriteActive=true;
				updateujStanje();
			}
		});
	    
	    stations_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				favoriteActive=false;
				updateujStanje();
			}
		});
	    
	    more_apps_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Glavna.this);
				builder.setMessage("Would you like to see more apps?");
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					
					
					
					public void onClick(DialogInterface dialog, int id) {
						pozoviMoreApps();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					
					
					
					public void onClick(DialogInterface dialog, int id) {
					}
				});
				
				AlertDialog dialog=builder.create();
				dialog.show();
			}
		});
	    
	    
		((KlasaAplikacije)getApplication()).ga=this;
		
		// Starts SvcNotif through the application context, so the service is not tied to this
		// activity.
		this.getApplicationContext().startService(new Intent(this.getApplicationContext(), SvcNotif.class));
		
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		
		
		
		SlidingMenu sm = getSlidingMenu();
		
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.morebg));
		
		// TOUCHMODE_NONE stops swipes over the content from opening the sliding menu.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		
		RelativeLayout relative = new RelativeLayout (getApplicationContext());
		 LayoutInflater inflater = (LayoutInflater)	this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		      View vHead = inflater.inflate(R.layout.header_layout, null);
		      RelativeLayout headerLayout = (RelativeLayout) vHead.findViewById(R.id.headerLayout);
		      infoIkonica=(ImageView) vHead.findViewById(R.id.next_ili_animacija);
		      relative.addView(headerLayout);
		      actionBar.setCustomView(relative);
		      
		      // The info icon in the custom action bar header opens the info activity.
		      infoIkonica.setOnClickListener(new View.OnClickListener() {
				
		    	  
				@Override
				public void onClick(View v) {
					pokreniDijalogZaInfo();
					
				}

				
			});

	    // The database stays open for the life of the activity and is closed in onDestroy.
	    bazaStanica=new DatabaseRadioStanica(this);
	    listaSvihFavorita=bazaStanica.vratiSveFavorite();
	    listaSvihStanica=bazaStanica.vratiSveStanice();

	    

	    
	    listaStanicaLV=(ListView)findViewById(R.id.staniceLV);
	    alk=new AdapterListeKlasa();
	    listaStanicaLV.setAdapter(alk);
	    
	    slikaUFooteru=(ImageView) findViewById(R.id.nowPlayingBtn1);
	    
	    // Sets the active tab from the "favoriti" extra, false when absent; it does not refresh
	    // the list, which changes on the next updateujStanje.
	    IntentFilter intentFilter2 = new IntentFilter("sveStanice_ili_favoriti"); 
		  
	    receiverFavoriti_ili_SveStanice = new BroadcastReceiver() {

	          @Override
	          public void onReceive(Context context, Intent intent) {
	        	 Boolean vrednost=intent.getBooleanExtra("favoriti", false);
	        	 if(vrednost)
	        		 favoriteActive=true;
	        	 else 
	        		 favoriteActive=false;
	          }
	    };registerReceiver(receiverFavoriti_ili_SveStanice, intentFilter2);
	    
	    
	    // Both branches refresh the screen; a broadcast without "some_msg" throws on the null
	    // string and is swallowed, so nothing refreshes.
	    IntentFilter intentFilter = new IntentFilter("tralalajko"); 
		  
	    mReceiver = new BroadcastReceiver() {

	          @Override
	          public void onReceive(Context context, Intent intent) {
	             try{
	            	 String poruka=intent.getStringExtra("some_msg");
	            	 if(poruka.equalsIgnoreCase("StanicaAktivna")){
	            		 Log.i("poruka","GlavnaActivity----> Stanica je pustena");
	            		 updateujStanje();
	            	 }else {
	            		 Log.i("poruka","GlavnaActivity----> Stanica je ugasena ili nema audiozvuka");
	            		 updateujStanje();
	            	 }
	             }catch (Exception e) {

				}
	          }
	    };registerReceiver(mReceiver, intentFilter);
	    
	    // Creates the external folder for station images if it is missing.
	    File sdCard = Environment.getExternalStorageDirectory();
	    
	    dir = new File (sdCard.getAbsolutePath() + "/"+getResources().getString(R.string.app_name));
		
	    dir.mkdirs();
	    
	    listaStanicaLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// pom keeps the station played before this click, since SvcNotif.prethodnopustena
				// is overwritten with the new ID below.
				write("0", "mobCValue");
				pom=SvcNotif.prethodnopustena;
				Log.i("poruka","kliknut element");
				if(favoriteActive){
					idZaIntent=listaSvihFavorita.get(position).ID;
				}else{
					idZaIntent=listaSvihStanica.get(position).ID;
				}
				
				SvcNotif.prethodnopustena=idZaIntent;
				// Any ready interstitial from one of the three networks sends the click through
				// CbShowLogic; with none ready the player opens straight away.
				boolean imaInt=false;
				if (ad_mob_interstitialAd.isLoaded()) {imaInt=true;}
				if(FBInterstitialUcitan){imaInt=true;}
				if(com.heyzap.sdk.ads.InterstitialAd.isAvailable()){imaInt=true;}
				
				if(imaInt){
					// The flag is set before CbShowLogic, which clears it when it opens the player
					// itself. The ad callbacks that run later then see it and open the player once
					// the ad has shown or closed.
					NastaviActivityPosleAD=true;CbShowLogic();
				}else{
					Intent in = new Intent(getApplicationContext(), FragmentChangeActivity.class);
		    		in.putExtra("updatesamozaUlaz", idZaIntent);
		    		startActivity(in);
				}
			
				
				// A new play broadcast goes out when nothing is playing or a different station was
				// tapped. For example, with station 5 playing, tapping 5 keeps it as is and
				// tapping 7 broadcasts play for 7.
				if(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka){
					if(pom!=idZaIntent){
						
						pokreniStanicu();
					
					}
				}else{
					pokreniStanicu();
				}
				
				
			}
		});
	 
	    
	    // A "favoriti" extra in the launching intent picks the starting tab.
	    if(pomInt.hasExtra("favoriti")){
	    	
	    	favoriteActive=pomInt.getBooleanExtra("favoriti", false);
	    }
	    
	   // The first banner choice happens 3 seconds after creation, then every 30 seconds.
	   customHandler.postDelayed(updateTimerThread, 3000);
	}

	// Shows the Facebook banner if ready, else the AdMob one, else the built-in banner
	private void BannerPlayer() {
		if(fBReady){
			kojiBanerPrikazan=3;
			mAdView.setVisibility(View.GONE);
			FB_adView.setVisibility(View.VISIBLE);
			img_banner.setVisibility(View.GONE);
		}else{
			if (adMobReady) {
  		                kojiBanerPrikazan=2;
  	                	mAdView.setVisibility(View.VISIBLE);
  	                	FB_adView.setVisibility(View.GONE);
  		                img_banner.setVisibility(View.GONE);
	        }else{
	        	// The built-in banner image is set only the first time it is needed; nasBready
	        	// then stays true.
	        	if(!nasBready){
	        		nasBready=true;
	        		img_banner.setImageResource(R.drawable.banner);
	        	}
	        	
	        	kojiBanerPrikazan=1;
                		mAdView.setVisibility(View.GONE);
                		FB_adView.setVisibility(View.GONE);
                		img_banner.setVisibility(View.VISIBLE);
	        }
		}
		
	}

	private void prikazi_FB_BAnner() {
		
		Log.e("prikazi_FB_BAnner","prikazi_FB_BAnner");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Tablets get the 90 dp high Facebook banner, other devices the 50 dp one.
		boolean isTablet=getResources().getBoolean(R.bool.is_tablet);
		FB_adView = new AdView(this,getResources().getString(R.string.FaceBookAds_Banner),isTablet?com.facebook.ads.AdSize.BANNER_HEIGHT_90:com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		our_apps_rl.addView(FB_adView, params);
		FB_adView.setAdListener(new com.facebook.ads.AdListener() {
			
			@Override
			public void onError(Ad ad, AdError error) {
				Log.e("prikazi_FB_BAnner","onError"+error.getErrorMessage()+"-"+error.getErrorCode());
				fBReady=false;
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				Log.e("prikazi_FB_BAnner","onAdLoaded");
				fBReady=true;
				// Like the AdMob banner, a loaded Facebook banner stays hidden unless the rotation
				// has picked it.
				if(kojiBanerPrikazan!=3){
					FB_adView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		FB_adView.loadAd();
	}

	public void stopALL(View v){
		// The View parameter lets this serve as a click handler; calls here pass null. The stop
		// broadcast goes through the application context, then the footer icon returns to its idle
		// image.
		Intent br_intent=new Intent();
		br_intent.setAction("com.rallavo.rbmusicradio.ACT_STOP_PLAYER");
		this.getApplicationContext().sendBroadcast(br_intent);
		zaustaviAnimaciju(slikaUFooteru);

	}
	public void pokreniAnimaciju(ImageView slika) {

		// The drawable set here is an animation list; it is stored in the application object so
		// zaustaviAnimaciju can cancel it.
		slika.setImageResource(R.anim.now_playing_animation);

		((KlasaAplikacije)getApplication()).animacija=(AnimationDrawable) slika.getDrawable();
		// Started in a post so it runs after the view is attached; the null check lets a stop that
		// comes first cancel the start.
		slika.post(new Runnable() {
		    public void run() {
		    	if(((KlasaAplikacije)getApplication()).animacija!=null)
		    		((KlasaAplikacije)getApplication()).animacija.start();
		    }
		});
		
	}
	
	public void zaustaviAnimaciju(ImageView slika){
		((KlasaAplikacije)getApplication()).animacija=null;
		// The shared reference was cleared just above, so a start still pending in a post does
		// nothing; setting a plain image drops the animation drawable.
		slika.clearAnimation(); 
		slika.setAnimation(null);  
		slika.setImageResource(R.drawable.btn_now_playing_normal);
	}
	public void pokreniAnimacijuZaListElement(ImageView slika,ImageView stLevo, ImageView stDesno){
		
		// Same pattern as pokreniAnimaciju, with a separate application field; only the last row
		// started is tracked there.
		slika.setImageResource(R.anim.antenna_animation);
		stLevo.setBackgroundResource(R.drawable.station_list_levo);
		stDesno.setBackgroundResource(R.drawable.station_list_desno);

		((KlasaAplikacije)getApplication()).animacijaelementaliste=(AnimationDrawable) slika.getDrawable();
		slika.post(new Runnable() {
		    public void run() {
		    	if(((KlasaAplikacije)getApplication()).animacijaelementaliste!=null)
		    		((KlasaAplikacije)getApplication()).animacijaelementaliste.start();
		    }
		});
		
		
	}

public void zaustaviAnimacijuElementaListe(ImageView slika, int poz){

	slika.clearAnimation(); 
	slika.setAnimation(null);
	
	((KlasaAplikacije)getApplication()).animacijaelementaliste=null;
	// Odd positions use the odd-row button, so position 3 gets next_btn_nepar and position 4 gets
	// next_btn.
	if(poz%2==1){
		slika.setImageResource(R.drawable.next_btn_nepar);
	}else{
		slika.setImageResource(R.drawable.next_btn);
	}
		
	}
	public void updateujStanje(){
		// Any exception is swallowed, so a failed refresh leaves the screen as it was.
		try{
			if(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka){
				pokreniAnimaciju(slikaUFooteru);
			}else {
				stopALL(null);
			}
			// Animates the footer when SvcNotif reports sound, otherwise calls stopALL, which also
			// broadcasts the stop action. The list then redraws so the playing row animates.
			alk.notifyDataSetChanged();
			
			if(favoriteActive){
				favorites_rl.setEnabled(false);
				slikafavorita.setEnabled(false);
				stations_rl.setEnabled(true);
				slikaStanice.setEnabled(true);
			}else {
				favorites_rl.setEnabled(true);
				slikafavorita.setEnabled(true);
				stations_rl.setEnabled(false);
				slikaStanice.setEnabled(false);
			}
		}catch (Exception e) {
		}
	}
	
	public void AntenaTrenutnoAktivnaStanica(View v){
		
		// When nothing plays, the last station is started again, with ID 1 when none was ever
		// played (-1). The player opens in both cases.
		if(!SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka){
			if(SvcNotif.prethodnopustena==-1)
				SvcNotif.prethodnopustena=1;
			idZaIntent=SvcNotif.prethodnopustena;pokreniStanicu();
		}
		Intent in = new Intent(this, FragmentChangeActivity.class);
		startActivity(in);
	}

	public void pokreniStanicu(){
		// The play broadcast carries idZaIntent. The Flurry event name comes from vratiStanicu,
		// which reads SvcNotif.prethodnopustena; both callers set that to the same ID first.
		Intent br_intent=new Intent();
		
		br_intent.setAction("com.rallavo.rbmusicradio.ACT_PLAY_URL");
		br_intent.putExtra("idStaniceZaPlay", idZaIntent);
		this.getApplicationContext().sendBroadcast(br_intent);
		Log.i("prolaz","ProlaziOvde");
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("stanica", vratiStanicu().IME);
		FlurryAgent.onEvent("Pokrenut",parameters);
	}
	
	public DatabaseElementStanica vratiStanicu(){

		// Looks up the station last set to play, not idZaIntent.
		return bazaStanica.vratiStanicuSaId_ijem(SvcNotif.prethodnopustena);
		
	}

    /**
     * Adapter whose rows come from listaSvihFavorita or listaSvihStanica, depending on
     * favoriteActive at the time of each call.
     */
    public  class AdapterListeKlasa extends BaseAdapter {

		@Override
		public int getCount() {
			// getCount also shows the "nema_favorita" label, only when the favourites tab is
			// active and has no entries.
			TextView nf=(TextView)findViewById(R.id.nema_favorita);
			if(favoriteActive){
				if(listaSvihFavorita.size()==0){
					nf.setVisibility(View.VISIBLE);
				}else{
					nf.setVisibility(View.GONE);
				}
				return listaSvihFavorita.size();
			}
			else{
				nf.setVisibility(View.GONE);
				return listaSvihStanica.size();
			}
		}

		@Override
		public String getItem(int position) {
			// Row content never goes through getItem; the click handler and getView index the
			// lists by position directly.
			return "bilo sta";
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every branch below sets each view's image, colour and
			// visibility again to clear values left from another position.
			View v=convertView;
			if(v==null){
				v=getLayoutInflater().inflate(R.layout.stanica_element_liste, null);
			}
			
			ImageView ikonica_stanice=(ImageView) v.findViewById(R.id.ikonicaStanice);
			ImageView next_ili_animacija=(ImageView) v.findViewById(R.id.next_ili_animacija);
			ImageView favFlag=(ImageView) v.findViewById(R.id.imgFavFlag);
			
			TextView ime_stanice=(TextView) v.findViewById(R.id.ime_stanice);
			TextView tagovi_stanice=(TextView) v.findViewById(R.id.tagovi);
			
			ImageView station_levo=(ImageView) v.findViewById(R.id.Stanica_bg);
			ImageView station_desno=(ImageView) v.findViewById(R.id.Stanica_desno);
			
			// The font is loaded from assets again for every row drawn.
			Typeface font=Typeface.createFromAsset(getAssets(),"fonts/Syntax-Bold.ttf");
			ime_stanice.setTypeface(font);
			tagovi_stanice.setTypeface(font);
			
			if(favoriteActive){
				ime_stanice.setText(listaSvihFavorita.get(position).IME);
				tagovi_stanice.setText(listaSvihFavorita.get(position).tagovi);
				if(position%2==1){
					next_ili_animacija.setImageResource(R.drawable.next_btn_nepar);
					ime_stanice.setTextColor(getResources().getColor(R.color.boja_za_listu_nepar));
				}else{
					next_ili_animacija.setImageResource(R.drawable.next_btn);
					ime_stanice.setTextColor(getResources().getColor(R.color.boja_za_listu_par));
				}
				
				
				// Uses the saved station image from dir when that file exists, otherwise the
				// default station icon.
				File imgFile = new File(dir,listaSvihFavorita.get(position).adresaSlike);
				if(imgFile.isFile()){
				    ikonica_stanice.setImageURI(Uri.fromFile(imgFile));
				}else{
					ikonica_stanice.setImageResource(R.drawable.stanica);
				}
				
				// Only the row whose ID matches the station playing now is animated; every other
				// row gets its idle backgrounds and parity button.
				if(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka&&SvcNotif.prethodnopustena==listaSvihFavorita.get(position).ID){
					
					pokreniAnimacijuZaListElement(next_ili_animacija,station_levo,station_desno);
				}else{
					next_ili_animacija.clearAnimation(); 
					next_ili_animacija.setAnimation(null); 
					station_levo.setBackgroundResource(R.drawable.station_list_normal);
					station_desno.setBackgroundResource(R.drawable.play_p_bg);
					if(position%2==1){
						next_ili_animacija.setImageResource(R.drawable.next_btn_nepar);
					}else{
						next_ili_animacija.setImageResource(R.drawable.next_btn);
					}
				}
				// In the favourites tab every row is a favourite, so the flag is hidden.
				favFlag.setVisibility(View.GONE);
			}else{
				ime_stanice.setText(listaSvihStanica.get(position).IME);
				tagovi_stanice.setText(listaSvihStanica.get(position).tagovi);
				File imgFile = new File(dir,listaSvihStanica.get(position).adresaSlike);
				if(imgFile.isFile()){
				    ikonica_stanice.setImageURI(Uri.fromFile(imgFile));
				}else{
					ikonica_stanice.setImageResource(R.drawable.stanica);
				}
				
				
				if(position%2==1){
					next_ili_animacija.setImageResource(R.drawable.next_btn_nepar);
					ime_stanice.setTextColor(getResources().getColor(R.color.boja_za_listu_nepar));
				}else{
					next_ili_animacija.setImageResource(R.drawable.next_btn);
					ime_stanice.setTextColor(getResources().getColor(R.color.boja_za_listu_par));
				}
				
				if(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka&&SvcNotif.prethodnopustena==listaSvihStanica.get(position).ID){
					pokreniAnimacijuZaListElement(next_ili_animacija,station_levo,station_desno);
				}else{
					next_ili_animacija.clearAnimation(); 
					next_ili_animacija.setAnimation(null); 
					station_levo.setBackgroundResource(R.drawable.station_list_normal);
					station_desno.setBackgroundResource(R.drawable.play_p_bg);
					if(position%2==1){
						next_ili_animacija.setImageResource(R.drawable.next_btn_nepar);
					}else{
						next_ili_animacija.setImageResource(R.drawable.next_btn);
					}
				}
				// In the all-stations tab the flag shows when the FAVORITE column holds "1".
				if(listaSvihStanica.get(position).FAVORITE.equals("1")){
					favFlag.setVisibility(View.VISIBLE);
				}else{
					favFlag.setVisibility(View.GONE);
				}
			}
			
			
			
			return v;
		}
		
	}
    
public void pozoviMoreApps(){
		
		// Opens a store search for the publisher in the market app; when no app handles that
		// scheme, ActivityNotFoundException falls back to the store's web page.
		String publisher_id = getResources().getString(R.string.publisher_id);
		Uri uri = Uri.parse("market://search?q=pub:"+publisher_id);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
		    startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Uri uri2 = Uri.parse("https://play.google.com/store/apps/developer?id="+publisher_id);
			Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
			startActivity(intent2);
		} 
		
	}

public void pozoviOurApp(View v){
	
	// Same market-then-web fallback as pozoviMoreApps, for one fixed app's details page.
	Uri uri = Uri.parse("market://details?id="+"com.rallavo.top40radio");
	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	try {
	    startActivity(intent);
	} catch (ActivityNotFoundException ex) {
		Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id="+"com.rallavo.top40radio");
		Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
		startActivity(intent2);
	} 
	
}

	public void pokreniDijalogZaInfo() {
    	ukljuciInfoView();
	}
	
	 public void ukljuciInfoView(){
  	   	
	    	// The "staZove" extra tells the info activity which content to show.
	    	Intent in = new Intent(this, AktivnostZaInfoDiajloge.class);
	    	in.putExtra("staZove", "info");
	    	startActivity(in);
	    }
	
	@Override
	public void onPause(){
		super.onPause();
	}
	

	
	@Override
	protected void onResume() {
		Log.e("onResume", "Glavna_onResume");
		// Reloaded before updateujStanje so favourites changed in other screens show up on return.
		listaSvihFavorita=bazaStanica.vratiSveFavorite();
		listaSvihStanica=bazaStanica.vratiSveStanice();
		
		updateujStanje();
		super.onResume();
		
	    // With zoviNaOnResume raised by onStop's timer and an even counter, this only logs. The
	    // counter then grows on every resume and the flag is reset.
	    if(((KlasaAplikacije)getApplication()).zoviNaOnResume){
			if(((KlasaAplikacije)getApplication()).brojacReklama%2==0){
				Log.e("testiranjeresume", "zove na on resume u glavnoj");
				
			}
	    }
	    ((KlasaAplikacije)getApplication()).brojacReklama++;
	    ((KlasaAplikacije)getApplication()).zoviNaOnResume=false;
	    onResNemaReklama=false;
	}
	
	public boolean TreciKlikProveri(){
		// Increments the stored counter and returns true only when it reaches exactly 3; it is
		// never reset here, so for example "2" gives true and "3" gives false.
		String broj=read("commercial_counter");
		int brojInt=Integer.valueOf(broj);
		brojInt++;
		broj=Integer.toString(brojInt);
		write(broj,"commercial_counter");
		return brojInt==3;
	}

	// Every third click with an ad ready shows an interstitial instead of opening the player directly
	private void CbShowLogic(){
		// Counts clicks that had an ad ready in "cbFile". Starting from 0, the first two such
		// clicks open the player at once; the third resets the count to 0 and shows an
		// interstitial, whose callback opens the player.
		Log.i("chartB", "ChartB in");
		String cbValue=read("cbFile");
		int cbValueInt=Integer.valueOf(cbValue);
		cbValueInt++;
		cbValue=Integer.toString(cbValueInt);
		write(cbValue,"cbFile");
		Log.i("Glavna chartB", "cbValue="+cbValue);
		if(cbValueInt>2){
			Log.i("chartB","Smartwall pozvan");
			write("0","cbFile");ZoviSmartWallUlaz(true);
		}else{
			// The flag set by the click handler is cleared so later ad callbacks do not open the
			// player a second time.
			NastaviActivityPosleAD=false;
			Intent in = new Intent(this.getApplicationContext(), FragmentChangeActivity.class);
    		in.putExtra("updatesamozaUlaz", idZaIntent);
    		startActivity(in);
		}
	}
	public void write(String cont, String fileName) {  

	    try { 
	        // Replaces the whole file in private app storage; errors are only logged, so a failed
	        // write keeps the old value.
	        FileOutputStream fos = this.openFileOutput(fileName,Context.MODE_PRIVATE); 
	        fos.write(cont.getBytes());  
	        fos.close(); 
	    } catch (FileNotFoundException e) { 
	       e.printStackTrace(); 
	    } catch (IOException e) { 
	        e.printStackTrace(); 
	    } 
	}

	public String read(String fileName) {   
	    String content = ""; 
	    try { 
	        // Sizes the buffer from available() and reads until read returns nothing more. A
	        // missing file yields "", which callers treat as never written.
	        FileInputStream fis = this.openFileInput(fileName); 
	        byte[] input = new byte[fis.available()]; 
	        while (fis.read(input) > 0) { 
	        } 
	        fis.close(); 
	        content += new String(input); 
	    } catch (FileNotFoundException e) { 
	        e.printStackTrace(); 
	    } catch (IOException e) { 
	        e.printStackTrace(); 
	    } 
	    return content; 
	}
	
	public boolean isOnline() {
		// True when any WIFI or MOBILE network is both connected and available; other network
		// types are ignored.
		boolean connected = false;
		 ConnectivityManager cm = (ConnectivityManager) 
			        getSystemService(Context.CONNECTIVITY_SERVICE);
		 if (cm != null) {
	            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	            for (NetworkInfo ni : netInfo) {
	                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	                    if (ni.isConnected()&&ni.isAvailable()){
	                        connected = true;
	                        
	                    }
	                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	                    if (ni.isConnected()&&ni.isAvailable()){
	                        connected = true;
	                       
	                    }
	            }

	        }
		 return connected;
	}




	/**
	 * Stream volume saved when an ad mutes the music; postepenoPojacavaj raises the volume back to
	 * it.
	 */
	private int curVolume;
	private int maksimalnaJacina;
	/**
	 * Loads both AdMob interstitials and both Facebook interstitials, starts Heyzap and registers
	 * its status listener; everything later checks or shows these objects.
	 */
	public void ucitajReklameNapocetku(){
		ucitajGoogleadMob(this);
		loadFBInterstitialAd();
		loadFBInterstitialAd_more();
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);

		com.heyzap.sdk.ads.InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
			
			@Override
			public void onShow(String tag) {
				// Heyzap opens the player as its ad appears, while the Facebook and AdMob
				// callbacks do it when their ads close.
				if(NastaviActivityPosleAD){
					
					Intent in = new Intent(getApplicationContext(), FragmentChangeActivity.class);
		    		in.putExtra("updatesamozaUlaz", idZaIntent);
		    		startActivity(in);
					
				}
				NastaviActivityPosleAD=false;
				
			}
			
			@Override
			public void onHide(String tag) {
			}
			
			@Override
			public void onFailedToShow(String tag) {
			}
			
			@Override
			public void onFailedToFetch(String tag) {
			}
			
			@Override
			public void onClick(String tag) {
			}
			
			@Override
			public void onAvailable(String tag) {
			}
			
			// Mutes the music stream while the ad plays audio
			@Override
			public void onAudioStarted() {
				// Records in SvcNotif whether the radio was playing, which decides later whether
				// the volume is restored.
				if(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka){
					SvcNotif.svirao_pa_pozvan=true;
				}else {
					SvcNotif.svirao_pa_pozvan=false;
				}
				// Any failure here is ignored, and curVolume then keeps its earlier value.
				try {
					AudioMojManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		 			curVolume = AudioMojManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		 	        maksimalnaJacina = AudioMojManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		 			AudioMojManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		 			Log.i("poziv","mutira");
				} catch (Exception e) {
				}
	 			
			}
			
			@Override
			public void onAudioFinished() {
				// Volume is restored only when the radio was playing before the ad, starting 1
				// second after the ad audio ends.
				if(SvcNotif.svirao_pa_pozvan){
					Handler hn=new Handler();
					hn.postDelayed(new Runnable() { 
			         @Override 
			         public void run() { 
			        	 // The volume climbs on its own thread, as each step sleeps.
			        	 new Thread() {
			        	 	public void run() {
			        	 		Glavna.this.postepenoPojacavaj();
			        	 	}
			        	 }.start();
			         } 
			        }, 1000);
					
		 			Log.i("poziv","un_mutira");
				}
			}
		});
				
	}
	// Raises the music volume step by step back to the level saved before muting
	public void postepenoPojacavaj(){
			// Steps of one level every 500 ms; for example from 0 to a saved 10 it takes 10 steps,
			// about 5 seconds. An exception jumps straight to the saved level.
			int stepUp = 1;
			int trenutnaVrednostZvuka = AudioMojManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			while (trenutnaVrednostZvuka<curVolume) {
				 try {
					 AudioMojManager.setStreamVolume(AudioManager.STREAM_MUSIC, trenutnaVrednostZvuka + stepUp, 0);
					 // At least the level asked for is counted, so a volume that cannot rise still ends the loop.
					 trenutnaVrednostZvuka = Math.max(AudioMojManager.getStreamVolume(AudioManager.STREAM_MUSIC), trenutnaVrednostZvuka + stepUp);
					 Thread.sleep(500);
					 Log.i("poziv","pojacava zvuk na: "+Integer.toString(trenutnaVrednostZvuka));
				 } catch (Exception e) {
					 AudioMojManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
					 break;
				 }
			}

	}
	public void Toastuj(String tekstZaToast){
	}
	public void ZoviSmartWallUlaz(boolean PrikaziAdMob) {
		// Asks Heyzap to display first whatever the setting; the chain below then tries the
		// networks in order.
		com.heyzap.sdk.ads.InterstitialAd.display(this);
		Log.e("R","ZoviSmartWallUlaz");
		((KlasaAplikacije)getApplication()).brojacReklama=2;
		// Setting 1 tries AdMob (only when PrikaziAdMob and loaded), then Facebook, then Heyzap.
		// Each network passed over is reloaded, and a loaded AdMob ad skipped because PrikaziAdMob
		// is false is replaced by a new request.
		if(postavkaReklama==1){
			Toastuj("Prva postavka");

			if(ad_mob_interstitialAd.isLoaded() && PrikaziAdMob)
            {

				setujDefaultStanje();
				ad_mob_interstitialAd.show();
			}
			else{
				ucitajGoogleadMob(this);
				
				if(FBInterstitialUcitan){
					setujDefaultStanje();
					FBInterstitialAd.show();
				}
				else{
					loadFBInterstitialAd();
					if(com.heyzap.sdk.ads.InterstitialAd.isAvailable()){
    					setujDefaultStanje();
    					com.heyzap.sdk.ads.InterstitialAd.display(this);
    				}
				}
			}
			
		}else {
			Toastuj("Druga postavka");
			// Setting 2 tries Facebook first, then AdMob when allowed, then Heyzap. For example
			// with no Facebook ad and PrikaziAdMob false, Facebook and AdMob both reload and
			// Heyzap shows if available.
			if(FBInterstitialUcitan){
				setujDefaultStanje();
				FBInterstitialAd.show();
			}
			else{
				loadFBInterstitialAd();
				if(ad_mob_interstitialAd.isLoaded() && PrikaziAdMob)
	            {
					setujDefaultStanje();
					ad_mob_interstitialAd.show();
				}else{
					ucitajGoogleadMob(this);
					if(com.heyzap.sdk.ads.InterstitialAd.isAvailable()){
    					setujDefaultStanje();
    					com.heyzap.sdk.ads.InterstitialAd.display(this);
    				}
				}
				
			}
			
		}
	}
	
	public void NastaviLanacMoPub(boolean klikNaMoreringtones){
		
	       // Finishes the activity only when it was not reached from the more-ringtones path and
	       // pozvanOglazNaIzlazu is set.
	       if(!klikNaMoreringtones&&pozvanOglazNaIzlazu){

	    	   if(Glavna.instancaKlase!=null){
	    		    Glavna.instancaKlase.finish();
	    	   }
	       }
	       
	}
	
	public void setujDefaultStanje() {
	}
	
	/**
	 * Set by the listener callbacks and reset to false at the start of each load.
	 */
	private boolean FBInterstitialUcitan=false;
	private boolean FBInterstitialUcitan_more=false;
	private void loadFBInterstitialAd() {
		// A new ad object is built on every call, so a shown ad is never reused.
		FBInterstitialAd = new InterstitialAd(this,getResources().getString(R.string.FaceBookAds_Iterstitial));
		FBInterstitialAd.setAdListener(new InterstitialAdListener() {
			
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a=true;
			}
			
			@Override
			public void onInterstitialDismissed(Ad ad) {
				
				// When the flag is set, the player opens as the ad closes; then the activity
				// either finishes or a fresh ad loads, and the flag is cleared.
				if(NastaviActivityPosleAD){
					
					Intent in = new Intent(getApplicationContext(), FragmentChangeActivity.class);
		    		in.putExtra("updatesamozaUlaz", idZaIntent);
		    		startActivity(in);
				}
				
				if(pozvanOglazNaIzlazu) {
					if(Glavna.instancaKlase!=null){
		    		    Glavna.instancaKlase.finish();
		    	   }
				}else{
					
					loadFBInterstitialAd();
				}
				NastaviActivityPosleAD=false;
			}
			
			@Override
			public void onError(Ad ad, AdError error) {
					FBInterstitialUcitan=false;
			}
			@Override
			public void onLoggingImpression(Ad ad) {
			
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				
				FBInterstitialUcitan=true;
			}
			
			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		// Cleared before loadAd so that only this load's onAdLoaded can set it.
		FBInterstitialUcitan=false;
		FBInterstitialAd.loadAd();
	}
	
private void loadFBInterstitialAd_more() {
	// Same load pattern for the more-ringtones interstitial; closing it never opens the player.
	FBInterstitialAd_more = new InterstitialAd(this,getResources().getString(R.string.FaceBookAds_MoreRingtones_Iterstitial));
	FBInterstitialAd_more.setAdListener(new InterstitialAdListener() {
		
		@Override
		public void onInterstitialDisplayed(Ad ad) {
			otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a=true;
		}
		
		@Override
		public void onInterstitialDismissed(Ad ad) {
			
			if(pozvanOglazNaIzlazu) {
				if(Glavna.instancaKlase!=null){
	    		    Glavna.instancaKlase.finish();
	    	   }
			}else{
				
				loadFBInterstitialAd_more();
			}
		}
		
		@Override
		public void onError(Ad ad, AdError error) {
				FBInterstitialUcitan_more=false;
		}
		@Override
		public void onLoggingImpression(Ad ad) {
		
		}
		
		@Override
		public void onAdLoaded(Ad ad) {
			
			FBInterstitialUcitan_more=true;
		}
		
		@Override
		public void onAdClicked(Ad ad) {
		}
	});
	FBInterstitialUcitan_more=false;
	FBInterstitialAd_more.loadAd();
}



/**
 * Main interstitial and the one for the download button, both recreated by ucitajGoogleadMob.
 */
private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd;
private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd_Download;

    public void ucitajGoogleadMob(Activity act){
    	// Each call replaces both objects with new ones and requests ads for them; listeners are
    	// then attached to the main one only.
    	ad_mob_interstitialAd = new com.google.android.gms.ads.InterstitialAd(act);
    	ad_mob_interstitialAd.setAdUnitId(adMobinterstitial_broj);
    	ad_mob_interstitialAd_Download = new com.google.android.gms.ads.InterstitialAd(act);
    	ad_mob_interstitialAd_Download.setAdUnitId(getResources().getString(R.string.AdMob_InterstitialID_DownloadButton));
    	AdRequest adRequest=new AdRequest.Builder().build();
    	AdRequest adRequest2=new AdRequest.Builder().build();
    	ad_mob_interstitialAd.loadAd(adRequest);
    	ad_mob_interstitialAd_Download.loadAd(adRequest2);
    	
    	postaviListenereZaGoogleAdMob();
    }
    
    public void postaviListenereZaGoogleAdMob(){
    	// Closing the main AdMob ad opens the player when the flag is set and finishes the
    	// activity when pozvanOglazNaIzlazu is set; it loads nothing, as ZoviSmartWallUlaz reloads
    	// it when it is not loaded.
    	ad_mob_interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			
			@Override
			public void onAdOpened() {
				otisaoUPozadinuZbogGoogleaIliMopubaIliFB_a=true;
			}
			
			@Override
			public void onAdLoaded() {
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
			

			@Override
			public void onAdClosed() {
				if(NastaviActivityPosleAD){
					
					Intent in = new Intent(getApplicationContext(), FragmentChangeActivity.class);
		    		in.putExtra("updatesamozaUlaz", idZaIntent);
		    		startActivity(in);
				}
				if(pozvanOglazNaIzlazu) {
					if(Glavna.instancaKlase!=null){
			    		Glavna.instancaKlase.finish();
			    	}
				}
				NastaviActivityPosleAD=false;
			}
		});
    }
    public void KliknutMoreRingtones(){
		ZoviInterstitialPostavkuBZaMoreRingtones();
    }

	public void ZoviInterstitialPostavkuBZaMoreRingtones(){
    	// Chain for the more-ringtones button: Facebook "more" ad, then the AdMob download ad,
    	// then Heyzap; unused networks reload, and with none ready NastaviLanacMoPub(true) is
    	// called.
    	if(FBInterstitialUcitan_more){
			setujDefaultStanje();
			Log.e("More..","FB");
			FBInterstitialAd_more.show();
		}
		else{
			loadFBInterstitialAd_more();
			if(ad_mob_interstitialAd_Download.isLoaded()){
				setujDefaultStanje();
				ad_mob_interstitialAd_Download.show();
			}
			else{
				ucitajGoogleadMob(this);
				if(com.heyzap.sdk.ads.InterstitialAd.isAvailable()){
					setujDefaultStanje();
	    			com.heyzap.sdk.ads.InterstitialAd.display(this);
	    		}else{
	    			NastaviLanacMoPub(true);
	    		}
			}
		}
    }

	int OdrediPostavkuReklama(String countryCode){
		// Gives 1 only for the UK code; any other code, including the not-found value, gives 2.
		int rez=2;
    	if(countryCode.equals(Staticke.ZEMLJA_UK)){rez=1;}
		return rez;
	}




	@Override
	public void PronasaoZemlju(String countryCode) {
		Toastuj("Country code je: "+countryCode);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Saved so the next onCreate uses it without a lookup; the new setting applies from the
		// next ad shown.
		sp.edit().putString(Staticke.KLJUC_INTERNA_MEMORIJA_COUNTRY_CODE, countryCode).apply();
		postavkaReklama=OdrediPostavkuReklama(countryCode);
	}

	/**
	 * Nothing is saved on failure, so postavkaReklama stays 2 and onCreate starts the lookup again
	 * next time.
	 */
	@Override
	public void GreskaUPronalazenjuZemlje() {
	}

}
