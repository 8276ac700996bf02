/*
 * Stand-in for Facebook Audience Network, an ad service that cannot be had here: no ad ever fills.
 */
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
