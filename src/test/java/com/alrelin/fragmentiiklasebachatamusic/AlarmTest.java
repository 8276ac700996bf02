/*
 * Robolectric tests of the alarm and sleep-timer flows through FragmentChangeActivity. Each test
 * starts from Domacin's cleared state with two stations, the counter files at "0" and station 2 as
 * the last station played. Scheduled alarms are read from the shadow AlarmManager and fired by
 * sending their PendingIntent. The receivers and services they reach then run in the test.
 */
package com.alrelin.fragmentiiklasebachatamusic;

import static com.alrelin.fragmentiiklasebachatamusic.Domacin.app;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.citaj;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pisi;
import static com.alrelin.fragmentiiklasebachatamusic.Domacin.pokreni;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.googlecode.melvono.widgets.DateSlider.DateTimeSlider;
import com.rallavo.rbmusicradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

/** The alarm and the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	private FragmentChangeActivity fca;
	private DatabaseRadioStanica baza;

	@Before
	public void pripremi() throws Exception {
		Domacin.ocisti();
		Domacin.stanice(2);
		// the counters that Splash sets up at every start
		for (String brojac : new String[] {"timerIntentId", "alarmIntentId", "pomZaGlavniAlarm", "sleepOn"}) {
			pisi("0", brojac);
		}
		Domacin.servis();
		// Makes station 2 the last station played, which the alarm and playback checks below
		// expect.
		SvcNotif.prethodnopustena = 2;
		fca = Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
		baza = new DatabaseRadioStanica(app());
	}

	private static ShadowAlarmManager alarmi() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}

	private static void okini(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
		alarm.operation.send();
		Domacin.odmori();
	}

	@Test
	public void aPickedTimeSchedulesTheAlarmWhichPlaysTheStationAndClearsTheMark() throws Exception {
		// With no alarm set, tapping the alarm item opens a DateTimeSlider.
		fca.findViewById(R.id.alarm_rl).performClick();
		DateTimeSlider slider = (DateTimeSlider) ShadowDialog.getLatestDialog();
		Calendar sutra = Calendar.getInstance();
		sutra.add(Calendar.DATE, 1);
		((DatePicker) slider.findViewById(R.id.dateSliderDatePicker)).updateDate(sutra.get(Calendar.YEAR), sutra.get(Calendar.MONTH), sutra.get(Calendar.DAY_OF_MONTH));
		TimePicker vreme = (TimePicker) slider.findViewById(R.id.dateSliderTimePicker);
		vreme.setHour(7);
		vreme.setMinute(30);
		slider.findViewById(R.id.dateSliderOkButton).performClick();

		ShadowAlarmManager.ScheduledAlarm alarm = alarmi().getNextScheduledAlarm();
		// The expected trigger is tomorrow at 07:30:00.000, since the slider zeroes seconds and
		// milliseconds.
		sutra.set(Calendar.HOUR_OF_DAY, 7);
		sutra.set(Calendar.MINUTE, 30);
		sutra.set(Calendar.SECOND, 0);
		sutra.set(Calendar.MILLISECOND, 0);
		assertEquals(sutra.getTimeInMillis(), alarm.getTriggerAtMs());
		assertTrue(baza.daLiJeAlarmPostavljen(2));
		// The confirmation toast names the station first.
		assertEquals("Station 2 " + app().getString(R.string.set_as_alarm_date), ShadowToast.getTextOfLatestToast());

		okini(alarm);
		// Firing clears the alarm mark before playback starts.
		assertFalse(baza.daLiJeAlarmPostavljen(2));
		AlarmService servis = Robolectric.buildService(AlarmService.class).create().get();
		// The service the firing started is run by hand with the intent it was started with.
		servis.onHandleIntent(shadowOf(app()).getNextStartedService());
		Domacin.odmori();
		assertTrue(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		// Playback reached onPrepared, which sets the display name.
		assertEquals("Station 2", SvcNotif.vrednostZaPrikaz);
	}

	@Test
	public void aSetAlarmOffersCancellingAndTheStaleAlarmThenDoesNothing() throws Exception {
		Calendar kasnije = Calendar.getInstance();
		kasnije.add(Calendar.HOUR, 1);
		// Sets an alarm an hour from now directly, without the picker.
		fca.postaviAlarmFinal(kasnije);
		ShadowAlarmManager.ScheduledAlarm alarm = alarmi().getNextScheduledAlarm();

		fca.findViewById(R.id.alarm_rl).performClick();
		AlertDialog ponuda = ShadowAlertDialog.getLatestAlertDialog();
		// With an alarm already set, the same tap offers cancelling instead of the picker.
		assertEquals(app().getString(R.string.alarm_allredy_set), shadowOf(ponuda).getTitle().toString());
		ponuda.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Domacin.odmori();
		assertFalse(baza.daLiJeAlarmPostavljen(2));
		// Cancelling clears the mark and raises station 2's alarm version to 2. The old alarm,
		// fired afterwards, starts no service.
		assertEquals(2, baza.vratiTrenutnuVerzijuAlarma(2));

		okini(alarm);
		assertNull(shadowOf(app()).getNextStartedService());
	}

	/** Opens the sleep timer from the menu, turns the wheel to 30 min and sets it. */
	private void postaviSleepTimer() {
		fca.findViewById(R.id.sleep_rl).performClick();
		AktivnostZaInfoDiajloge dijalog = pokreni(AktivnostZaInfoDiajloge.class);
		WheelView tocak = (WheelView) dijalog.findViewById(R.id.timer_wheel);
		// the dialog's wheel turns with its plus button
		View plus = tocak.findViewById(Resources.getSystem().getIdentifier("increment", "id", "android"));
		plus.performClick();
		plus.performClick();
		// Two steps take the wheel to item 2, the 30-minute choice.
		assertEquals(2, tocak.getCurrentItem());
		dijalog.findViewById(R.id.dialog_time_button).performClick();
		assertTrue(dijalog.isFinishing());
	}

	@Test
	public void theWheelsChoiceSchedulesTheTimerWhichStopsPlayback() throws Exception {
		app().sendBroadcast(new Intent("com.rallavo.rbmusicradio.ACT_PLAY_URL").putExtra("idStaniceZaPlay", 2));
		Domacin.odmori();
		assertTrue(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);

		postaviSleepTimer();
		assertEquals(app().getString(R.string.app_name) + " " + app().getString(R.string.set_to_stop_in) + " 30 min",
				ShadowToast.getTextOfLatestToast());
		ShadowAlarmManager.ScheduledAlarm alarm = alarmi().getNextScheduledAlarm();
		// The trigger lies about 30 minutes ahead, rounded to whole minutes.
		assertEquals(30, Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60000.0));
		// A "1" in sleepOn is what lets SleeptimerReceiver act when the alarm fires.
		assertEquals("1", citaj("sleepOn"));

		okini(alarm);
		assertFalse(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
		// The receiver has consumed the mark, so any later firing would do nothing.
		assertEquals("0", citaj("sleepOn"));
	}

	@Test
	public void aSetTimerOffersCancellingAndTheCancelledTimerLeavesPlaybackOn() throws Exception {
		postaviSleepTimer();
		ShadowAlarmManager.ScheduledAlarm alarm = alarmi().getNextScheduledAlarm();
		fca.findViewById(R.id.sleep_rl).performClick();
		AlertDialog ponuda = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.sleep_allredy_set), shadowOf(ponuda).getTitle().toString());
		ponuda.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Domacin.odmori();
		// Cancelling only resets sleepOn, so the alarm still fires below and finds "0".
		assertEquals("0", citaj("sleepOn"));

		app().sendBroadcast(new Intent("com.rallavo.rbmusicradio.ACT_PLAY_URL").putExtra("idStaniceZaPlay", 2));
		okini(alarm);
		// Playback started after the cancel survives the stale timer.
		assertTrue(SvcNotif.mojaKontrolnaPromenljivaDaLiImaZvuka);
	}
}
