package com.alrelin.fragmentiiklasebachatamusic;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavo.rbmusicradio.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class InicijalizujBazuAktivnost extends Activity
{
	MyXMLHandler myXMLHandler;
	SAXParser sp;
	SAXParserFactory spf;
	XMLReader xr;
	boolean uspesnoParsiranje=true;
	public static final int NITT1ZAVRSENA=1;
	public static final int NITT1PREKINUTA=2;
	public static final int NITT1PREKINUTA_problem_sa_bazom=3;  //NITT se ne zavrsava, vec se samo poziva ukoliko se desi problem prilikom pravljenja i popunjavanja baze
	public static final int NITT1PREKINUTA_zbog_iste_verzije=4;
	
	ImageView zmaj;  //ikonica-animacija
	public boolean unistena=false;
	AlertDialog.Builder builder;
	
	private static final String KEY_ID = "id";
	private static final String KEY_IME = "ime_stanice";
	private static final String KEY_STREAM = "stream";   
	private static final String KEY_LINK = "link";
	private static final String KEY_ZANR = "zanr";
	private static final String KEY_LINK_SLIKE = "link_slike";
	private static final String KEY_FAVORITE="favorite";
	private static final String KEY_ALARM_POSTAVLJEN="alarm_postavljen";
	private static final String KEY_ZADNJA_VERZIJA="ZADNJA_VERZIJA";
	private static final String KEY_TAGOVI="TAGOVI";
	private static final String KEY_AKTIVNA="AKTIVNA";
	private static final String KEY_ADRESA_SLIKE="ADRESA_SLIKE";
	private static final String KEY_DATUM_UPDATE_A="DATUM_UPDATE_A";
	private static final String KEY_IZGLASANA_LOSA="IZGLASANA_LOSA";
	
	boolean bazaPrazna=true;
	
	int aktuelnaVerzija;
	
	int trenutnaVerzija;
	
	private static int PERIODA_ZA_UPDATE=86400; //u sekundama, 86400 je 24 sata
	
	private boolean updateTime=false;   //U odnosu na ovaj boolean gleda da li ce vrsiti update ili ne
	
	private TextView tv;
	
	private static final String TABLE_STANICE = "tabela_stanice";
	private static final String TAG_STANICE = "stanice";
	private static final String TAG_IME = "ime";
	private static final String TAG_STREAM = "stream";
	private static final String TAG_VERZIJA = "verzija";
	private static final String TAG_LINK = "link";
	private static final String TAG_ZANR = "zanr";
	private static final String TAG_LINK_SLIKE = "link_slike";
	
	private ArrayList<DatabaseElementStanica> listaStanica;
	
	private DatabaseRadioStanica bazaStanica;
	
	private Handler handler=new Handler(){
		
		public void handleMessage(Message b)
		{
			
			switch(b.what)
			{
				case NITT1ZAVRSENA:
					// Marks the base as filled; onCreate treats anything other than "" or
					// "bazaprazna" as non-empty.
					write("1","baza");
					Intent inte = new Intent(getApplicationContext(),Glavna.class);
					startActivity(inte);
					zaustaviAnimacijuZaLoader();
					finish();
					
					//upisuje da su slike skinute, prenosi datum update-a i postavlja alarm za sledeci update
					write("1","prvi_put_upis_slika");
					// Copies the update date saved during parsing into the permanent key only
					// after everything succeeded.
					write(read("updateCelogPostaTemp"), "updateCelogPosta");
					setujReceiver();
					break;
				case NITT1PREKINUTA:   //desio se exception prilikom parsiranja
					// Keeps the update flag at "1" so the next start tries the download again.
					write("1","update");
					// With an existing base the user still gets the old data; with an empty one
					// there is nothing to show, so the activity closes with a message.
					if(!bazaPrazna)
					{
						Intent inte2 = new Intent(getApplicationContext(),Glavna.class);
						startActivity(inte2);
						finish();
					}
					else{
						Toast.makeText(InicijalizujBazuAktivnost.this.getApplicationContext(), getResources().getString(R.string.problem_sa_downloadom), Toast.LENGTH_LONG).show();
						zaustaviAnimacijuZaLoader();
						finish();
						Log.i("zasto","setuje");
					}
					
					break;
				case NITT1PREKINUTA_problem_sa_bazom:
					write("1","update");
					Toast.makeText(InicijalizujBazuAktivnost.this.getApplicationContext(), getResources().getString(R.string.problem_sa_downloadom), Toast.LENGTH_LONG).show();
					zaustaviAnimacijuZaLoader();
					finish();
					Log.i("zasto","setuje");
					break;
					
				case NITT1PREKINUTA_zbog_iste_verzije:    //Ukoliko se prilikom parsiranja desio SAX exception,
					                                      //onda se ne ponavlja skidanje vec se radi upis u casovnik i korak dalje salje korisnika u Glavna.class
					
					Intent inte5 = new Intent(getApplicationContext(),Glavna.class);
					startActivity(inte5);
					zaustaviAnimacijuZaLoader();
					finish();
					
					setujReceiver();
					break;
			}
		}
	};
	
	
	@Override
	protected void onDestroy()
	{
		// Set before teardown so other code holding this instance can see the activity is gone.
		unistena=true;
		super.onDestroy();
		bazaStanica.close();
	}
	
	public void onRequestPermissionsResult (int requestCode, String[] permissions,
	int[] grantResults)
	{
	
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			Log.v("init","Permission: "+permissions[0]+ "was "+grantResults[0]);
		}
	}

	@Override
	public void onCreate(Bundle b)
	{
		super.onCreate(b);
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.inicijalizuj_bazu);
		
		pokreniAnimacijuZaLoader();
		
		tv=(TextView)findViewById(R.id.loader_text);
		tv.setText(getResources().getString(R.string.provera_za_update_text));
		
		builder = new AlertDialog.Builder(this);
	       builder
	               .setMessage(getResources().getString(R.string.nema_interneta))
	               .setCancelable(false)
	               .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
	               {
	                   public void onClick(DialogInterface dialog, int id)
	                   {
	                	   zaustaviAnimacijuZaLoader();
	                       finish();
	                   }
	               });
		
		
		// read returns "" when the file does not exist, so a first launch counts as an empty base.
		String proveraBaze=read("baza");
		if(proveraBaze.equals("") || proveraBaze.equals("bazaprazna"))
		{
			bazaPrazna=true;
			Log.i("novi_dizajn","baza je prazna, vrednost promenljive baza je: "+proveraBaze);
		}
		else
		{
			bazaPrazna=false;
			Log.i("novi_dizajn","baza je napunjena");
		}
		
		listaStanica=new ArrayList<DatabaseElementStanica>();
		bazaStanica=new DatabaseRadioStanica(this);
		String update=read("update");
		
		// First launch: forces an update by storing "1".
		if(update.equals(""))
		{
			Log.i("novi_dizajn","inicijalizazija, prvo otvaranje aplikacije");
			write("1", "update");
			update="1";
		}
		
		Log.i("novi_dizajn","vrednost update promenljive  "+update);
		
		if((update.equals("1")))
		{
			updateTime=true;
		}
		else
		{
			updateTime=false;
		}
			
		
		// Both branches fall back to Glavna when the base has data; only an empty base without a
		// download shows the blocking dialog.
		if(updateTime)
		{
			if(isOnline())
			{
				tv.setText(getResources().getString(R.string.skidanje_podataka_text));
				nitZaUpdate.start();
				Log.i("novi_dizajn","pokrece prvu nit za proveru da li je potreban update");
			}
			else     //ukoliko je vreme za update, i nema konekcije, onda proverava da li je baza prazna, ako je pali dijalog, ako nije
			{        //pokrece aktivnost Glavna.class
				if(!bazaPrazna)
				{
					Intent inte = new Intent(this,Glavna.class);
					Log.i("ovde","nije potreban update, baza nije prazna pokrece Glavna");
					startActivity(inte);
					finish();
				}
				else
				{
					Log.i("novi_dizajn","baza prazna, pali builder dijalog");
				builder.show();
				}
			}
		}
		else
		{
			
			if(!bazaPrazna)
			{
				Intent inte = new Intent(this,Glavna.class);
				Log.i("ovde","nije potreban update, baza nije prazna pokrece Glavna");
				startActivity(inte);
				finish();
			}
			else{
				Log.i("novi_dizajn","baza prazna, pali builder dijalog");
				builder.show();
			}
		}
	}
	
		/**
		 * Runs the network parse and database rebuild off the UI thread; every outcome is reported
		 * to handler as exactly one message.
		 */
		private Thread nitZaUpdate = new Thread(){
		public void run(){
			
			////////////////////////////////// Hvata exception u kojem se ne izlazi iz parse metode SAX-a (SE RASKACI NIT)
			try
			{
				spf = SAXParserFactory.newInstance();
				sp = spf.newSAXParser();
				xr = sp.getXMLReader();
				//iskljucuje spoljne entitete ako parser to podrzava
				try
				{
					// Disabling external entities stops the parser fetching outside resources
					// named by the feed; parsers that do not support the feature throw and are
					// left as they are.
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				}
				catch(SAXException nepodrzano)
				{
				}
				URL sourceUrl = new URL(Staticke.LINK_ZA_STANICE);
				myXMLHandler = new MyXMLHandler(getApplicationContext());
				xr.setContentHandler(myXMLHandler);
				InputStream ulazFeeda = sourceUrl.openStream();
				try {
					xr.parse(new InputSource(ulazFeeda));
				} finally {
					ulazFeeda.close();
				}
			}
			catch(SAXException sax)
			{
				// A SAXException from parse is treated as "same version": nothing is rewritten,
				// the user goes straight to Glavna and the next alarm is set, instead of reporting
				// a download failure.
				handler.sendEmptyMessage(NITT1PREKINUTA_zbog_iste_verzije);
				Log.i("sax","prekinuto parsiranje");
				return;
			}catch(Exception e)
			{
				Log.i("greska","doslo do greske prilikom parsiranja");
				handler.sendEmptyMessage(NITT1PREKINUTA);
				return;
			}
			///////////////////////////////////////////////////////
			
			try{
			
			ArrayList<DatabaseElementStanica> pomNiz=bazaStanica.vratiSveStanice();
			
			// Existing stations are read into pomNiz before deletion so favourites and bad-stream
			// votes can be carried over by matching stream URL.
			// The transaction is opened before the delete, so a failure during insert rolls the
			// old stations back in the outer catch, which still marks the base as "bazaprazna".
			bazaStanica.vratiPokazivacNaBazu().beginTransaction();
			bazaStanica.izbrisiSveStanice();
			

			
			ArrayList<DatabaseElementStanica> listaIsparsiranihStanica=myXMLHandler.listaRadioStanica;

			for(int i=0;i<listaIsparsiranihStanica.size();i++)
			{
				// Only entries whose aktivna is exactly "1" are stored; any other value, including
				// an empty one, drops the station.
				if(listaIsparsiranihStanica.get(i).aktivna.equals("1"))   //proverava da li je stavljen da se pusta ->AKTIVNA
				{

					String ime = listaIsparsiranihStanica.get(i).IME;
					String stream = listaIsparsiranihStanica.get(i).STREAM;
					String link = listaIsparsiranihStanica.get(i).website;
					String zanr = "";
					String link_slike = listaIsparsiranihStanica.get(i).LINK_SLIKE;
					String tagovi = listaIsparsiranihStanica.get(i).tagovi;
					
					String aktivna = listaIsparsiranihStanica.get(i).aktivna;
					String datumUpdate_a = listaIsparsiranihStanica.get(i).datumZadnjegUpdate_a;
	
					ContentValues values = new ContentValues();
					values.put(KEY_IME, ime); // ime stanice
					values.put(KEY_STREAM, stream); //stream ka njoj
					values.put(KEY_LINK, link); //link ka stranici
					values.put(KEY_ZANR, zanr); //zanr za pretragu
					values.put(KEY_LINK_SLIKE, link_slike); //link slike za ikonicu
					values.put(KEY_FAVORITE, "0"); //oznacava da li je dodat u favorite
					values.put(KEY_ALARM_POSTAVLJEN, "0"); //oznacava da li je uzbudljivac setovan za ovu stanicu
					values.put(KEY_ZADNJA_VERZIJA, 0);
					values.put(KEY_TAGOVI, tagovi);
					values.put(KEY_AKTIVNA, aktivna);
					values.put(KEY_DATUM_UPDATE_A, datumUpdate_a);
					values.put(KEY_IZGLASANA_LOSA, "0");
	
					for(int j=0;j<pomNiz.size();j++){
	
						// Matching is by stream only, so if several old rows share a stream, any
						// one of them with "1" sets the flag; flags are only ever raised here,
						// never cleared.
						if(TextUtils.equals(pomNiz.get(j).getStream(), stream))  //ako postoji stanica sa istim stream-om i koja ima polje favorite="1" znaci da je bila u favoritima
						{
							if(pomNiz.get(j).FAVORITE.equals("1")){
								values.put(KEY_FAVORITE, "1");
							}
							if(pomNiz.get(j).los_stream.equals("1")) //ako je u staroj bazi stanica izglasana kao losa, to se prenosi u novu
							{
								values.put(KEY_IZGLASANA_LOSA,"1");
							}
						}
	
	
					}
	
					bazaStanica.vratiPokazivacNaBazu().insert(TABLE_STANICE, null, values);
				}
			}
			
			bazaStanica.vratiPokazivacNaBazu().setTransactionSuccessful();
			bazaStanica.vratiPokazivacNaBazu().endTransaction();
			
			//sada skida i upisuje slike, ime slike je deo adrese posle "station-"
			
			File sdCard = Environment.getExternalStorageDirectory();
			File dir = new File(sdCard.getAbsolutePath()+"/"+getApplicationContext().getResources().getString(R.string.app_name));
            dir.mkdirs();
			
            Log.e("Putanja",dir.getAbsolutePath());
            
            
			listaStanica=bazaStanica.vratiSveStanice();
	
			
			Log.i("rezultat","datumGlobalnogUpdate_a----------->"+read("updateCelogPosta"));
			Log.i("rezultat","------------------------------------");
			for(int i=0;i<listaStanica.size();i++)
			{
				
				Log.i("rezultat","------------------------------------");
				Log.i("rezultat",listaStanica.get(i).getIme());
				// A feed entry without a stream, website or content logs "null", as a null message
				// throws on a device.
				Log.i("rezultat",String.valueOf(listaStanica.get(i).getStream()));
				Log.i("rezultat",String.valueOf(listaStanica.get(i).getLink()));
				Log.i("rezultat",listaStanica.get(i).getZanr());
				Log.i("rezultat",String.valueOf(listaStanica.get(i).getLinkSlike()));
				Log.i("rezultat",listaStanica.get(i).getFavorite());
				Log.i("rezultat",listaStanica.get(i).datumZadnjegUpdate_a);
				
				String linkNaSliku=String.valueOf(listaStanica.get(i).getLinkSlike());
				
				int IndeksPocetka=linkNaSliku.indexOf("station-");
				int duzina=linkNaSliku.length();
				// A link without "station-", a missing one too, names no image: the empty name is dir
				// itself, which the check below refuses, so nothing is downloaded and the default icon
				// is shown.
				String imeSlike=IndeksPocetka<0 ? "" : linkNaSliku.substring(IndeksPocetka+8, duzina);
				Log.i("indekspocetka", "ime_slike---->"+imeSlike);
				
				Log.i("indekspocetka", "adresa u bazi---->"+listaStanica.get(i).getLinkSlike());
				Log.i("rezultat","------------------------------------");
				
				bazaStanica.setAdresaSlike(listaStanica.get(i).ID,imeSlike);
				
//-----------------------------------------ovde pravi file i downloaduje ako vec nije skinut------------------------------------------
				
				File file = new File(dir, imeSlike);
            	
            	try
            	{
            		// The canonical-path prefix check rejects an image name that would resolve
            		// outside dir, such as one containing "../"; the separator suffix keeps a
            		// sibling folder sharing dir's name as a prefix from passing.
            		if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
            		{
            			throw new IOException("Neispravno ime slike: " + imeSlike);
            		}
            		if (file.exists())
            		{
            			Log.e("indekspocetka","Slika je vec upisana----->"+imeSlike);
            		}
            		else  //ako file ne postoji
            		{
            			Log.e("indekspocetka","Upisuje sliku----->"+imeSlike);
            			Log.e("indekspocetka",""+file.getAbsolutePath());
                		
                		HttpURLConnection connection;
                		URL urlConnect = new URL(listaStanica.get(i).getLinkSlike());
                	
                		connection = (HttpURLConnection)urlConnect.openConnection();
                		connection.setDoInput(true);
                		connection.connect();
                		InputStream input = connection.getInputStream();
                		Bitmap tempfajl = BitmapFactory.decodeStream(input);
                		input.close();
                		// No file is made for a response that is not an image, so a later run tries again.
                		if (tempfajl == null)
                			throw new IOException("Slika se ne moze dekodirati: " + imeSlike);
                		
    					FileOutputStream out = new FileOutputStream(file);
    					tempfajl.compress(Bitmap.CompressFormat.PNG, 100, out);
    					out.close();
    					tempfajl.recycle();
            		}
            	}
            	catch(Exception e)
            	{
            		Log.i("greskaneka", e.toString());
            		
            	}
				
				
			}
			
			}catch(Exception e)
			{
				Log.i("greska",e.toString());
				Log.i("greska","prolazi ovde");
				if (bazaStanica.vratiPokazivacNaBazu().inTransaction())
					bazaStanica.vratiPokazivacNaBazu().endTransaction();
				write("bazaprazna","baza");
				handler.sendEmptyMessage(NITT1PREKINUTA_problem_sa_bazom);
				return;
			}
			
			handler.sendEmptyMessage(NITT1ZAVRSENA);
		}
	};

	/**
	 * Schedules UpdateReceiver once, PERIODA_ZA_UPDATE seconds ahead (86400 * 1000 = 86,400,000
	 * ms); FLAG_CANCEL_CURRENT with request code 5 replaces any alarm set earlier.
	 */
	public void setujReceiver()
	{
		//AUTOMATSKI UPDATE NA 24H
		Intent intent = new Intent(getApplicationContext(), UpdateReceiver.class);
    	PendingIntent pendingIntent =
                PendingIntent.getBroadcast(getApplicationContext(), 5, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
    	AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
    	alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                + PERIODA_ZA_UPDATE*1000, pendingIntent);   //POKRECE SE NA 24h
    	
    	// "0" means no update is due until the receiver sets it back.
    	write("0", "update");  //postavlja na nulu
    	Log.i("zasto","setujeNaNulu");
		String update=read("update");
		Log.i("zasto","vrednostUpdate-a "+update);
    		
		updateTime=false;
		
		//Upisuje u fajl aktuelnu verziju
		  String akVer=Integer.toString(aktuelnaVerzija);
		  String trVer=Integer.toString(trenutnaVerzija); 
		  Log.i("verzija","aktuelna: " +akVer);
		  Log.i("verzija","trenutna: " +trVer); 
		  // Stores aktuelnaVerzija under the key "trenutnaVerzija".
		  write(akVer, "trenutnaVerzija");
	}
	
	/**
	 * True when any WIFI or MOBILE network reports connected and available; no ConnectivityManager
	 * means offline.
	 */
	public boolean isOnline() {
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;

	    ConnectivityManager cm = 
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(cm==null)
			return false;
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected() && ni.isAvailable())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected() && ni.isAvailable())
	                haveConnectedMobile = true;
	    }
	    return haveConnectedWifi || haveConnectedMobile;  //ako je ili na mobilnom ili na wifi vraca true
	} 
	
	//METODE KOJE SE KORISTE ZA PISANJE I ČITANJE FAJLOVA
		public void write(String cont, String fileName){
			  try {
			    FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
			    fos.write(cont.getBytes());
			    fos.close();
			  } catch (FileNotFoundException e) {
			    e.printStackTrace();
			  } catch (IOException e) {
			    e.printStackTrace();
			  }
		}

		/**
		 * Returns the private file's contents, or "" when it is missing or unreadable. The buffer
		 * is sized by available(), which for a local file is its length.
		 */
		public String read(String fileName) {
			String content = "";
			try {
			  FileInputStream fis = openFileInput(fileName);
			  byte[] input = new byte[fis.available()];
			  while (fis.read(input) > 0) {}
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
	 * One full turn every 700 ms around the icon's centre, repeating until
	 * zaustaviAnimacijuZaLoader clears it.
	 */
	public void pokreniAnimacijuZaLoader()
	{
		//animacija rotiranje ikonice
		RotateAnimation anim = new RotateAnimation(0.0f, 360.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    anim.setRepeatCount(Animation.INFINITE);
	    anim.setDuration(700);
	    zmaj=(ImageView)findViewById(R.id.ImageView02);
	    zmaj.startAnimation(anim);
	}
	
	public void zaustaviAnimacijuZaLoader()
	{
		zmaj.setAnimation(null);
	}
	
}
