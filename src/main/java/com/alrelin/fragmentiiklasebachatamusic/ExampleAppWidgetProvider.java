/*
 * Redraws home-screen widgets: for each widget id with a saved entry in DatabaseHandler, it reads
 * the stored position, uses it as a station id, and shows that station's name and image, with a
 * tap broadcasting the station id to WidgetSoundPlayReceiver. Images are looked up by name in a
 * folder named after the app on external storage, which is created on each update if missing. When
 * widgets are removed, their saved entries are deleted and the table is logged before and after.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.RemoteViews;

import com.rallavo.rbmusicradio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExampleAppWidgetProvider extends AppWidgetProvider{
	ArrayList<DatabaseElementStanica> listaSvihStanica;
	 /**
	  * Set on each onUpdate and used to resolve station image names.
	  */
	 public File dir;
	  @Override
	  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
	    final int N = appWidgetIds.length;

	    // External storage directory named after the app
	    File sdCard = Environment.getExternalStorageDirectory();
	    dir = new File (sdCard.getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name));
	    dir.mkdirs();
	    Log.i("ExampleWidget", "Updating widgets " + Arrays.toString(appWidgetIds));
	    DatabaseRadioStanica bazaStanica=new DatabaseRadioStanica(context);
	    listaSvihStanica=bazaStanica.vratiSveStanice();
	    // Perform this loop procedure for each App Widget that belongs to this provider
	    DatabaseHandler db = new DatabaseHandler(context);
	    for (int i=0; i<N; i++) {
	      int appWidgetId = appWidgetIds[i];
	      // Widgets with no saved entry are skipped and keep whatever they showed before.
	      if(db.getWidget(appWidgetId)!=null){

	      // Get the layout for the App Widget and attach an on-click listener
	      // to the button
	      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget1);
	      String pozStr=db.getWidget(appWidgetId).getPozicija();
	      // The saved position must be a decimal integer, or Integer.valueOf throws
	      // NumberFormatException.
	      int position=Integer.valueOf(pozStr);
	      // The position is taken as a station id; an id with no row gives a default element.
	      views.setTextViewText(R.id.widget1label, bazaStanica.vratiStanicuSaId_ijem(position).IME);
	      Intent intent = new Intent(context, WidgetSoundPlayReceiver.class);
	      intent.putExtra("BR_ZVUKA", bazaStanica.vratiStanicuSaId_ijem(position).ID);
	      // Using the widget id as request code keeps a separate PendingIntent per widget, and
	      // FLAG_CANCEL_CURRENT replaces an older one so the new station id extra is used.
	      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, /*id*/appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	      views.setOnClickPendingIntent(R.id.button, pendingIntent);
	      
	      // A station stored without an image name reads as the empty name, which points at dir
	      // itself and is no file, so the default image is shown.
	      File imgFile = new  File(dir, bazaStanica.vratiStanicuSaId_ijem(position).adresaSlike);
	      if(imgFile.isFile()){
	    	  Log.e("ExampleWidget 1", ""+Uri.fromFile(imgFile));
	    	  views.setImageViewUri(R.id.imageViewSound, 
	    			  Uri.parse(""));
	    	  // decodeFile returns null when the file cannot be decoded as an image.
	    	  Bitmap bm = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        	  views.setImageViewBitmap(R.id.imageViewSound, bm);
	      }else{
	      views.setImageViewResource(R.id.imageViewSound, 
	    		  R.drawable.stanica);
	      }
	      // Tell the AppWidgetManager to perform an update on the current app widget 
	      appWidgetManager.updateAppWidget(appWidgetId, views);
	      Log.i("exampleWidget", Integer.toString(position));
	      }
	    }
		// Both helpers are closed after all widgets are drawn; a failure here is only printed.
		try {
			bazaStanica.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	  }
	  
	  @Override
	    public void onDeleted(Context context, int[] appWidgetIds) {
	        super.onDeleted(context, appWidgetIds);

	        DatabaseHandler db = new DatabaseHandler(context);

	        final int m = appWidgetIds.length;
	        
	        Log.i("WidgetAction","sadrzaj baze pre brisanja");
	        List<DatabaseElement> widgets = db.getAllWidgets();       
	         
	        for (DatabaseElement widget : widgets) {
	            String log = "Widget id: "+widget .getwidgetID()+" ,Position: " + widget.getPozicija() ;
	                // Writing Widgets to log
	        Log.d("WidgetAction: ", log);
	    }
	        
	        
	        for (int i=0; i<m; i++){
	        	Log.i("WidgetAction","sadrzaj baze pre brisanja");
	        	// Ids with no saved entry are skipped; each deletion is followed by a dump of what
	        	// is left.
	        	if(db.getWidget(appWidgetIds[i])!=null){
	        		db.deleteWidget(appWidgetIds[i]);
	        		Log.i("WidgetAction","onDeleted widget with id: "+ Integer.toString(appWidgetIds[i]));
	        	}
	        	Log.i("WidgetAction","sadrzaj baze posle brisanja");
	        	List<DatabaseElement> widgets2 = db.getAllWidgets();       
	    		 
	            for (DatabaseElement widget2 : widgets2) {
	                String log2 = "Widget id: "+widget2 .getwidgetID()+" ,Position: " + widget2.getPozicija() ;
	                    // Writing Widgets to log
	            Log.d("WidgetAction: ", log2);
	        }
	        }
	        db.close();
	  }
}
