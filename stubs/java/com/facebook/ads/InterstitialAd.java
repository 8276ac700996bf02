/*
 * Stand-in for Facebook Audience Network, an ad service that cannot be had here: no ad ever fills.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** Reports no fill to the listener set when the answer is delivered. */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onError(InterstitialAd.this, AdError.NO_FILL);
				}
			}
		});
	}

	/** Nothing is ever loaded, so there is nothing to show. */
	public boolean show() {
		return false;
	}
}
