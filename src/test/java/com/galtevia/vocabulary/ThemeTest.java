/*
 * Checks the settings screen, ThemeFragment, shown inside MainActivity. It opens with the saved
 * theme, locale and auto-sound values. Applying saves all three, reloads the lessons in the chosen
 * language and recreates the activity, and changeLocale parses region codes written with an r
 * prefix. The settings helper opens the screen through the menu and returns whatever fragment then
 * fills main_container.
 */
package com.galtevia.vocabulary;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtevia.vocabulary.PakTech.BaseActivity;
import com.galtevia.vocabulary.fragments.ThemeFragment;
import com.galtevia.vocabulary.realmModel.Lesson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import us.com.melvonia.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThemeTest extends AppTest {

    static Fragment settings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowLooper.idleMainLooper();
        return MainTest.shown(main);
    }

    @Test
    public void theScreenOpensWithTheSavedSettings() throws Exception {
        MainActivity main = main();
        preferences().saveTheme(3);
        preferences().saveLocale(4);
        preferences().setAutoSound(true);
        Fragment settings = settings(main);
        // Saved values 3 and 4 check radioButton3 and rbLocale4, so the radio ids follow the saved
        // indices.
        assertTrue(((RadioButton) settings.getView().findViewById(R.id.radioButton3)).isChecked());
        assertTrue(((RadioButton) settings.getView().findViewById(R.id.rbLocale4)).isChecked());
        Switch autoSound = (Switch) settings.getView().findViewById(R.id.switchAutoSound);
        TextView description = (TextView) settings.getView().findViewById(R.id.tvAutoSoundDescription);
        assertTrue(autoSound.isChecked());
        assertEquals(context.getString(R.string.auto_sound_description_on), description.getText().toString());
        // The description text follows the switch as soon as it changes, before anything is saved.
        autoSound.setChecked(false);
        assertEquals(context.getString(R.string.auto_sound_description_off), description.getText().toString());
    }

    @Test
    public void applySavesAllThreeAndSwitchesTheDatabase() throws Exception {
        main();
        // The controller is kept so that, once applying recreates the activity, controller.get()
        // returns the new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Fragment settings = settings(main);
        ((RadioButton) settings.getView().findViewById(R.id.radioButton3)).setChecked(true);
        ((RadioButton) settings.getView().findViewById(R.id.rbLocale1)).setChecked(true);
        ((Switch) settings.getView().findViewById(R.id.switchAutoSound)).setChecked(true);
        click(settings.getView().findViewById(R.id.applyAndSave));

        assertEquals(3, preferences().getTheme());
        assertEquals(1, preferences().getLocale());
        assertTrue(preferences().getAutoSound());
        assertEquals(context.getString(R.string.updated), ShadowToast.getTextOfLatestToast());
        // Locale 1 switches the database to German lesson names, read through App.getRealm().
        assertEquals("Begrüßung", App.getRealm().where(Lesson.class).findFirst().getName());
        Activity recreated = controller.get();
        assertTrue(recreated != main && recreated instanceof MainActivity);
        // Theme 3 gives this accent colour, and the recreated activity's configuration carries the
        // language de.
        assertEquals(Color.parseColor("#00897B"), BaseActivity.getThemeAccentColor(recreated));
        assertEquals("de", recreated.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void changeLocaleReadsTheRegionAfterTheR() throws Exception {
        MainActivity main = main();
        // In "pt-rBR" the part before the hyphen is the language and the text after the r is the
        // country.
        ThemeFragment.changeLocale(main, "pt-rBR");
        Locale locale = main.getResources().getConfiguration().locale;
        assertEquals("pt", locale.getLanguage());
        assertEquals("BR", locale.getCountry());
    }
}
