package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads interstitial: with no ad server nothing loads, so the listener is
 * never called and show does nothing.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
