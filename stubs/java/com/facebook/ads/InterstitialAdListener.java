/*
 * Stand-in for Facebook Audience Network, an ad service that cannot be had here: no ad ever fills.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
