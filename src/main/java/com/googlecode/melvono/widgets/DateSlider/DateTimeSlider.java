package com.googlecode.melvono.widgets.DateSlider;

import android.content.Context;

import java.util.Calendar;

/**
 * A DateSlider that picks a time of day as well as a date.
 */
public class DateTimeSlider extends DateSlider {

	public DateTimeSlider(Context context, OnDateSetListener l, Calendar initialTime, Calendar minTime,
			Calendar maxTime) {
		// The datetimeslider layout includes the time picker, so the hour and minute are picked
		// too.
		super(context, R.layout.datetimeslider, l, initialTime, minTime, maxTime);
	}
}
