package com.google.android.vending.expansion.downloader;

/**
 * Stand-in for the expansion downloader's progress report (no download service here).
 */
public class DownloadProgressInfo {
}
