/*
 * Checks sound playback in ClassActivity with the media player shadowed. The @Before hook records
 * every data source the shadow is asked about, so tests can see which file would play. The
 * expected source is bonjour.mp3 in the cache directory, and each test begins with
 * main("bonjour").
 */
package com.galtevia.vocabulary;

import android.graphics.Color;
import android.widget.TextView;

import com.galtevia.vocabulary.PakTech.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SoundTest extends AppTest {
    List<DataSource> played = new ArrayList<>();
    DataSource bonjour;

    @Before
    public void mediaPlayer() {
        // The provider is consulted when a player is given a data source, so played lists sources
        // in the order they were set. MediaInfo(1000, 0) reports a 1000 ms clip with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        bonjour = DataSource.toDataSource(new File(context.getCacheDir(), "bonjour.mp3").getPath());
    }

    @Test
    public void theSoundButtonPlaysWordsThatHaveASound() throws Exception {
        main("bonjour");
        ClassActivity exam = classActivity(false, ClassActivity.ARGS_WORD, "hello");
        // A word with a sound gets the accent colour on its sound button. Nothing plays until the
        // button is pressed, and then the snackbar names the sound.
        assertEquals(BaseActivity.getThemeAccentColor(exam), background(exam.btn_sound));
        assertTrue(played.isEmpty());
        click(exam.btn_sound);
        assertEquals(bonjour, played.get(0));
        TextView snackbar = (TextView) exam.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(context.getString(R.string.playing_sound, "bonjour"), snackbar.getText().toString());

        click(exam.btn_move_right);
        // Moving on to the next word turns the sound button transparent.
        assertEquals(Color.TRANSPARENT, background(exam.btn_sound));
    }

    @Test
    public void autoSoundPlaysInAnswerMode() throws Exception {
        main("bonjour");
        preferences().setAutoSound(true);
        // With auto sound on, answer mode plays the word's sound on opening, without any click.
        classActivity(true, ClassActivity.ARGS_WORD, "hello");
        assertTrue(played.contains(bonjour));
    }

    @Test
    public void withoutExpansionFileNothingPlays() throws Exception {
        main("bonjour");
        // With the expansion file cleared, pressing the button plays nothing and the button stays
        // transparent.
        SoundManager.expansionFile = null;
        ClassActivity exam = classActivity(false, ClassActivity.ARGS_WORD, "hello");
        click(exam.btn_sound);
        assertTrue(played.isEmpty());
        assertEquals(Color.TRANSPARENT, background(exam.btn_sound));
    }
}
