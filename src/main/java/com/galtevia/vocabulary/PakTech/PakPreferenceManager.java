/*
 * Typed getters and setters over the app's default SharedPreferences, with one key each for theme,
 * language number, auto sound, the how-to page and first start. Each getInstance call makes a new
 * wrapper, but all of them read and write the same preference file. A value written through one
 * wrapper is therefore seen by the others.
 */
package com.galtevia.vocabulary.PakTech;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galtevia.vocabulary.Defaults;

/**
 * The saved settings. Auto sound is the "switch_sound_auto" preference that ClassActivity reads.
 */
public class PakPreferenceManager {
    private static final String THEME = "theme";
    private static final String LOCALE = "locale";
    private static final String AUTO_SOUND = "switch_sound_auto";
    private static final String SHOW_HOW_TO = "show_how_to";
    private static final String FIRST_TIME = "first_time";

    private final SharedPreferences preferences;

    private PakPreferenceManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Nothing is cached here; each call builds a fresh wrapper.
     */
    public static PakPreferenceManager getInstance(Context context) {
        return new PakPreferenceManager(context);
    }

    public int getTheme() {
        return preferences.getInt(THEME, Defaults.DEFAULT_THEME);
    }

    public void saveTheme(int theme) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        preferences.edit().putInt(THEME, theme).apply();
    }

    public int getLocale() {
        // DEFAULT_LOCALE is returned only while no language has been saved.
        // LocaleManager.setupDefaultLocale stores one taken from the device language.
        return preferences.getInt(LOCALE, Defaults.DEFAULT_LOCALE);
    }

    public void saveLocale(int locale) {
        preferences.edit().putInt(LOCALE, locale).apply();
    }

    public boolean getAutoSound() {
        return preferences.getBoolean(AUTO_SOUND, false);
    }

    public void setAutoSound(boolean autoSound) {
        preferences.edit().putBoolean(AUTO_SOUND, autoSound).apply();
    }

    public boolean showHowToLession() {
        // Defaults to true, so the how-to page appears until the user hides it.
        return preferences.getBoolean(SHOW_HOW_TO, true);
    }

    public void setShowHowToLession(boolean show) {
        preferences.edit().putBoolean(SHOW_HOW_TO, show).apply();
    }

    public boolean isIstTime() {
        // Stays true until setFirstTimeFalse stores false.
        return preferences.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTimeFalse() {
        preferences.edit().putBoolean(FIRST_TIME, false).apply();
    }
}
