/*
 * Base class for the app's activities. attachBaseContext swaps in the saved interface language
 * before any resource is read. setThemes maps the saved theme number onto one of eight styles and
 * must run before super.onCreate, as MainActivity calls it. getThemeAccentColor reads the accent
 * colour of whichever theme is applied.
 */
package com.galtevia.vocabulary.PakTech;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.galtevia.vocabulary.R;

import us.com.melvonia.App;

/**
 * Gives each activity the saved language and theme.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Index 0 holds theme number 1, so a saved 3 selects AppTheme3.
     */
    private static final int[] THEMES = {R.style.AppTheme1, R.style.AppTheme2, R.style.AppTheme3, R.style.AppTheme4,
            R.style.AppTheme5, R.style.AppTheme6, R.style.AppTheme7, R.style.AppTheme8};

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    /**
     * Sets style 1 to 8 from the saved theme; any other number gives style 1.
     */
    public static void setThemes(Activity activity, boolean dialog) {
        int theme = App.getCurrentTheme(activity);
        activity.setTheme(THEMES[theme >= 1 && theme <= THEMES.length ? theme - 1 : 0]);
    }

    public static int getThemeAccentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        // With resolveRefs true, a colour given as a reference is followed to its value, so data
        // holds the ARGB int.
        return value.data;
    }
}
