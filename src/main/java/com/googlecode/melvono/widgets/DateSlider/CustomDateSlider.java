/*
 * Uses the customdateslider layout and rewrites the title as the dateSliderTitle string followed
 * by the slider's current time: weekday name, day, two-digit month and two-digit year.
 */
package com.googlecode.melvono.widgets.DateSlider;

import android.content.Context;

import java.util.Calendar;

public class CustomDateSlider extends DateSlider {

    public CustomDateSlider(Context context, OnDateSetListener callBack, Calendar dateTime) {
        super(context, R.layout.customdateslider, callBack, dateTime);
    }

    @Override
    protected void setTitle() {
        if (mTitleText != null) {
         Calendar c = getTime();
         mTitleText.setText(getContext().getString(R.string.dateSliderTitle)+String.format(": %tA, %te/%tm/%ty", c,c,c,c));	
        }
    }
}
