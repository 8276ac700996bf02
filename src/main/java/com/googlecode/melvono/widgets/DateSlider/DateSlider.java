/*
 * Dialog for picking a date and, when its layout holds a time picker, a time as well. The
 * constructor copies the start time into mTime, and each picker change updates mTime and the
 * title. The OK button passes getTime, clamped to the optional bounds, to the listener and then
 * dismisses the dialog. Cancel dismisses without calling the listener.
 */
package com.googlecode.melvono.widgets.DateSlider;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A dialog that lets the user pick a date (and, where its layout has one, a time) between an
 * optional minimum and maximum, and hands the choice to an OnDateSetListener.
 */
public class DateSlider extends Dialog {

	public interface OnDateSetListener {
		void onDateSet(DateSlider view, Calendar selectedDate);
	}

	protected TextView mTitleText;
	protected Calendar mTime;
	/**
	 * The layout must contain the date picker and both buttons, since those are used without a
	 * null check. The title text and the time picker may be absent.
	 */
	private final int mLayoutID;
	private final OnDateSetListener onDateSetListener;
	private final Calendar minTime, maxTime;

	public DateSlider(Context context, int layoutID, OnDateSetListener l, Calendar initialTime) {
		this(context, layoutID, l, initialTime, null, null);
	}

	public DateSlider(Context context, int layoutID, OnDateSetListener l, Calendar initialTime,
			Calendar minTime, Calendar maxTime) {
		super(context);
		this.mLayoutID = layoutID;
		this.onDateSetListener = l;
		// Cloned so the pickers' edits never change the caller's Calendar.
		this.mTime = (Calendar) initialTime.clone();
		this.minTime = minTime;
		this.maxTime = maxTime;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(mLayoutID);
		mTitleText = (TextView) findViewById(R.id.dateSliderTitleText);

		DatePicker datePicker = (DatePicker) findViewById(R.id.dateSliderDatePicker);
		// The bounds only limit the days the picker offers. getTime applies them again, including
		// the time of day.
		if (minTime != null) {
			datePicker.setMinDate(minTime.getTimeInMillis());
		}
		if (maxTime != null) {
			datePicker.setMaxDate(maxTime.getTimeInMillis());
		}
		datePicker.init(mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// set(year, month, day) leaves the hour and minute already in mTime
						// unchanged.
						mTime.set(year, monthOfYear, dayOfMonth);
						setTitle();
					}
				});

		TimePicker timePicker = (TimePicker) findViewById(R.id.dateSliderTimePicker);
		if (timePicker != null) {
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(mTime.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(mTime.get(Calendar.MINUTE));
			timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
				public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
					mTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
					mTime.set(Calendar.MINUTE, minute);
					// Seconds and milliseconds are zeroed, so a picked 07:30 means exactly
					// 07:30:00.000.
					mTime.set(Calendar.SECOND, 0);
					mTime.set(Calendar.MILLISECOND, 0);
					setTitle();
				}
			});
		}

		findViewById(R.id.dateSliderOkButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (onDateSetListener != null) {
					onDateSetListener.onDateSet(DateSlider.this, getTime());
				}
				dismiss();
			}
		});
		findViewById(R.id.dateSliderCancelButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		setTitle();
	}

	/**
	 * Shows the current choice in the title; subclasses give their own format.
	 */
	protected void setTitle() {
		if (mTitleText != null) {
			mTitleText.setText(getContext().getString(R.string.dateSliderTitle)
					+ String.format(": %te/%tm/%tY %tR", mTime, mTime, mTime, mTime));
		}
	}

	/**
	 * The chosen time, kept within the minimum and maximum.
	 */
	public Calendar getTime() {
		Calendar time = (Calendar) mTime.clone();
		// Example: with a minimum of 1 June 12:00 and mTime at 1 June 11:00, the result is a copy
		// of the minimum. A time inside the range comes back as a clone of mTime.
		if (minTime != null && time.before(minTime)) {
			time = (Calendar) minTime.clone();
		}
		if (maxTime != null && time.after(maxTime)) {
			time = (Calendar) maxTime.clone();
		}
		return time;
	}
}
