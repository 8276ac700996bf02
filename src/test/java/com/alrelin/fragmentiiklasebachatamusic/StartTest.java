package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.cekaj;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.citaj;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pokreni;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.rallavo.rbmusicradio.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stationserver.StationServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static StationServer server;

	@BeforeClass
	public static void pokreniServer() throws Exception {
		server = StationServer.start(0);
	}

	@AfterClass
	public static void zaustaviServer() {
		server.stop();
	}

	@Test
	public void splashOpensTheDatabaseScreenWhichDownloadsAndOpensTheList() throws Exception {
		Domacin.mreza(true);
		Staticke.LINK_ZA_STANICE = server.baseUrl() + "/feeds/posts/default?max-results=200";
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals("0", citaj("cbFile"));
		cekaj(() -> splash.isFinishing());

		InicijalizujBazuAktivnost init = pokreni(InicijalizujBazuAktivnost.class);
		cekaj(() -> init.isFinishing());
		Glavna glavna = pokreni(Glavna.class);
		ListView lista = (ListView) glavna.findViewById(R.id.staniceLV);
		assertEquals(3, lista.getAdapter().getCount());
		assertTrue(citaj("update").equals("0"));
	}
}
