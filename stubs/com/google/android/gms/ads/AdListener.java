// Stand-in for the ads SDK's listener; no ad service is here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
