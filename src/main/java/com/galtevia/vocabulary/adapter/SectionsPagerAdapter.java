/*
 * Builds ClassActivity's pages from a word list, either a lesson's words or a predefined selection
 * queried from Realm. Positions run as an optional how-to page at 0, then one page per word, then
 * a result page for a lesson only. getItem maps a position back onto that layout and gives each
 * page the shared answer mode.
 */
package com.galtevia.vocabulary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galtevia.vocabulary.fragments.PlaceholderFragment;
import com.galtevia.vocabulary.realmModel.Lesson;
import com.galtevia.vocabulary.realmModel.Word;

import io.realm.RealmQuery;

import java.util.List;

import us.com.melvonia.App;

/**
 * ClassActivity's pages: the how-to page first while it is shown, one page a word, and the result
 * page last for a lesson (none for predefined words).
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    public List<Word> words;
    /**
     * The predefined words' selector, "Marked", "correct" or "wrong"; null for a lesson.
     */
    public String specialMode;
    private final boolean answerMode;
    /**
     * 1 when the how-to page takes position 0, else 0; word positions start here.
     */
    private final int lowerIndex;

    public SectionsPagerAdapter(FragmentManager fm, String specialMode, boolean answerMode, boolean showHowTo) {
        this(fm, predefinedWords(specialMode), answerMode, showHowTo);
        // Set after the shared constructor, which leaves it null, so only this constructor drops
        // the result page.
        this.specialMode = specialMode;
    }

    public SectionsPagerAdapter(FragmentManager fm, Lesson lesson, boolean answerMode, boolean showHowTo) {
        // Words link to lessons through their integer Lesson field, which holds the lesson's id.
        this(fm, App.getRealm().where(Word.class).equalTo("Lesson", lesson.getId()).findAll(), answerMode, showHowTo);
    }

    private SectionsPagerAdapter(FragmentManager fm, List<Word> words, boolean answerMode, boolean showHowTo) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.words = words;
        this.answerMode = answerMode;
        lowerIndex = showHowTo ? 1 : 0;
    }

    private static List<Word> predefinedWords(String selector) {
        RealmQuery<Word> query = App.getRealm().where(Word.class);
        // Marked is matched against the string "1". Any other selector is compared with Status.
        return ("Marked".equals(selector) ? query.equalTo("Marked", "1") : query.equalTo("Status", selector)).findAll();
    }

    @Override
    public int getCount() {
        // Example: with the how-to page shown and 10 words in a lesson, the count is 1 + 10 + 1 =
        // 12 pages.
        return lowerIndex + words.size() + (specialMode == null ? 1 : 0);
    }

    @Override
    public Fragment getItem(int position) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        fragment.answerMode = answerMode;
        // With lowerIndex 1 and 10 words, positions 1 to 10 get words 0 to 9 and position 11 gets
        // the whole list as its result page. Position 0 gets neither, which PlaceholderFragment
        // shows as the how-to page.
        if (position >= lowerIndex && position - lowerIndex < words.size())
            fragment.word = words.get(position - lowerIndex);
        else if (position >= lowerIndex)
            fragment.words = words;
        return fragment;
    }
}
