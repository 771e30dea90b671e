/*
 * Stand-in for the ad service's banner view (com.google.android.gms.ads.AdView), which is not
 * rebuilt here: it takes the calls the app makes and never loads an ad, so its listener is never
 * told of one and the app keeps the banner hidden.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/** No ad server is reached, so no request ever completes. */
	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
