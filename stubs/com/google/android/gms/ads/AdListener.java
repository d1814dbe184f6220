package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's listener; with no ad server no ad ever loads.
 */
public class AdListener {
    public void onAdLoaded() {
    }
}
