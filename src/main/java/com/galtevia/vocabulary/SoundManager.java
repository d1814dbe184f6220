/*
 * Plays a word's recording out of the main expansion zip. initExpansionFile must run first to open
 * the zip into the static expansionFile. isSoundAvailable checks that an entry exists. play copies
 * the entry to the cache folder so MediaPlayer can be given a file path, then plays it with a
 * snackbar shown. When playback completes, stop releases the player and dismisses the snackbar.
 */
package com.galtevia.vocabulary;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipFile;

/**
 * Plays the words' sounds from the main expansion file, a zip of "name.mp3" files in the app's OBB
 * folder.
 */
public class SoundManager {
    public static ZipFile expansionFile;
    private static SoundManager instance;

    public boolean playingSound;
    public Snackbar snackbar;
    private final Context context;
    private MediaPlayer player;

    public SoundManager(Context context) {
        this.context = context;
    }

    public static SoundManager instance(Context context) {
        // Created on the first call; later calls ignore their context.
        if (instance == null)
            instance = new SoundManager(context.getApplicationContext());
        return instance;
    }

    /**
     * Opens the main expansion file of this version; null when it is absent or unreadable.
     */
    public static void initExpansionFile(Context context) {
        // The name is built for the main file (true) of this build's version code, so a new
        // version code looks for a different file.
        File file = new File(Helpers.generateSaveFileName(context,
                Helpers.getExpansionAPKFileName(context, true, BuildConfig.VERSION_CODE)));
        try {
            // A missing file and an unreadable zip both leave expansionFile null, which
            // isSoundAvailable then reports as no sound.
            expansionFile = file.exists() ? new ZipFile(file) : null;
        } catch (IOException e) {
            expansionFile = null;
        }
    }

    public boolean isSoundAvailable(String name) {
        return expansionFile != null && expansionFile.getEntry(name + ".mp3") != null;
    }

    /**
     * Plays the sound with the media player, showing the snackbar until it ends.
     */
    public void play(String name) {
        // The cache file is named after the sound and is overwritten on each play through
        // REPLACE_EXISTING.
        File sound = new File(context.getCacheDir(), name + ".mp3");
        // Call only after isSoundAvailable returns true. With no file or no entry, this lookup
        // fails with an exception that is not an IOException.
        try (InputStream in = expansionFile.getInputStream(expansionFile.getEntry(name + ".mp3"))) {
            Files.copy(in, sound.toPath(), StandardCopyOption.REPLACE_EXISTING);
            player = new MediaPlayer();
            player.setDataSource(sound.getPath());
            // On completion, stop releases the player and dismisses the snackbar, so nothing has
            // to poll playingSound.
            player.setOnCompletionListener(mediaPlayer -> stop());
            // prepare blocks until the data source is ready, so start can follow at once.
            player.prepare();
            player.start();
            playingSound = true;
            snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content),
                    context.getString(R.string.playing_sound, name), Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        } catch (IOException e) {
            // A copy or player setup failure is only logged. This call then sets no playingSound
            // flag and shows no snackbar.
            Log.e("SoundManager", "Cannot play " + name, e);
        }
    }

    public void stop() {
        // A second call finds player null and only resets the flag and dismisses the snackbar
        // again.
        if (player != null)
            player.release();
        player = null;
        playingSound = false;
        if (snackbar != null)
            snackbar.dismiss();
    }
}
