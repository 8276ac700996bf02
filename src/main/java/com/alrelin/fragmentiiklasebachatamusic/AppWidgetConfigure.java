/*
 * Lets the user pick a station for a new home-screen widget. onCreate loads every station from
 * DatabaseRadioStanica, reads the widget id from the launching intent and lists the stations
 * through StaniceAdapter, showing each image file from the app folder on external storage or a
 * default drawable. A tap builds the widget's RemoteViews with the station's name, image and a
 * broadcast to WidgetSoundPlayReceiver, then pushes the views to the widget. It then returns
 * RESULT_OK with the widget id, stores the widget-id/station-ID pair through DatabaseHandler, and
 * closes.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.app.ListActivity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.rallavo.rbmusicradio.R;

import java.io.File;
import java.util.ArrayList;

public class AppWidgetConfigure extends ListActivity {
	// Instance variables
	private StaniceAdapter mAdapter;
	/**
	 * Stays 0 if the launching intent has no extras, and becomes INVALID_APPWIDGET_ID if the
	 * extras lack the id.
	 */
	private int mAppWidgetId;
	public File dir;
	public Typeface tf;
	ArrayList<DatabaseElementStanica> listaSvihStanica;
	/**
	 * Cached list size, used by the adapter as its row count.
	 */
	private int br_stanica;

	// Called when the activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		File sdCard = Environment.getExternalStorageDirectory();

		dir = new File(sdCard.getAbsolutePath() + "/"
				+ getResources().getString(R.string.app_name));
		// Creates the folder if needed; station images are looked up in it by file name.
		dir.mkdirs();

		// Read out all of the stations from the database, so we can
		// use this information to fill out the list adapter.
		DatabaseRadioStanica databaseStanica = new DatabaseRadioStanica(this);
		listaSvihStanica = databaseStanica.vratiSveStanice();
		databaseStanica.close();
		// Number of rows is the number of stations
		br_stanica = listaSvihStanica.size();

		if (extras != null) {
			mAppWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		getListView().setBackgroundColor(Color.parseColor("#2b2b2b"));

		// Initialize adapter and set it
		mAdapter = new StaniceAdapter();
		setListAdapter(mAdapter);

	}

	@Override
	// react to a "click" on row name
	protected void onListItemClick(ListView l, View v, int position, long id) {
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(getApplicationContext());
		RemoteViews views = new RemoteViews(getApplicationContext()
				.getPackageName(), R.layout.widget1);
		views.setTextViewText(R.id.widget1label,
				listaSvihStanica.get(position).IME);

		Intent intent = new Intent(getApplicationContext(),
				WidgetSoundPlayReceiver.class);
		// The station's database ID goes into the intent rather than the list position, so the
		// widget keeps pointing at the same station even if the list order changes.
		intent.putExtra("BR_ZVUKA", listaSvihStanica.get(position).ID);// brojevi
																		// zvuka
																		// su
																		// iz
																		// baze
																		// podataka

		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				getApplicationContext(), mAppWidgetId, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		// The pending intent uses the widget id as its request code with FLAG_CANCEL_CURRENT, so
		// each widget gets its own intent and configuring a widget again replaces its old extras.
		views.setOnClickPendingIntent(R.id.button, pendingIntent);

		File imgFile = new File(dir,
				listaSvihStanica.get(position).adresaSlike);

		// Falls back to the bundled station drawable when no file by that name exists in the
		// folder.
		if (imgFile.isFile()) {
			Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			views.setImageViewBitmap(R.id.imageViewSound, bm);
		} else {
			views.setImageViewResource(R.id.imageViewSound, R.drawable.stanica);
		}

		appWidgetManager.updateAppWidget(mAppWidgetId, views);

		Log.i("UP",
				"Widget id u configuration activit-iju= "
						+ Integer.toString(mAppWidgetId));

		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		// RESULT_OK with the widget id tells the launcher that configuration succeeded and the
		// widget should be kept.
		setResult(RESULT_OK, resultValue);
		DatabaseHandler db = new DatabaseHandler(this);
		// Both ids are stored as text to match the table's TEXT columns. This pairs the widget id
		// with the station ID.
		DatabaseElement dbElement = new DatabaseElement(
				Integer.toString(mAppWidgetId),
				Integer.toString(listaSvihStanica.get(position).ID));

		// Inserting the widget
		db.addWidget(dbElement);

		db.close();

		Log.i("WidgetAction",
				"Widget created with id: " + Integer.toString(mAppWidgetId));
		finish();
	}

	/**
	 * Inner class for the listAdapter
	 */
	private class StaniceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Uses the count cached in onCreate, which stays valid only while listaSvihStanica is
			// not changed.
			return br_stanica;
		}

		@Override
		public String getItem(int position) {
			return listaSvihStanica.get(position).IME;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are recycled: findViewById runs only when a row is first inflated, and
			// later binds reuse the holder stored in the view's tag.
			StanicaViewHolder holder;
			// Check if convertView can be reused
			if (convertView == null) {
				// No, it can't, so inflate a new one
				convertView = getLayoutInflater().inflate(
						R.layout.widget_list_item, parent, false);

				// And make a new view holder
				holder = new StanicaViewHolder();
				holder.content = (TextView) convertView
						.findViewById(R.id.widget_list_item_name);
				holder.pozadinskaSlika = (ImageView) convertView
						.findViewById(R.id.ikonicaStanice);

				// Attach it
				convertView.setTag(holder);
			} else {
				// Yes it can, so get the holder
				holder = (StanicaViewHolder) convertView.getTag();
			}

			holder.content.setText(listaSvihStanica.get(position).IME);
			holder.content.setTypeface(tf);

			File imgFile = new File(dir,
					listaSvihStanica.get(position).adresaSlike);

			if (imgFile.isFile()) {
				holder.pozadinskaSlika.setImageURI(Uri.parse(""));
				Bitmap bm = BitmapFactory
						.decodeFile(imgFile.getAbsolutePath());
				holder.pozadinskaSlika.setImageBitmap(bm);
			} else
				holder.pozadinskaSlika.setImageResource(R.drawable.stanica);

			return convertView;
		}
	}

	/**
	 * Caches a row's text and image views so getView can rebind a recycled row without searching
	 * its layout.
	 */
	private static class StanicaViewHolder {
		public TextView content;
		public ImageView slika;
		public ImageView pozadinskaSlika;
	}

}
