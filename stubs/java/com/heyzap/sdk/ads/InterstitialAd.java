/*
 * Stand-in for Heyzap, an ad service that cannot be had here: no ad is ever available.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private static final String DEFAULT_TAG = "default";
	private static HeyzapAds.OnStatusListener listener;

	public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
		listener = statusListener;
	}

	public static boolean isAvailable() {
		return false;
	}

	public static void fetch() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onFailedToFetch(DEFAULT_TAG);
				}
			}
		});
	}

	public static void display(Activity activity) {
		if (listener != null) {
			listener.onFailedToShow(DEFAULT_TAG);
		}
	}
}
