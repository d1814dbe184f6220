package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK: there is no ad server here, so nothing is fetched or shown.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
