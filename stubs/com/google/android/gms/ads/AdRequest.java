package com.google.android.gms.ads;

/**
 * Stand-in for an ad request of the Mobile Ads SDK (no ad server here).
 */
public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
