/*
 * Covers the splash start-up: the licence dialog, the first-run language choice and its mapping to
 * locale codes, the missing-expansion-file error, and the timed move to MainActivity together with
 * the billing flags. Without help splash() ends at the unlicensed dialog. Tests use allowLicence
 * to get past it, and one calls expansionFile before building the splash.
 */
package com.galtevia.vocabulary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.galtevia.vocabulary.PakTech.Constants;
import com.galtevia.vocabulary.PakTech.LocaleManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import us.com.melvonia.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void startEndsAtTheUnlicensedDialog() {
        // The licence key must be exactly 64 characters long.
        assertEquals(64, App.KEY.length());
        SplashActivity splash = splash();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle());
        // The positive button opens the app's store page and finishes the splash. The negative
        // button only finishes it and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.visunia.french", store.getDataString());
        assertTrue(splash.isFinishing());

        SplashActivity again = splash();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void firstRunTakesTheDeviceLanguageLaterRunsKeepTheChoice() {
        Locale device = Locale.getDefault();
        try {
            // A German device default selects locale 1 and creates a DE data file. A saved choice
            // of 4 then wins over the device language and produces an ES file.
            Locale.setDefault(Locale.GERMAN);
            splash();
            assertEquals(1, preferences().getLocale());
            assertTrue(new File(context.getFilesDir(), "DE").exists());
            preferences().saveLocale(4);
            splash();
            assertEquals(4, preferences().getLocale());
            assertTrue(new File(context.getFilesDir(), "ES").exists());

            // With French as the device language, setupDefaultLocale replaces the 4 saved earlier
            // with the index that maps to English.
            Locale.setDefault(Locale.FRENCH);
            LocaleManager.setupDefaultLocale(context);
            assertEquals(Locales.Locale_EN, LocaleManager.getLocale(preferences().getLocale()));
            // Locale indices start at 1 in this order, so 1 is "de", 2 is "en" and 4 is "es",
            // matching the DE and ES files above.
            String[] order = {"de", "en", "da", "es", "is", "it", "ms", "no", "pt", "sv", "tr"};
            for (int i = 0; i < order.length; i++)
                assertEquals(order[i], LocaleManager.getLocale(i + 1));
        } finally {
            // The JVM default locale is global, so it is restored even when an assertion fails.
            Locale.setDefault(device);
        }
    }

    @Test
    public void withoutExpansionFileOnlyQuitRemains() throws Exception {
        // With the licence allowed but no expansion file, the dialog shows the missing-expansion
        // error with a neutral Quit button, and no activity starts.
        allowLicence(splash());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.error_missing_expansion), shadowOf(dialog).getMessage());
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withExpansionFileUnpaidBillingLeadsToMainAfterHalfASecond() throws Exception {
        expansionFile();
        SplashActivity splash = splash();
        allowLicence(splash);
        // The move to MainActivity waits 500 ms. Nothing starts at 499 ms, and one more
        // millisecond starts MainActivity with STATUS true and finishes the splash.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(next(MainActivity.class).getIntent().getBooleanExtra("STATUS", false));
        assertTrue(splash.isFinishing());
        // No purchase flag is set while billing reports nothing bought.
        assertFalse(BillingData.ADD_SET_ONE || BillingData.ADD_SET_TWO || BillingData.ADD_SET_THREE
                || BillingData.ADD_FULL_VERSION || BillingData.REMOVE_ADS);

        // Purchases reported by billing set their flags alone.
        splash.billinProvider.onPurchasesUpdated(Arrays.asList(Constants.ADD_SET_TWO_ID, Constants.REMOVE_ADS_ID));
        assertTrue(BillingData.ADD_SET_TWO && BillingData.REMOVE_ADS);
        assertFalse(BillingData.ADD_SET_ONE || BillingData.ADD_SET_THREE || BillingData.ADD_FULL_VERSION);
    }
}
