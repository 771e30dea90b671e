/*
 * Stand-in for the ad service's full-screen ad (com.google.android.gms.ads.InterstitialAd), not
 * rebuilt here: a request is taken but no ad ever loads, so isLoaded() is false and show() has
 * nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/** No ad server is reached, so the ad never loads. */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
