package com.galtevia.vocabulary.model;

/**
 * An expansion file the app needs: main or patch, the app version it was uploaded for, its size.
 */
public class XAPKFile {
    public final boolean mIsMain;
    public final int mFileVersion;
    public final long mFileSize;

    public XAPKFile(boolean isMain, int fileVersion, long fileSize) {
        mIsMain = isMain;
        mFileVersion = fileVersion;
        mFileSize = fileSize;
    }
}
