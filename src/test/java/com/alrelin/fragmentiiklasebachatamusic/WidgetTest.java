/*
 * Drives the home-screen widget under Robolectric, from placing and configuring a widget to
 * tapping, updating and deleting it. Before each test, pripremi calls Domacin.ocisti and
 * Domacin.stanice(2) and takes the shadow AppWidgetManager. The helper postavi creates a widget,
 * picks a station on AppWidgetConfigure and returns the widget's id. The helper natpis reads the
 * label drawn for that id, and posalji broadcasts to ExampleAppWidgetProvider and then calls
 * Domacin.odmori, so assertions come after it.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavo.rbmusicradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private ShadowAppWidgetManager widgeti;

	@Before
	public void pripremi() {
		Domacin.ocisti();
		Domacin.stanice(2);
		widgeti = shadowOf(AppWidgetManager.getInstance(app()));
	}

	/** Places a widget and picks the station at the position on its configure screen. */
	private int postavi(int pozicija) {
		int id = widgeti.createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		AppWidgetConfigure configure = Robolectric.buildActivity(AppWidgetConfigure.class, intent).setup().get();
		ListView lista = configure.getListView();
		// The two items match stanice(2) in pripremi, so changing that count means changing this
		// check.
		assertEquals(2, lista.getAdapter().getCount());
		shadowOf(lista).performItemClick(pozicija);
		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
		// The default of -1 makes a missing id extra fail the check instead of passing it.
		assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		return id;
	}

	private String natpis(int id) {
		return ((TextView) widgeti.getViewFor(id).findViewById(R.id.widget1label)).getText().toString();
	}

	private static void posalji(String akcija, String kljuc, Object ids) {
		Intent intent = new Intent(akcija).setComponent(new ComponentName(app(), ExampleAppWidgetProvider.class));
		// An update carries an int[] under EXTRA_APPWIDGET_IDS, while the delete here carries one
		// int under EXTRA_APPWIDGET_ID; any other object fails the Integer cast with a
		// ClassCastException.
		if (ids instanceof int[]) {
			intent.putExtra(kljuc, (int[]) ids);
		} else {
			intent.putExtra(kljuc, (Integer) ids);
		}
		app().sendBroadcast(intent);
		Domacin.odmori();
	}

	@Test
	public void configuringPinsTheChosenStationAndATapPlaysAndStopsIt() {
		Domacin.servis();
		// Position 1 is the second list item, and it shows up as the label "Station 2" and the
		// stored pozicija "2", which is one more than the index.
		int id = postavi(1);
		assertEquals("Station 2", natpis(id));
		assertEquals("2", new DatabaseHandler(app()).getWidget(id).getPozicija());

		View dugme = widgeti.getViewFor(id).findViewById(R.id.button);
		dugme.performClick();
		Domacin.odmori();
		// The station that was played is 2, the same number as the stored pozicija.
		assertEquals(2, SvcNotif.prethodnopustena);
		assertTrue(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);

		// A second tap on the same button turns the sound off again.
		dugme.performClick();
		Domacin.odmori();
		assertFalse(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
	}

	@Test
	public void updatesRedrawConfiguredWidgetsAndDeletingRemovesThePairing() {
		int id = postavi(0);
		// This widget never goes through the configure screen, so the update must draw the
		// choose_station prompt for it.
		int nepodesen = widgeti.createWidget(ExampleAppWidgetProvider.class, R.layout.widget1);
		// Renaming station 1, which position 0 chose, and clearing its image straight in the
		// database means only the update broadcast can bring "Renamed" and the default image onto
		// the widget.
		new DatabaseRadioStanica(app()).vratiPokazivacNaBazu().execSQL("UPDATE tabela_stanice SET ime_stanice = ?, ADRESA_SLIKE = NULL WHERE id = ?", new Object[] {"Renamed", 1});

		posalji(AppWidgetManager.ACTION_APPWIDGET_UPDATE, AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id, nepodesen});
		assertEquals("Renamed", natpis(id));
		ImageView slika = (ImageView) widgeti.getViewFor(id).findViewById(R.id.imageViewSound);
		assertEquals("no image name, so the default image", R.drawable.stanica, shadowOf(slika.getDrawable()).getCreatedFromResId());
		assertEquals(app().getString(R.string.choose_station), natpis(nepodesen));

		posalji(AppWidgetManager.ACTION_APPWIDGET_DELETED, AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		assertNull(new DatabaseHandler(app()).getWidget(id));
	}
}
