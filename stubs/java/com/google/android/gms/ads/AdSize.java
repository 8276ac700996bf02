/*
 * Stand-in for Google Mobile Ads, an ad service that cannot be had here: no ad ever fills.
 */
package com.google.android.gms.ads;

public enum AdSize {
	SMART_BANNER, BANNER, MEDIUM_RECTANGLE
}
