/*
 * Hosts the radio app's main screen: a sliding-menu activity whose content pane shows a
 * Fragment_Desni by default and whose behind pane shows a FragmentLevi, under a custom action-bar
 * header whose icon opens the info screen. Two broadcast receivers, registered in onCreate and
 * unregistered in onDestroy, pass stream and playback updates on to fd. Favourite, alarm and
 * bad-stream actions use the station database, keyed by SvcNotif.prethodnopustena. The sleep timer
 * and several counters are kept as small private files through write and read. Alarms and sleep
 * timers are scheduled with AlarmManager, and the info, widget, sleep-timer and alarm screens are
 * one activity started with different staZove extras.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.flurry.android.FlurryAgent;
import com.googlecode.melvono.widgets.DateSlider.DateSlider;
import com.googlecode.melvono.widgets.DateSlider.DateTimeSlider;
import com.rallavo.rbmusicradio.BaseActivity;
import com.rallavo.rbmusicradio.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Some members are static so other code can reach the live instance; fragChangeActStatic is set at
 * the end of onCreate and cleared in onDestroy, so it is null before creation and after
 * destruction.
 */
@SuppressLint("NewApi")
public class FragmentChangeActivity extends BaseActivity {
    
    /**
     * Fragment shown in content_frame; onCreate restores it from the saved state under the key
     * mContent when present, and switchContent replaces it.
     */
    private Fragment mContent;
    public ViewPager mPager;
    public static Fragment_Desni fd=null;
	public  static FragmentChangeActivity fragChangeActStatic = null;

	RelativeLayout rlframeZaindikator;
	private Thread instancaTrenutnoAktivnogThreada=null;
	private boolean prviput=true;
	private boolean disclamer=false;
	private DatabaseRadioStanica bazaStanica;
	/**
	 * Labels for the sleep-timer choices; pozicijaTocka picks both a label here and a duration in
	 * startAlert, so the two must stay in the same order.
	 */
	public static final String[] DefaultVrednosti={"5 min","15 min","30 min","45 min", "1h","2h","3h","6h"};
	public static String kategorija="svi";
	public  static int brojGrid_ova=0;
	Dialog dijalog;
	Dialog dijalog2;
	public Dialog InfoDialog;
	Dialog SleepTimerDialog;
	Dialog WidgetDialog;
	public ImageView infoIkonica;
	/**
	 * Reacts to tralalajko broadcasts, whose some_msg extra carries the station state.
	 */
	private BroadcastReceiver mReceiver;
	/**
	 * Reacts to informacije_o_streamu broadcasts by handing SvcNotif.vrednostZaPrikaz to fd.
	 */
	private BroadcastReceiver receiver_informacija_o_stream_u;
	String imeAplikacije;
	String publisher_id;
	String stream_url,stream_title,stream_zanr;
	
	private boolean isActivityFinished=false;

	public FragmentChangeActivity() {
        super(R.string.changing_fragments);
    }

    
    /**
     * Starts a Flurry session with the ID from resources before the superclass start; onStop ends
     * the session.
     */
    @Override
	protected void onStart() {
		//flurry analytics
		String flurryAnalyticsID=getResources().getString(R.string.flurryAnalyticsID);
		FlurryAgent.init(this, flurryAnalyticsID);
		FlurryAgent.onStartSession(this, flurryAnalyticsID);
	    super.onStart();
	 
		
	}
    @Override
    protected void onResume() {
    	// onResume_cont runs only when the application-wide zoviNaOnResume flag is set, and the
    	// flag is cleared first so it runs once per setting. fcaStop is then cleared. Any
    	// exception, including a failed cast of the application object, is swallowed and
    	// super.onResume still runs.
    	try{
	    	if(((KlasaAplikacije)getApplication()).zoviNaOnResume)
	    	{
	    		((KlasaAplikacije)getApplication()).zoviNaOnResume=false;
	    		onResume_cont();
	    	}
	    	((KlasaAplikacije)getApplication()).fcaStop=false;
    	}
    	catch(Exception e)
    	{}
        
    	super.onResume();
    }
    
    /**
     * Counts qualifying resumes in the private file mobCValue. When the file is missing it is
     * seeded with 0 and then 1 is written; a stored 4 becomes 5.
     */
    void onResume_cont()
    {
    	Log.e("FragmentChangeActivity", "FragmentChangeActivity");
        super.onResume();
        
        String mobCValue = read("mobCValue");
		Log.i("mobC adcValue",mobCValue);
		if(mobCValue=="")
		{
			mobCValue="0";
			write(mobCValue,"mobCValue");
		}
		int mobCValueInt=Integer.valueOf(mobCValue);
		mobCValueInt++;
		write(""+mobCValueInt,"mobCValue");
    }
    
    @Override
	protected void onStop() {
		 FlurryAgent.onEndSession(this);
		((KlasaAplikacije)getApplication()).fcaStop=true;
		 // 300 ms after fcaStop is set, if the application's gaStop flag is also set,
		 // zoviNaOnResume is raised so the next onResume runs onResume_cont.
		 Handler hn = new Handler();
			hn.postDelayed(new Runnable(){
				@Override
				public void run() {
					if(((KlasaAplikacije)getApplication()).gaStop)
					{((KlasaAplikacije)getApplication()).zoviNaOnResume=true;
					}
				}
			}, 300);
		    super.onStop();
		    
	}
    
    @Override
    public void finish() {
        // Records that finish was called before the superclass finishes the activity.
        isActivityFinished = true;
        super.finish();
    }
    
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, 100);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	   // Orientation and theme are set before super.onCreate and setContentView so the first
	   // layout is built in portrait with this theme.
	   super.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       setTheme(R.style.Theme_AndroidDevelopersSaHomeButtonom);
       
        super.onCreate(savedInstanceState);
        // Database opened here backs every favourite, alarm and bad-stream call and is closed in
        // onDestroy.
        bazaStanica=new DatabaseRadioStanica(this);
        imeAplikacije=getResources().getString(R.string.app_name);
		publisher_id=getResources().getString(R.string.publisher_id);
        IntentFilter intentFilter = new IntentFilter("tralalajko");
        IntentFilter intentFilter2 = new IntentFilter("informacije_o_streamu");
        
        receiver_informacija_o_stream_u = new BroadcastReceiver() {

   			@Override
   			public void onReceive(Context context, Intent intent) {
   				// Failures, such as fd being null, are swallowed so a broadcast never crashes the
   				// activity.
   				try{
					  fd.updatujInformacijeOstreamu(SvcNotif.vrednostZaPrikaz);
				  }
				  catch(Exception e)
				  {}
			      
    
   			}

   		};
        
        mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				
				try{
					
					  Log.i("poruka", "zove funkciju iz fragment chaange activity");
					  Log.i("informacije","------------->Player je pusten");
					  // some_msg selects the action: StanicaStartovana starts the loader
					  // animation, while StanicaAktivna and any other text refresh the state. A
					  // missing extra makes equalsIgnoreCase throw, which the outer catch absorbs.
					  String msg_for_me = intent.getStringExtra("some_msg");
					  if(msg_for_me.equalsIgnoreCase("StanicaAktivna"))
					  {
						  updateujStanje();
					  }
					  else if(msg_for_me.equalsIgnoreCase("StanicaStartovana"))
					  {
						  Log.i("poruka","GlavnaActivity----> Stanica je startovana");
						  try{
						  fd.pokreniAnimacijuZaLoader();
						  }
						  catch(Exception e)
						  {}
						  
					  }
					  else 
					  {
						  Log.i("poruka","Fragment change activity---> Stanica je ugasena ili nema audiozvuka");
						  updateujStanje();
					  }
				  }
				  catch(Exception e)
				  {}
			      
				
			}
        	
        };
        
        // Title is hidden and a custom view built from header_layout takes its place.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
	    actionBar.setDisplayShowCustomEnabled(true);
	    actionBar.setDisplayShowHomeEnabled(true);
	    actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.morebg));
		
	    // Full-screen touch mode lets a swipe anywhere over the content open the menu.
	    SlidingMenu sm = getSlidingMenu();
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        
        // headerLayout from the inflated header is added to a new RelativeLayout that becomes the
        // action bar's custom view; infoIkonica keeps its icon for the click listener below.
        RelativeLayout relative = new RelativeLayout(getApplicationContext());
		View vHead = ((LayoutInflater) getApplicationContext().getSystemService(
		          Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.header_layout, null);
		RelativeLayout headerLayout=(RelativeLayout)vHead.findViewById(R.id.headerLayout);
		infoIkonica=(ImageView)vHead.findViewById(R.id.next_ili_animacija);
		relative.addView(headerLayout); 
		actionBar.setCustomView(relative);
		
		
		setContentView(R.layout.content_frame);
		
		infoIkonica.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View v) {
			  pokreniDijalogZaInfo();
		  }
		});
		   
	  // A fragment saved under mContent is reused; otherwise a new Fragment_Desni becomes the
	  // content.
	  if (savedInstanceState != null)
	            mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
	        if (mContent == null)
	            mContent = new Fragment_Desni();
	 
	       
	 
	        // set the Above View
	          
	       setSlidingActionBarEnabled(false);
	        getSupportFragmentManager()
	                .beginTransaction()
	                .replace(R.id.content_frame, mContent)
	                .commit();
	        

		    // set the Behind View
		   
		    setBehindContentView(R.layout.menu_frame);
			// The behind pane always gets a fresh FragmentLevi, even after a restore.
			getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.menu_frame, new FragmentLevi())
            .commit();
			
		    // Receivers are registered only after the views and fragments exist, and the static
		    // instance is published last.
		    registerReceiver(mReceiver, intentFilter);
		    registerReceiver(receiver_informacija_o_stream_u, intentFilter2);
	       
	       	fragChangeActStatic=this;
	}  
	    
   
    /**
     * Closes the database, drops the shared animation and unregisters both receivers from
     * onCreate; afterwards fragChangeActStatic is null.
     */
    protected void onDestroy() {
        	
    		bazaStanica.close();
    		((KlasaAplikacije)getApplication()).animacija2=null;
    		Log.i("ondestroy","prolazi");
            unregisterReceiver(mReceiver);
            unregisterReceiver(receiver_informacija_o_stream_u);
            fragChangeActStatic=null;
            super.onDestroy();
    	}
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
    }
    
   

    /**
     * Replaces the content pane with the given fragment and slides the menu closed so the new
     * content is visible.
     */
    public void switchContent(Fragment fragment) {
        mContent = fragment;
        	
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        getSlidingMenu().showContent();
    }
    
    
   
   /**
    * Loads the now-playing animation into the image and keeps its AnimationDrawable in the
    * application's animacija2. Starting is posted to the view so it runs in a later message, and
    * it is skipped if zaustaviAnimaciju has cleared animacija2 in the meantime.
    */
   public void pokreniAnimaciju(ImageView slika)
   {
	
	   
	   slika.setImageResource(R.anim.now_playing_animation);
		  
		  ((KlasaAplikacije)getApplication()).animacija2 = (AnimationDrawable) slika.getDrawable();
		  
		  slika.post(new Runnable() {
			  
			   @Override

			   public void run() {
				   if(((KlasaAplikacije)getApplication()).animacija2!=null)
					   ((KlasaAplikacije)getApplication()).animacija2.start();

			   }

		  });
		  
		 
    }
    
    /**
     * Clearing the shared reference first makes any pending start from pokreniAnimaciju a no-op;
     * the image then shows the static first frame.
     */
    public void zaustaviAnimaciju(ImageView slika)
    {
    	
    	((KlasaAplikacije)getApplication()).animacija2=null;
    	slika.clearAnimation();
    	slika.setAnimation(null);
    	slika.setImageResource(R.drawable.btn_now_playing_anim_1);
 	   
    }
    
    /**
     * Hands SvcNotif.vrednostZaPrikaz to fd, then refreshes its state; nothing happens when fd is
     * null, and exceptions are swallowed.
     */
    public void updateujStanje()
    {
    	
    	try{
    		Log.i("poruka","zove funkciju iz fragment chaange activity");
      		    if(fd!=null)
      		    {
      		    	if(fd!= null)
      		    	fd.updatujInformacijeOstreamu(SvcNotif.vrednostZaPrikaz);
      		    	fd.updateStanja();
      		    }
    	}
    	catch(Exception e)
    	{}
    	 
   	   
    }
    
    
    /**
     * These favourite and lookup methods, like the alarm methods below, act on the station whose
     * id is SvcNotif.prethodnopustena.
     */
    public  boolean daLijefavorit()
   	{
   		return bazaStanica.isFavorite(SvcNotif.prethodnopustena);		
   	}
   	
   public void postaviFavoritNaVrednost(boolean favorit)
   {
  		 bazaStanica.setFavorite(SvcNotif.prethodnopustena,favorit);
   }

    public DatabaseElementStanica vratiStanicu()
   	{		
   		return bazaStanica.vratiStanicuSaId_ijem(SvcNotif.prethodnopustena);
   	}
    
    public void pokreniDijalogZawidget()
	{   
    	ukljuciwidgetInfo();
	}
    
/**
 * Every showDialog call reaches here whatever its id. The method builds a date-time slider that
 * starts now and allows dates up to 1825 days ahead, and the chosen date goes to
 * postaviAlarmFinal.
 */
protected Dialog onCreateDialog(int id) {
    	
    	Log.e("Alarm","set");
    	final Calendar c = Calendar.getInstance();
      	  Calendar max = Calendar.getInstance();
      	  max.add(Calendar.DATE, 1825);
      	  return new DateTimeSlider(this, mDateTimeSetListener, c,c, max);
    	  
    	}

	private DateSlider.OnDateSetListener mDateTimeSetListener =
	  new DateSlider.OnDateSetListener() {
	     public void onDateSet(DateSlider view, Calendar selectedDate) {
	          
	    	  postaviAlarmFinal(selectedDate);
	     }
	  };

	/**
	 * If the station already has an alarm, asks whether to cancel it. Yes sets the flag to 0 and
	 * raises the stored version, for example from 3 to 4, so it no longer equals the verzija extra
	 * of an alarm scheduled at 3. Otherwise the date picker opens through showDialog.
	 */
	public void pokreniDijalogZaAlarm()
	{
		if(bazaStanica.daLiJeAlarmPostavljen(SvcNotif.prethodnopustena))
		{
			
			 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			 
		        // Setting Dialog Title
		        alertDialog.setTitle(getResources().getString(R.string.alarm_allredy_set));
		 
		        // Setting Dialog Message
		        alertDialog.setMessage(getResources().getString(R.string.would_cancel_alarm));
		 
		        // Setting Positive "Yes" Button
		        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
	             		   	bazaStanica.setAlarmPostavljen(SvcNotif.prethodnopustena, "0");
	             		   	int trenutnaverzija=bazaStanica.vratiTrenutnuVerzijuAlarma(SvcNotif.prethodnopustena);
	  	      		    bazaStanica.setTrenutnaVerzijaAlarma(SvcNotif.prethodnopustena, trenutnaverzija+1);

	  	      		    
		                dialog.cancel();
		                }
		        });
		 
		        // Setting Negative "NO" Button
		        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                dialog.cancel();
		                }
		        });


		        // Showing Alert Message
		        alertDialog.show();
		}
		else
			showDialog(999);
	}
	public void pokreniDijalogZaSleepTimer()
	{
		// The file sleepOn holds 1 while a timer is set. Yes writes 0, copies timerIntentId into
		// trenutniSleepUgasen and increments alarmIntentId, which must already hold a number for
		// Integer.valueOf. Any other value opens the sleep-timer screen.
		String trenutni_sleep_broj=read("sleepOn");
		if(trenutni_sleep_broj.equals("1"))
		{
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			 
	        // Setting Dialog Title
	        alertDialog.setTitle(getResources().getString(R.string.sleep_allredy_set));
	 
	        // Setting Dialog Message
	        alertDialog.setMessage(getResources().getString(R.string.would_cancel_sleep));
	 
	        // Setting Positive "Yes" Button
	        alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                 
	                	write("0","sleepOn");
	                	write(read("timerIntentId"),"trenutniSleepUgasen");
	                	String alarmID=read("alarmIntentId");
	                	int alarmIDInt=Integer.valueOf(alarmID);
	                	alarmID=Integer.toString(alarmIDInt+1);
	                	write(alarmID,"alarmIntentId");
	                	dialog.cancel();
	                }
	        });
	 
	        // Setting Negative "NO" Button
	        alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                dialog.cancel();
	                }
	        });


	        // Showing Alert Message
	        alertDialog.show();
			
		}
		else
			ukljuciSleepTimer();

	}
	
	/**
	 * Index of the selected sleep-timer choice, read by startAlert; valid values are 0 to 7.
	 */
	public static int pozicijaTocka;
	 /**
	  * Marks the sleep timer on and bumps timerIntentId, using the new value as the PendingIntent
	  * request code so each timer gets its own broadcast. Example: a stored 7 becomes 8; with
	  * pozicijaTocka 2 the duration is 1800 s, the toast shows 30 min and the alarm fires
	  * 1,800,000 ms from now.
	  */
	 public void startAlert(){
		write("1","sleepOn");
		String intentID=read("timerIntentId");
		int intentIDInt=Integer.valueOf(intentID);
		intentIDInt++;
		intentID=Integer.toString(intentIDInt);
		write(intentID,"timerIntentId");
		Log.i("alarm_broadcast", "U klasi "+intentID);
		// sleep timer duration in seconds, matching DefaultVrednosti
		int vremeAlarma=0;
		switch(pozicijaTocka){
		case 0: 
			vremeAlarma=5*60;
			break;
		case 1: 
			vremeAlarma=15*60;
			break;
		case 2: 
			vremeAlarma=30*60;
			break;
		case 3: 
			vremeAlarma=45*60;
			break;
		case 4: 
			vremeAlarma=60*60;
			break;
		case 5: 
			vremeAlarma=2*60*60;
			break;
		case 6: 
			vremeAlarma=3*60*60;
			break;
		case 7: 
			vremeAlarma=6*60*60;
			break;
		}
		         
		// DefaultVrednosti[pozicijaTocka] throws for an index outside 0 to 7, so such an index
		// never reaches the AlarmManager call.
		Toast.makeText(this, 
				imeAplikacije+" "+
					getResources().getString(R.string.set_to_stop_in)+" "+DefaultVrednosti[pozicijaTocka], Toast.LENGTH_LONG).show();
		 
		Intent intent = new Intent(this, SleeptimerReceiver.class);
	         
	    PendingIntent pendingIntent = 
	    		PendingIntent.getBroadcast(getApplicationContext(), intentIDInt, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	         
	    // RTC schedules by wall-clock time without waking the device; seconds are multiplied by
	    // 1000 to get milliseconds.
	    AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
	    alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + (vremeAlarma*1000) , pendingIntent);
	    
	 }
	 
	 /**
	  * Overwrites the private file fileName with the string's bytes in the default charset; errors
	  * are only printed, not reported to the caller.
	  */
	 public void write(String cont,String fileName)
		{
			
				try {
					FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
					fos.write(cont.getBytes());
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
		}
	 /**
	  * Returns the content of a private file, or an empty string when it cannot be opened or read.
	  * The buffer is sized by available() at open time, and the loop reads into it until read
	  * returns 0 or -1.
	  */
	 public String read(String fileName)
	 {
			
			String content ="";
			
			try {
				FileInputStream fis = openFileInput(fileName);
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
   /**
    * Schedules the chosen date as an alarm for the current station: the stored alarm version is
    * raised by one and sent as the verzija extra along with the station id as BR_ZVUKA.
    * pomZaGlavniAlarm is bumped and used as the request code, so 11 becomes 12 and a new
    * PendingIntent replaces any with that code; the file must already hold a number. The station
    * is then flagged as alarmed and its name shown.
    */
   public void postaviAlarmFinal(Calendar date) {
		
		Intent i = new Intent(FragmentChangeActivity.this, OnAlarmReceiver.class);
	    i.putExtra("BR_ZVUKA",SvcNotif.prethodnopustena);
	    DatabaseElementStanica pom=bazaStanica.vratiStanicuSaId_ijem(SvcNotif.prethodnopustena);
	    
	    int trenutnaverzija=bazaStanica.vratiTrenutnuVerzijuAlarma(SvcNotif.prethodnopustena);
	    i.putExtra("verzija",trenutnaverzija+1);
	    bazaStanica.setTrenutnaVerzijaAlarma(SvcNotif.prethodnopustena,trenutnaverzija+1);
	    
	    String pomocnaZaGlavniAlarmString=read("pomZaGlavniAlarm");
		int pomocnaZaGlavniAlarm = Integer.valueOf(pomocnaZaGlavniAlarmString);
		pomocnaZaGlavniAlarm++;
		pomocnaZaGlavniAlarmString=Integer.toString(pomocnaZaGlavniAlarm);
		write(pomocnaZaGlavniAlarmString,"pomZaGlavniAlarm");
		Log.i("pomocna_za_glavni_alarm",pomocnaZaGlavniAlarmString);
		PendingIntent pi = PendingIntent.getBroadcast(FragmentChangeActivity.this, pomocnaZaGlavniAlarm, i, PendingIntent.FLAG_CANCEL_CURRENT);
	    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
	    alarmManager.set(AlarmManager.RTC,date.getTimeInMillis(), pi );
	    
	    Log.i("testiranje","Iz Aktivnosti setovan alarm za: "+date.getTimeInMillis());
	    	bazaStanica.setAlarmPostavljen(SvcNotif.prethodnopustena,"1");
	    	Toast.makeText(this, pom.IME+" "+getResources().getString(R.string.set_as_alarm_date) , Toast.LENGTH_LONG).show();
		}

	public void pokreniDijalogZaInfo()
	{
		ukljuciInfoView();
	}
	/**
	 * Info, widget, sleep-timer and alarm screens are all AktivnostZaInfoDiajloge, distinguished
	 * only by the staZove extra.
	 */
	public void ukljuciInfoView()
	{
		Intent in=new Intent(this,AktivnostZaInfoDiajloge.class);
		in.putExtra("staZove", "info");
	    startActivity(in);
	}
	public void ukljuciwidgetInfo()
	{
		Intent in=new Intent(this,AktivnostZaInfoDiajloge.class);
		in.putExtra("staZove", "widget");
	    startActivity(in);
	}
	
	/**
	 * Opens the app's store page through the market scheme, falling back to the web store address
	 * when no activity handles that scheme.
	 */
	public void pozoviOurApp(View v)
	{
		
	        Uri uri = Uri.parse("market://details?id=com.rallavo.rbmusicradio");
	        
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	        try
	        {
	        	startActivity(intent);
	        }
	        catch (ActivityNotFoundException e)
	        {
		        Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=com.rallavo.rbmusicradio");
		        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
		        startActivity(intent2);
	        }
	         
	}

   /**
    * Searches the store by the publisher_id from resources; startActivity throws
    * ActivityNotFoundException if no activity handles the market scheme.
    */
   public void pozoviMoreApps()
	{
		 						 Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
                                 Uri.parse("market://search?q=pub:\""+publisher_id+"\""));
                         		startActivity(browserIntent); 
	}
   
   public void ukljuciSleepTimer()
	{
	   	Intent in=new Intent(this,AktivnostZaInfoDiajloge.class);
		in.putExtra("staZove", "sleepTimer");
	    startActivity(in);
	   
	}
   public void ukljuciAlarmTimer()
	{
	   	Intent in=new Intent(this,AktivnostZaInfoDiajloge.class);
		in.putExtra("staZove", "alarmTimer");
	    startActivity(in);
	}
	
   /**
    * Flags the current station's stream as bad in the database, then logs a Flurry event with its
    * name and shows a thank-you toast. Only the Flurry step is guarded, so a failure there still
    * lets the toast appear.
    */
   public void posaljiBadStream()
   {
	   	String imeStanice=bazaStanica.vratiStanicuSaId_ijem(SvcNotif.prethodnopustena).IME;
		Log.i("salje", "salje los stream za stanicu: "+imeStanice);
		bazaStanica.setBadStream(SvcNotif.prethodnopustena,"1");
		try{
	        HashMap<String, String> parameters = new HashMap<String, String>();
	        parameters.put("stanica", vratiStanicu().IME);
	        FlurryAgent.onEvent("los stream", parameters);
		}
		catch(Exception e){}
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.hvala), Toast.LENGTH_SHORT).show();
   }
   

   
}
