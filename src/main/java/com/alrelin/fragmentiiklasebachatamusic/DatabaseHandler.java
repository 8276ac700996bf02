package com.alrelin.fragmentiiklasebachatamusic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

//Klasa DatabaseHandler koja nasledjuje SQLiteOpenHelper class
public class DatabaseHandler extends SQLiteOpenHelper
{
	/**
	 * Raising this runs onUpgrade, which drops the table and loses every stored widget-station
	 * pair.
	 */
	private static final int DATABASE_VERSION = 1;
	// Ime baze podataka / database
	private static final String DATABASE_NAME = "widgetUpdate";
	// Ime tabele u bazi podataka
	private static final String TABLE_WIDGETS = "widgets";
	// Nazivi kolona u tabeli
	private static final String KEY_ID = "id";
	private static final String KEY_WIDGET_ID = "widgetid";
	private static final String KEY_POZICIJA = "pozicija";

	public DatabaseHandler(Context context) 
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Called when the database is created for the first time
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		// id is assigned automatically; widgetid is not unique, so repeated inserts for one widget
		// add more rows.
		String CREATE_WIDGETS_TABLE = "CREATE TABLE " + TABLE_WIDGETS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," 
				+ KEY_WIDGET_ID + " TEXT," 
				+ KEY_POZICIJA + " TEXT" + ")";
		db.execSQL(CREATE_WIDGETS_TABLE);
	}

	// Method is called during an upgrade of the database, e.g. when you increment the database version
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_WIDGETS);
        // Create tables again
        onCreate(db);

	}

	
	// Adding new widget
	void addWidget(DatabaseElement element) 
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_WIDGET_ID, element.getwidgetID());
		values.put(KEY_POZICIJA, element.getPozicija());
		 // Inserting Row
		db.insert(TABLE_WIDGETS, null, values);
		db.close(); // Closing database connection
	}
		 
	
	// Getting single widget
	DatabaseElement getWidget(int widgetid) 
	{
	    SQLiteDatabase db = this.getReadableDatabase();
	    // The widget id is compared as text because the column stores TEXT.
	    Cursor cursor = db.query(TABLE_WIDGETS, new String[]
	    { KEY_ID, KEY_WIDGET_ID, KEY_POZICIJA }, 
	       KEY_WIDGET_ID + "=?",new String[] { String.valueOf(widgetid) }, null, null, null, null);
		if (cursor != null) 
			cursor.moveToFirst();
	    // The first matching row is used if duplicates exist; null is returned when none match.
	    if (cursor.getCount() != 0) 
	    {
	    	// Column 0 is the row id and is skipped; columns 1 and 2 are the widget id and the
	    	// station id.
	    	DatabaseElement element = new DatabaseElement(cursor.getString(1), cursor.getString(2));			    
	    	cursor.close();
	        // return widget
	        return element;
	    }
	    else {
	    	cursor.close();
	    	return null;
	    }
	}
		 
	// Getting All Widgets
	public List<DatabaseElement> getAllWidgets() 
	{
	    List<DatabaseElement> elementList = new ArrayList<DatabaseElement>();
	    // Select All Query
	    String selectQuery = "SELECT  * FROM " + TABLE_WIDGETS;
	    // Returns an empty list when the table has no rows.
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    // looping through all rows and adding to list
	    if (cursor.moveToFirst()) 
	    {			
	    	do 
	    	{				
	    		DatabaseElement element = new DatabaseElement();
	    		element.setwidgetID(cursor.getString(1));
	    		element.setPozicija(cursor.getString(2));
	            // Adding widget to list
	    		elementList.add(element);
	    	} 
	    	while (cursor.moveToNext());
	    }
	    cursor.close();
	 // return widget list
	 return elementList;
	}	
		 
	// Deleting single widget
	public void deleteWidget(int widgetID) 
	{
	    SQLiteDatabase db = this.getWritableDatabase();
	    // Removes every row for that widget, duplicates included.
	    db.delete(TABLE_WIDGETS, KEY_WIDGET_ID + " = ?", new String[] { String.valueOf(widgetID) });

	    db.close();
	}
		 
	
	// Getting widgets Count
	public int getWidgetsCount() 
	{
		// Counts by fetching all rows, so duplicate rows for one widget each count.
		String countQuery = "SELECT  * FROM " + TABLE_WIDGETS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		// return count
		return count;
	}
		 
	
}
