/*
 * Stand-in for Google Mobile Ads, an ad service that cannot be had here: no ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private final NoFill noFill = new NoFill() {
	};

	public AdView(Context context) {
		super(context);
	}

	/** No ad ever fills, so the view takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		noFill.listener = listener;
	}

	public void loadAd(AdRequest request) {
		noFill.deliverNoFill();
	}
}
