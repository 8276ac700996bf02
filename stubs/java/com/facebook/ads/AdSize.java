/*
 * Stand-in for Facebook Audience Network, an ad service that cannot be had here: no ad ever fills.
 */
package com.facebook.ads;

public enum AdSize {
	BANNER_HEIGHT_50, BANNER_HEIGHT_90
}
