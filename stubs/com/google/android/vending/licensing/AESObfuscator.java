package com.google.android.vending.licensing;

/**
 * Stand-in for the licensing library's obfuscator of cached licence answers (none are cached here).
 */
public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
