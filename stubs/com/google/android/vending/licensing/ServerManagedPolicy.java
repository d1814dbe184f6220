package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the licensing library's server-managed policy (no licence server here).
 */
public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
