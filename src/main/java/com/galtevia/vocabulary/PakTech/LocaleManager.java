package com.galtevia.vocabulary.PakTech;

import android.content.Context;
import android.content.res.Configuration;

import com.galtevia.vocabulary.Locales;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The interface languages by number, 1 to 11 in the order of the rbLocale buttons.
 */
public class LocaleManager {
    private static final List<String> LOCALES = Arrays.asList(Locales.Locale_DE, Locales.Locale_EN,
            Locales.Locale_DA, Locales.Locale_ES, Locales.Locale_IS, Locales.Locale_IT, Locales.Locale_MS,
            Locales.Locale_NO, Locales.Locale_PT, Locales.Locale_SV, Locales.Locale_TR);

    /**
     * A number outside 1 to 11 gives English.
     */
    public static String getLocale(int locale) {
        return locale >= 1 && locale <= LOCALES.size() ? LOCALES.get(locale - 1) : Locales.Locale_EN;
    }

    /**
     * Saves the device language when it is one of the 11, else English.
     */
    public static void setupDefaultLocale(Context context) {
        int index = LOCALES.indexOf(Locale.getDefault().getLanguage());
        PakPreferenceManager.getInstance(context)
                .saveLocale(index >= 0 ? index + 1 : LOCALES.indexOf(Locales.Locale_EN) + 1);
    }

    /**
     * Applies the saved language to the context's resources.
     */
    public static Context setLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(new Locale(getLocale(PakPreferenceManager.getInstance(context).getLocale())));
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }
}
