package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the expansion downloader's connection to its service (no download service here).
 */
public interface IStub {
}
