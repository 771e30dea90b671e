/*
 * Stand-in for the ad service's banner size (com.google.android.gms.ads.AdSize): only the size
 * the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/** A banner as wide as the screen, its height chosen by the screen's size. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
