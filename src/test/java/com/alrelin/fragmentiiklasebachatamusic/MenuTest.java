/*
 * Opens the player screen FragmentChangeActivity on one seeded station and clicks each left-menu
 * entry. Each click is checked by the activity or chooser it starts, the info dialog it opens and
 * closes, or the stored bad-stream vote with its toast and hidden row.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pokreni;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.rallavo.rbmusicradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The left menu's actions. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private FragmentChangeActivity fca;

	@Before
	public void pripremi() {
		Domacin.ocisti();
		Domacin.stanice(1);
		// The player screen and the bad-stream report both work on the last played station, so
		// station 1 is set before the screen is built.
		SvcNotif.prethodnopustena = 1;
		fca = Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
	}

	@Test
	public void aboutAndWidgetInfoDialogsOpenAndClose() {
		fca.findViewById(R.id.appabout).performClick();
		AktivnostZaInfoDiajloge about = pokreni(AktivnostZaInfoDiajloge.class);
		about.findViewById(R.id.txtPrivacy).performClick();
		Intent privatnost = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, privatnost.getAction());
		assertTrue(privatnost.getDataString().endsWith("privacy-policy"));
		about.findViewById(R.id.dialog_cancel_button).performClick();
		assertTrue(about.isFinishing());

		fca.findViewById(R.id.ad_widget_rl).performClick();
		AktivnostZaInfoDiajloge widget = pokreni(AktivnostZaInfoDiajloge.class);
		// The widget dialog is the same activity as the about dialog, told apart by the staZove
		// extra.
		assertEquals("widget", widget.getIntent().getStringExtra("staZove"));
		widget.findViewById(R.id.dialog_cancel_button).performClick();
		assertTrue(widget.isFinishing());
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		fca.findViewById(R.id.share_rl).performClick();
		Intent chooser = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent, whose text is the store link for the app package.
		Intent tekst = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.rallavo.rbmusicradio", tekst.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateFallsBackToTheWebStoreWithoutAMarketAndMoreAppsOpensTheMarket() {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rallavo.rbmusicradio"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
		// With activity checks on, starting an intent that nothing resolves fails, so rate's
		// market intent fails and it falls back to the web store link, which resolves to the
		// browser registered above.
		shadowOf(app()).checkActivities(true);
		fca.findViewById(R.id.rate_rl).performClick();
		assertEquals(web.getData(), shadowOf(app()).getNextStartedActivity().getData());

		// With checks off, the market search for more apps is recorded even though nothing handles
		// it.
		shadowOf(app()).checkActivities(false);
		fca.findViewById(R.id.appmore).performClick();
		assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void reportingABadStreamMarksItThanksAndHidesTheRow() {
		fca.findViewById(R.id.prijavi).performClick();
		// The vote is stored as the text "1" on station 1.
		assertEquals("1", new DatabaseRadioStanica(app()).vratiStanicuSaId_ijem(1).los_stream);
		assertEquals(app().getString(R.string.hvala), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, fca.findViewById(R.id.prijavi_ll_container).getVisibility());

		// A newly built screen also hides the row, so the hidden state comes from the stored vote
		// and not only from the first screen's view.
		FragmentChangeActivity opet = Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
		assertEquals(View.GONE, opet.findViewById(R.id.prijavi_ll_container).getVisibility());
	}
}
