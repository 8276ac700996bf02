/*
 * Stand-in for Heyzap, an ad service that cannot be had here: no ad is ever available.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

	public interface OnStatusListener {
		void onShow(String tag);

		void onClick(String tag);

		void onHide(String tag);

		void onFailedToShow(String tag);

		void onAvailable(String tag);

		void onFailedToFetch(String tag);

		void onAudioStarted();

		void onAudioFinished();
	}

	/**
	 * Heyzap starts its SDK here; this stub ignores both arguments.
	 */
	public static void start(String publisherId, Activity activity) {
	}
}
