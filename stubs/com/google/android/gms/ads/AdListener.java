// Stand-in for the ad service's listener (not the real library): the stand-in InterstitialAd
// loads no ad, so these callbacks are never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
