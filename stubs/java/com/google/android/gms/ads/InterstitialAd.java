/*
 * Stand-in for Google Mobile Ads, an ad service that cannot be had here: no ad ever fills.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Reports no fill to the listener set when the answer is delivered. */
	public void loadAd(AdRequest request) {
		// Google Mobile Ads throws here without an ad unit id; this stub does not.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	/** Nothing is ever loaded, so there is nothing to show. */
	public void show() {
	}
}
