/*
 * Stand-in for Google Mobile Ads, an ad service that cannot be had here: no ad ever fills.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers a load with no fill, to the listener set when the answer is delivered. */
abstract class NoFill {

	AdListener listener;

	void deliverNoFill() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
