/*
 * Keeps radio stations in one SQLite table through Android's SQLiteOpenHelper, which creates the
 * table on first open and drops and recreates it, losing every row, when the version number rises.
 * Readers run raw SELECT queries and copy each row into a DatabaseElementStanica by column
 * position, so the column order in onCreate must match the indices 0 to 13 the readers use.
 * Writers change one column of the row with a given id and report whether a row was changed.
 * vratiTrenutnuVerzijuAlarma, isFavorite and daLiJeAlarmPostavljen close the database after
 * reading, and the helper reopens it on the next getWritableDatabase call.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseRadioStanica extends SQLiteOpenHelper {
	 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "stanice";
 
    // Stations table name
    private static final String TABLE_STANICE = "tabela_stanice";
 
    // Stations Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_IME = "ime_stanice";
    private static final String KEY_STREAM = "stream";
    private static final String KEY_LINK = "link";
    private static final String KEY_ZANR = "zanr";
    private static final String KEY_LINK_SLIKE = "link_slike";
    private static final String KEY_FAVORITE = "favorite";
    private static final String KEY_ALARM_POSTAVLJEN = "alarm_postavljen";
    /**
     * The only column besides the id created as INTEGER; all other data columns are TEXT.
     */
    private static final String KEY_ZADNJA_VERZIJA = "ZADNJA_VERZIJA";
    private static final String KEY_TAGOVI = "TAGOVI";
    private static final String KEY_AKTIVNA = "AKTIVNA";
    private static final String KEY_DATUM_UPDATE_A= "DATUM_UPDATE_A";
    private static final String ADRESA_SLIKE = "ADRESA_SLIKE";
    private static final String KEY_IZGLASANA_LOSA="IZGLASANA_LOSA";
 
    /**
     * Nothing is opened here: the database file is created or upgraded on the first
     * getWritableDatabase call.
     */
    public DatabaseRadioStanica(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indices used by every reader, e.g. index 3 is link
        // and index 12 is the image address. The INTEGER PRIMARY KEY id is SQLite's rowid, so it
        // is unique per row.
        String CREATE_STANICE_TABLE = "CREATE TABLE " + TABLE_STANICE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_IME + " TEXT,"
                + KEY_STREAM + " TEXT," + KEY_LINK + " TEXT,"+ KEY_ZANR + " TEXT,"
                + KEY_LINK_SLIKE + " TEXT," + KEY_FAVORITE+ " TEXT," + KEY_ALARM_POSTAVLJEN+ " TEXT,"
                + KEY_ZADNJA_VERZIJA + " INTEGER,"+ KEY_TAGOVI + " TEXT," + KEY_AKTIVNA+" TEXT,"+KEY_DATUM_UPDATE_A+" TEXT,"+
                ADRESA_SLIKE+" TEXT,"+ KEY_IZGLASANA_LOSA+" TEXT"+")";
        db.execSQL(CREATE_STANICE_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STANICE);
 
        // Create tables again
        onCreate(db);
    }
    
    /**vraca aktivan pokazivac na bazu**/
    public SQLiteDatabase vratiPokazivacNaBazu() {
    	// SQLiteOpenHelper keeps one open connection and returns it on each call until it is
    	// closed.
    	return this.getWritableDatabase();
    }
    
    /**
     * VRACA SVE STANICE IZ BAZE
     * **/
    public ArrayList<DatabaseElementStanica> vratiSveStanice() {
    	ArrayList<DatabaseElementStanica> elementList = new ArrayList<DatabaseElementStanica>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_STANICE+" ORDER BY "+KEY_ID;
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The do-while runs only after moveToFirst succeeded, so an empty table gives an empty
            // list.
            do {
                DatabaseElementStanica element = new DatabaseElementStanica();
                element.setID(cursor.getInt(0));
                element.setIme(cursor.getString(1));
                element.setStream(cursor.getString(2));       
                element.set_websites(cursor.getString(3));       
                element.setZanr(cursor.getString(4));       
                element.setLinkSlike(cursor.getString(5));       
                element.setFavorite(cursor.getString(6));       
                element.setAlarmPostavljen(cursor.getString(7));
                // Column 8 is read as an int, matching its INTEGER type and
                // setTrenutnaVerzijaAlarma.
                element.setujZadnjuVerzijuZaPraviAlarm(cursor.getInt(8));
                element.tagovi=cursor.getString(9);
                element.aktivna=cursor.getString(10);
                element.datumZadnjegUpdate_a=cursor.getString(11);
                // A station stored without an image name reads as "", so a File built on it never throws.
                element.adresaSlike=cursor.isNull(12) ? "" : cursor.getString(12);
                // Unlike the image address, this and the other text columns come back as null when
                // the stored value is NULL.
                element.los_stream=cursor.getString(13);
                // Adding station to list
                elementList.add(element);
            } while (cursor.moveToNext());
        }
        
        // Only the cursor is closed; the shared connection stays open for later calls.
        cursor.close();
         
        // return station list
        return elementList;
    }
    /**
     * VRACA JEDNU STANICU IZ BAZE SA ZADATIM ID-JEM
     * @parametar id_-stanice->id stanice koju je potrebno vratiti
     * **/
    public DatabaseElementStanica vratiStanicuSaId_ijem(int id_stanice) {
    	// The element is built before the query, so an id with no row returns a default element
    	// rather than null, and callers read its fields without checking.
    	DatabaseElementStanica element = new DatabaseElementStanica();
        String selectQuery = "SELECT  * FROM " + TABLE_STANICE+" WHERE "+KEY_ID+"="+id_stanice;
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     
        // fill the element from the matching row
        if (cursor.moveToFirst()) {
            // The id is the primary key, so at most one row matches and the loop body runs at most
            // once.
            do {
                element.setID(cursor.getInt(0));
                element.setIme(cursor.getString(1));
                element.setStream(cursor.getString(2));       
                element.set_websites(cursor.getString(3));       
                element.setZanr(cursor.getString(4));       
                element.setLinkSlike(cursor.getString(5));       
                element.setFavorite(cursor.getString(6));       
                element.setAlarmPostavljen(cursor.getString(7));
                element.setujZadnjuVerzijuZaPraviAlarm(cursor.getInt(8));
                element.tagovi=cursor.getString(9);
                element.aktivna=cursor.getString(10);
                element.datumZadnjegUpdate_a=cursor.getString(11);
                element.adresaSlike=cursor.isNull(12) ? "" : cursor.getString(12);
                element.los_stream=cursor.getString(13);
             
            } while (cursor.moveToNext());
        }
        
        cursor.close();
         
        // return the station
        return element;
    }
    
    
    /**
     * ovdje smo radili operacije poput brisanja...
     * **/
    /**BRISE SVE STANICE**/
    public void izbrisiSveStanice() {
    	SQLiteDatabase  db = this.getWritableDatabase();
    	// A null where clause deletes every row, and the connection is closed afterwards unless a
    	// transaction that the delete belongs to is still open on it.
    	db.delete(TABLE_STANICE, null, null);
    	if (!db.inTransaction())
    		db.close();
    }
    
    /**
     * true is stored as the text "1" and false as "0", the form isFavorite and vratiSveFavorite
     * look for.
     */
    public boolean setFavorite(long rowId, boolean status) {
    	String zaUpisUbazu;
    	if(status){
    		zaUpisUbazu="1";
    	}else{
    		zaUpisUbazu="0";
    	}
    	ContentValues args= new ContentValues();
    	args.put(KEY_FAVORITE, zaUpisUbazu);
    	// update returns the number of changed rows, so an id with no row gives 0 and the method
    	// returns false.
    	return vratiPokazivacNaBazu().update(TABLE_STANICE, args, KEY_ID+"="+rowId, null) >0;
	}
    
    /**
     * Stores the int in the INTEGER column that vratiTrenutnuVerzijuAlarma reads back.
     */
    public boolean setTrenutnaVerzijaAlarma(long rowId, int status) {
    	ContentValues args= new ContentValues();
    	args.put(KEY_ZADNJA_VERZIJA, status);
    	return vratiPokazivacNaBazu().update(TABLE_STANICE, args, KEY_ID+"="+rowId, null) >0;
	}
    public int vratiTrenutnuVerzijuAlarma(int rowID){
    	String selectQuery = "SELECT "+KEY_ZADNJA_VERZIJA+" FROM " + TABLE_STANICE+" where "+KEY_ID+"="+rowID;
    	// Stays 0 when no row matches, so a missing station and a stored 0 read the same.
    	int pom=0;
    	
    	SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     
        // read the value from the matching row
        if (cursor.moveToFirst()) {
            do {
            	pom=cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        return pom;
    }
    
    public boolean isFavorite(int rowID){
    	String selectQuery = "SELECT "+KEY_FAVORITE+" FROM " + TABLE_STANICE+" where "+KEY_ID+"="+rowID;
    	String pom="";
    	
    	SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     
        // read the value from the matching row
        if (cursor.moveToFirst()) {
            do {
            	// A NULL column means the flag was never written; both the cursor and the database
            	// are closed before the early return.
            	if(cursor.getString(0)==null){
            		cursor.close();
                    db.close();
            		return false;
            	}
            	pom=cursor.getString(0);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        
        // Only exactly "1" counts as a favourite; "0", any other text and "" from a missing row
        // give false.
        if(pom.equals("1")){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * The text is stored as given; daLiJeAlarmPostavljen treats only "1" as set.
     */
    public boolean setAlarmPostavljen(long rowId, String status) {
    	ContentValues args= new ContentValues();
    	args.put(KEY_ALARM_POSTAVLJEN, status);
    	return vratiPokazivacNaBazu().update(TABLE_STANICE, args, KEY_ID+"="+rowId, null) >0;
	}
    
    /**POSTAVLJA ADRESU SLIKE IZABRANE STANICE**/
    public boolean setAdresaSlike(long rowId, String status) {
    	// The stored name is resolved against the widget's image folder when the widget is drawn.
    	ContentValues args= new ContentValues();
    	args.put(ADRESA_SLIKE, status);
    	return vratiPokazivacNaBazu().update(TABLE_STANICE, args, KEY_ID+"="+rowId, null) >0;
	}
    
    /**UPISUJE STANICU KOJA JE IZGLASANA DA JE LOSA**/
    public boolean setBadStream(long rowId, String status) {
    	ContentValues args= new ContentValues();
    	args.put(KEY_IZGLASANA_LOSA, status);
    	return vratiPokazivacNaBazu().update(TABLE_STANICE, args, KEY_ID+"="+rowId, null) >0;
	}
    
    /**
     * Same pattern as isFavorite, on the alarm column: NULL or any value other than "1" means not
     * set.
     */
    public boolean daLiJeAlarmPostavljen(int rowID){
    	String selectQuery = "SELECT "+KEY_ALARM_POSTAVLJEN+" FROM " + TABLE_STANICE+" where "+KEY_ID+"="+rowID;
    	String pom="";
    	
    	SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     
        // read the value from the matching row
        if (cursor.moveToFirst()) {
            do {
            	if(cursor.getString(0)==null){
            		cursor.close();
                    db.close();
            		return false;
            	}
            	pom=cursor.getString(0);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        db.close();
        if(pom.equals("1")){
    		return true;
    	}else{
    		return false;
    	}
    }

	public ArrayList<DatabaseElementStanica> vratiSveFavorite() {
		ArrayList<DatabaseElementStanica> elementList = new ArrayList<DatabaseElementStanica>();
        // Select all favorite stations
        String selectQuery = "SELECT  * FROM " + TABLE_STANICE + " where "+KEY_FAVORITE+"=1"+" ORDER BY "+KEY_ID;
     
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
     
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DatabaseElementStanica element = new DatabaseElementStanica();
                element.setID(cursor.getInt(0));
                element.setIme(cursor.getString(1));
                element.setStream(cursor.getString(2));       
                element.set_websites(cursor.getString(3));       
                element.setZanr(cursor.getString(4));       
                element.setLinkSlike(cursor.getString(5));       
                element.setFavorite(cursor.getString(6));       
                element.setAlarmPostavljen(cursor.getString(7));
                element.setujZadnjuVerzijuZaPraviAlarm(cursor.getInt(8));
                element.tagovi=cursor.getString(9);
                element.aktivna=cursor.getString(10);
                element.datumZadnjegUpdate_a=cursor.getString(11);
                element.adresaSlike=cursor.isNull(12) ? "" : cursor.getString(12);
                element.los_stream=cursor.getString(13);
                // Adding station to list
                elementList.add(element);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
         
        // return station list
        return elementList;
	}
}
