/*
 * Stand-in for Google Mobile Ads, an ad service that cannot be had here: no ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd extends NoFill {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		deliverNoFill();
	}

	public boolean isLoaded() {
		return false;
	}

	/** Nothing is ever loaded, so there is nothing to show. */
	public void show() {
	}
}
