package com.alrelin.fragmentiiklasebachatamusic;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds one DatabaseElementStanica per entry element and collects them in
 * listaRadioStanica, in document order.
 */
public class MyXMLHandler extends DefaultHandler {

	public ArrayList<DatabaseElementStanica> listaRadioStanica=new ArrayList<DatabaseElementStanica>();
		
	private DatabaseElementStanica pomRadioStanica;
	String currentValue = "";
	
	private boolean aktivanElement = false;
	
	// true dok se ne naidje na prvi updated tag, koji nosi datum celog posta
	private boolean NaisaoNaupdateCelogPosta = true;
	
	private Context ctx;
	
	/**
	 * The context is only used to read and write private files for the stored update date.
	 */
	MyXMLHandler(Context ctx) {
		this.ctx=ctx;
	}
		
	@Override
	public void startElement(String uri, String localName, 
		String qName, Attributes attributes) throws SAXException {
		
		// tekst novog elementa se skuplja od pocetka
		currentValue = "";
		
		// pri pronalasku taga entry napraviti novi objekat stanica koji ce se posle puniti vrednostima
		if (qName.equalsIgnoreCase("entry")) {
			pomRadioStanica = new DatabaseElementStanica();
			aktivanElement = true;
		}
		
		if(qName.equalsIgnoreCase("category")){
							
			// category van entry taga ne pripada nijednoj stanici
			if(aktivanElement==false)
				return;
			
			// If a category has no term attribute this is null and the length check below throws.
			String vrednost = attributes.getValue("term");
			Log.i("podaci", "--->" + vrednost);			
			
			// Each prefix check first tests the length so substring never throws; a term matching
			// no prefix is ignored.
			if (vrednost.length() >= 11)
				if ((vrednost.substring(0,11)).equalsIgnoreCase("st_website_")) {
					this.pomRadioStanica.website = vrednost.substring(11, vrednost.length());
					Log.i("aktivna_stanica", "vrednost---------websites_lista> " + this.pomRadioStanica.website);
				}		
			
			if (vrednost.length() >= 14)
				if ((vrednost.substring(0,14)).equalsIgnoreCase("st_stream_url_")) {
					this.pomRadioStanica.STREAM = vrednost.substring(14, vrednost.length());
					Log.i("aktivna_stanica", "vrednost---------STREAM> " + this.pomRadioStanica.STREAM);
				}
			
			if (vrednost.length() >= 8)
				if ((vrednost.substring(0,8)).equalsIgnoreCase("st_tags_")) {
					this.pomRadioStanica.tagovi = vrednost.substring(8, vrednost.length());
					Log.i("aktivna_stanica", "vrednost---------tagovi> " + this.pomRadioStanica.tagovi);
				}
			
						if (vrednost.length() >= 8)
							if ((vrednost.substring(0,8)).equalsIgnoreCase("st_radi_")) {
								this.pomRadioStanica.aktivna = vrednost.substring(8, vrednost.length());
								Log.i("aktivna_stanica", "vrednost---------aktivna> " + this.pomRadioStanica.aktivna);
							}
			
			
		}	
	
	}
	@Override
	public void endElement(String uri, String localName, String qName)
		throws SAXException {	
		
		  // Only title and content inside an entry are kept, so the feed's own title is not stored
		  // as a station name.
		  if (qName.equalsIgnoreCase("title") && aktivanElement) {
			this.pomRadioStanica.IME = currentValue;
		  }		
		  if (qName.equalsIgnoreCase("content") && aktivanElement) {
			this.pomRadioStanica.LINK_SLIKE = currentValue;
		  }
		  
		  // entry je zatvoren, stanica se dodaje u listu
		  if (qName.equalsIgnoreCase("entry")) {
				  
				  // An entry closing without fields set still adds a station whose fields keep
				  // their defaults.
				  listaRadioStanica.add(pomRadioStanica);	
		  
			  aktivanElement = false;
		  }
		  
		  // posto je updated druto polje imacemo obradu na osnovu koje cemo znati sta treba dalje da parsira
		  if (qName.equalsIgnoreCase("updated")) {
			  
			  // The first updated element carries the date of the whole feed; every later one
			  // belongs to the current entry.
			  if (NaisaoNaupdateCelogPosta==true) {
				  NaisaoNaupdateCelogPosta = false;
				  
				  if(proveriDaliTrebaDaParsira(currentValue)==true) {
					  
					Log.i("sax", "Ulazi u dalje parsiranje");
					Log.i("uporedjivanje", "prolazi ovde");	
					// The new date goes to the temp file, not to updateCelogPosta, so the stored
					// date stays unchanged while parsing.
					write(currentValue, "updateCelogPostaTemp");
				  }
				  else {
					  
						Log.i("sax", "Poslat exception");
						// Throwing stops the whole parse when the feed is not newer, leaving
						// listaRadioStanica empty or partial.
						throw new SAXException();					
				  }}
			  else {
				  
				  pomRadioStanica.datumZadnjegUpdate_a = currentValue;
			  }
		  }
		 
		
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
	
		  // u currentValue se dodaju characters koje smo dobili; SAX moze tekst elementa dati u vise delova.
		  currentValue += new String(ch, start, length);	
	}
	
	// specifi storage file za sve globalne promenljive u single aplikaciji
		public String read(String jsonFileName) {
			String jsonString = "";
			try {
				FileInputStream fis = ctx.openFileInput(jsonFileName);
				// available() gives the size to read, so the buffer is filled in one call; the loop
				// ends when no more bytes come, also for an empty file's zero-length buffer.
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
		
		// specifi storage file za sve promenljive u single aplikaciji
		public void write(String cont, String fileName) {
			try {
				FileOutputStream fos = ctx.openFileOutput(fileName,
						Context.MODE_PRIVATE);
				fos.write(cont.getBytes());
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
		
		// uporedjuje datum celog posta sa sacuvanim datumom zadnjeg updatea;
		// vraca true ako treba da se parsira ceo post (nema sacuvanog datuma ili je novi datum veci)
		public boolean proveriDaliTrebaDaParsira(String dtStart) {  
			
			boolean trebaDaParsira = true;
			
			// ukoliko je prazan fajl znaci prvi put se pokrece apk i treba da se update-uje
			if(this.read("updateCelogPosta").equals("")) {				
				Log.i("uporedjivanje", "inicijalno vraca da treba da update-uje"); 
				return true;
			}
		    // The pattern ends with a literal dot, so a stamp like 2014-01-02T10:20:30.000Z parses
		    // and the milliseconds are ignored.
		    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'");
	 
		     try {
		    	
		         Date date1 = format.parse(dtStart);
		         Date date2 = format.parse(this.read("updateCelogPosta"));
	 
		         // compareTo is matched on -1, 0 and 1; any other result falls to default and
		         // keeps the true result.
		         switch (date1.compareTo(date2)) {
		        	 
		         	case -1: Log.i("uporedjivanje", "prvi manji"); trebaDaParsira = false; break;
		         	case 0: Log.i("uporedjivanje", "datumi su jednaki"); trebaDaParsira = false; break;
		         	case 1: Log.i("uporedjivanje", "prvi datum je veci"); break;
		         	default: Log.i("uporedjivanje", "greska pri uporedjivanju"); break;
		         }
 
		     } catch (Exception e1) {
		         Log.i("uporedjivanje", "doslo do greske kod uporedjivanja---->" + e1.toString());	         
		     }
			
			return trebaDaParsira;
		}
		
}
