// Stand-in for the ad library's listener: the app overrides onAdClosed, which no ad ever calls here.
package com.google.android.gms.ads;

/**
 * The SDK's listener has more callbacks; only onAdClosed exists here.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
