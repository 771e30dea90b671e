/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads.AdListener): the app
 * overrides onAdLoaded and calls it through super.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
