/*
 * Robolectric tests for the reusable pieces: the sliding menu's transformer, the date sliders and
 * the edge-effect web view. Menu tests draw onto a canvas that records vertical translations and
 * drive the menu with synthetic touches. Slider tests show the dialog and act on its pickers and
 * buttons. The web view test reads the wrapper's colour field by reflection.
 */
package com.alrelin.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.googlecode.melvono.widgets.DateSlider.CustomDateSlider;
import com.googlecode.melvono.widgets.DateSlider.DateSlider;
import com.googlecode.melvono.widgets.DateSlider.DateTimeSlider;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.rallavo.rbmusicradio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uk.co.belrevan.edgeeffectoverride.EdgeEffectWebView;

/** The library pieces. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/** Draws the view and returns the vertical shifts that the drawing applied. */
	private static List<Float> pomaci(View view) {
		// Each dy passed to translate is recorded before drawing goes on, so the list holds every
		// vertical shift in call order.
		final List<Float> pomaci = new ArrayList<Float>();
		Canvas platno = new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)) {
			@Override
			public void translate(float dx, float dy) {
				pomaci.add(dy);
				super.translate(dx, dy);
			}
		};
		view.draw(platno);
		return pomaci;
	}

	private static void dodir(View view, int akcija, float x) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, y is fixed at 100 and meta state is 0, so only
		// the action and x vary.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, akcija, x, 100, 0));
	}

	@Test
	public void theSlideAnimationsMenuOpensThroughItsTransformer() {
		CustomSlideAnimation aktivnost = Robolectric.buildActivity(CustomSlideAnimation.class).setup().get();
		SlidingMenu sm = aktivnost.getSlidingMenu();
		float sirina = sm.getWidth();
		// While the menu is closed, nothing is shifted down.
		assertTrue(pomaci(sm).stream().noneMatch(dy -> dy > 0));

		dodir(sm, MotionEvent.ACTION_DOWN, 10);
		// Moves of an eighth and then a fifth of the width drag the menu part of the way open.
		dodir(sm, MotionEvent.ACTION_MOVE, 10 + sirina / 8);
		dodir(sm, MotionEvent.ACTION_MOVE, 10 + sirina / 5);
		// A shift between 0 and the 200-pixel canvas height shows the transformer is moving the
		// menu.
		assertTrue("a half-open menu is shifted down", pomaci(sm).stream().anyMatch(dy -> dy > 0 && dy < 200));

		// Releasing at 70% of the width lets the menu settle open.
		dodir(sm, MotionEvent.ACTION_MOVE, 10 + sirina * 0.7f);
		dodir(sm, MotionEvent.ACTION_UP, 10 + sirina * 0.7f);
		assertTrue(sm.isMenuShowing());
	}

	@Test
	public void customDateSlidersTitleShowsTheChosenDate() {
		Activity aktivnost = Robolectric.buildActivity(Activity.class).setup().get();
		Calendar dan = Calendar.getInstance();
		dan.set(2030, Calendar.JANUARY, 7);
		CustomDateSlider slider = new CustomDateSlider(aktivnost, null, dan);
		slider.show();
		TextView naslov = (TextView) slider.findViewById(R.id.dateSliderTitleText);
		assertEquals("Alarm: Monday, 7/01/30", naslov.getText().toString());

		((DatePicker) slider.findViewById(R.id.dateSliderDatePicker)).updateDate(2030, Calendar.FEBRUARY, 14);
		// The title follows the date picker, so updateDate alone changes it.
		assertEquals("Alarm: Thursday, 14/02/30", naslov.getText().toString());
	}

	@Test
	public void aTimeBeforeTheMinimumIsHandedOnAsTheMinimum() {
		Activity aktivnost = Robolectric.buildActivity(Activity.class).setup().get();
		Calendar min = Calendar.getInstance();
		min.set(2030, Calendar.JUNE, 1, 12, 0, 0);
		Calendar max = (Calendar) min.clone();
		max.add(Calendar.DATE, 10);
		final List<Calendar> izabrano = new ArrayList<Calendar>();
		DateTimeSlider slider = new DateTimeSlider(aktivnost, new DateSlider.OnDateSetListener() {
			public void onDateSet(DateSlider view, Calendar selectedDate) {
				izabrano.add(selectedDate);
			}
		}, min, min, max);
		slider.show();
		((TimePicker) slider.findViewById(R.id.dateSliderTimePicker)).setHour(11);
		slider.findViewById(R.id.dateSliderOkButton).performClick();
		assertEquals(min.getTimeInMillis(), izabrano.get(0).getTimeInMillis());
		// OK also dismisses the dialog.
		assertFalse(slider.isShowing());
	}

	/** The platform here has no overscroll drawables to tint, so the wrapper's colour is read. */
	@Test
	public void anEdgeEffectWebViewTakesItsLayoutColourElseTheDefault() {
		Activity aktivnost = Robolectric.buildActivity(Activity.class).setup().get();
		AttributeSet zelena = Robolectric.buildAttributeSet().addAttribute(R.attr.edgeeffect_color, "#ff00ff00").build();
		EdgeEffectWebView obojen = new EdgeEffectWebView(aktivnost, zelena);
		// The colour attribute in the layout reaches the wrapper, read here by reflection.
		assertEquals(0xff00ff00, (int) ReflectionHelpers.getField(obojen.getContext(), "mColor"));

		EdgeEffectWebView obican = new EdgeEffectWebView(aktivnost);
		// Without the attribute, default_edgeeffect_color is used.
		assertEquals(aktivnost.getResources().getColor(R.color.default_edgeeffect_color),
				(int) ReflectionHelpers.getField(obican.getContext(), "mColor"));
	}
}
