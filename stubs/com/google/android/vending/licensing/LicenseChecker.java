package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the licensing library's checker. There is no licence server here, so every check is
 * refused.
 */
public class LicenseChecker {
    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(Policy.NOT_LICENSED);
    }
}
