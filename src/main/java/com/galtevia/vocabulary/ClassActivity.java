/*
 * Shows a lesson's words one per page in a ViewPager, with a bottom bar of previous, next, mark
 * and sound buttons that slides in only on word pages. onCreate loads ads, reads preferences and
 * builds the pager adapter either from a predefined word string or from the Realm lesson named in
 * the intent, then jumps to a requested word. Each page change stores the current word, recolors
 * the mark and sound buttons and may autoplay its sound. Sound availability is checked on
 * background threads using detached Realm copies, with results applied on the UI thread;
 * soundManager is shared and recreated lazily.
 */
package com.galtevia.vocabulary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.galtevia.vocabulary.PakTech.BaseActivity;
import com.galtevia.vocabulary.PakTech.PakPreferenceManager;
import com.galtevia.vocabulary.adapter.SectionsPagerAdapter;
import com.galtevia.vocabulary.fragments.PlaceholderFragment;
import com.galtevia.vocabulary.realmModel.Lesson;
import com.galtevia.vocabulary.realmModel.Word;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.realm.Realm;

import mehdi.sakout.fancybuttons.FancyButton;

import us.com.melvonia.App;

public class ClassActivity extends BaseActivity {

    /**
     * Intent extra keys: the lesson name, the word to open at, answer mode, and a predefined word
     * string that replaces the Realm lesson as the page source.
     */
    public static final String ARGS_LESSON_NAME = "ARGS_LESSON_NAME";
    public static final String ARGS_WORD = "ARGS_WORD";
    public static final String ARGS_ANSWER_MODE = "ARGS_ANSWER_MODE";
    public static final String ARGS_PREDEFINED_WORDS = "ARGS_PREDEFINED_WORDS";

    PakPreferenceManager pakPreferenceManager;
    boolean answerMode;
    boolean autoSound;

    boolean SHOW_HOW_TO = true;

    /**
     * Pager index of the first word page: 1 while the how-to preference is on, set to 0 in
     * onCreate when it is off.
     */
    int LOWER_INDEX = 1;

    @BindView(R.id.class_btn_move_left)
    FancyButton btn_move_left;
    @BindView(R.id.class_btn_move_right)
    FancyButton btn_move_right;
    @BindView(R.id.class_btn_mark)
    FancyButton btn_mark;
    @BindView(R.id.class_btn_sound)
    FancyButton btn_sound;


    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    @BindView(R.id.container)
    public ViewPager mViewPager;

    @BindView(R.id.class_bottom)
    View mBottom;
    /**
     * Both change on every page selection; currentWord stays null until a word page is selected,
     * which setMark and playSoundCurrent check for.
     */
    int currentPosition;
    Word currentWord;

    InterstitialAd mInterstitialAd;
    AdView mAdView;

    private SoundManager soundManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the layout is inflated
        // with it.
        setThemes(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);

        if (!BillingData.REMOVE_ADS) {
            mAdView = findViewById(R.id.adView);
           AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("9B3129D49BF3570611BFEC3009F34ABB")
                    .build();
            mAdView.loadAd(adRequest);
            // The shared counter makes the interstitial load on every tenth opening: counter 0
            // loads it, 1 to 9 skip, 10 loads again. It is shown as soon as loading finishes.
            if (App.interstitialCounter % 10 == 0) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
                AdRequest adRequest_Interstitial = new AdRequest.Builder()
                        .addTestDevice("9B3129D49BF3570611BFEC3009F34ABB")
                        .build();
                mInterstitialAd.loadAd(adRequest_Interstitial);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        mInterstitialAd.show();
                    }
                });
            }
            App.interstitialCounter++;
        }


        // Binding has to follow setContentView and precede the uses of mBottom and mViewPager
        // below.
        ButterKnife.bind(this);

        pakPreferenceManager = PakPreferenceManager.getInstance(this);
        autoSound = pakPreferenceManager.getAutoSound();
        SHOW_HOW_TO = pakPreferenceManager.showHowToLession();
        // Without the how-to page, word pages start at index 0 and the bar is visible from the
        // start.
        if (!SHOW_HOW_TO) {
            LOWER_INDEX = 0;
            mBottom.setVisibility(View.VISIBLE);
        }

        String lession_name = getIntent().getStringExtra(ARGS_LESSON_NAME);
        String word_name = getIntent().getStringExtra(ARGS_WORD);
        answerMode = getIntent().getBooleanExtra(ARGS_ANSWER_MODE, false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(lession_name);
        setSupportActionBar(toolbar);

        if (getIntent().getStringExtra(ARGS_PREDEFINED_WORDS) != null)
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra(ARGS_PREDEFINED_WORDS), answerMode, pakPreferenceManager.showHowToLession());
        else {
            Realm realm = App.getRealm();
            // The lesson is looked up by its Name column and marked as tried inside a write
            // transaction, which Realm requires for changing a managed object.
            Lesson lesson = realm.where(Lesson.class).equalTo("Name", lession_name).findFirst();
            realm.beginTransaction();
            lesson.setTried(true);
            realm.copyFromRealm(lesson);
            realm.commitTransaction();
            mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), lesson, answerMode, pakPreferenceManager.showHowToLession());
        }

        mViewPager.setAdapter(mSectionsPagerAdapter);
        mBottom.setTranslationY(mBottom.getHeight());
        // Finds the requested word by a case-insensitive match on getDeutsch; if none matches,
        // index stays 0 and the first word page opens.
        if (word_name != null) {
            int index = 0;
            for (int i = 0; i < mSectionsPagerAdapter.words.size(); i++) {
                if (mSectionsPagerAdapter.words.get(i).getDeutsch().equalsIgnoreCase(word_name)) {
                    index = i;
                    break;
                }
            }

            // Offsets by LOWER_INDEX, so the third word (index 2) with the how-to page on opens
            // page 3.
            mViewPager.setCurrentItem(index + LOWER_INDEX);
        }

        soundManager = new SoundManager(ClassActivity.this);

        // Posted so it runs after the pager is laid out, applying the bar, buttons and current
        // word for whichever page is shown first.
        mViewPager.post(() -> onPageSelected(mViewPager.getCurrentItem()));
    }

    @OnPageChange(R.id.container)
    public void onPageSelected(int pos) {
        // Any exception here is swallowed, so a missing snackbar does not stop the page change.
        try {
            if (soundManager.snackbar.isShown())
                soundManager.snackbar.dismiss();
        } catch (Exception e) {

        }
        currentPosition = pos;

        // Word pages run from LOWER_INDEX up to count minus 2, the last page being the result
        // page; with 12 pages and LOWER_INDEX 1, pages 1 to 10 are words. In specialMode every
        // page from LOWER_INDEX counts as a word page.
        if ((LOWER_INDEX <= pos && pos <= mSectionsPagerAdapter.getCount() - 2) || (mSectionsPagerAdapter.specialMode != null && LOWER_INDEX <= currentPosition)) {
            currentWord = ((PlaceholderFragment) mSectionsPagerAdapter.getItem(currentPosition)).word;

            // Two separate autoplay paths: the stored auto-sound setting in answer mode, and the
            // default shared preference switch_sound_auto, which plays only when answerMode is
            // true.
            if (answerMode && autoSound)
                playSoundCurrent(true);


            updateButtonsColor(currentWord);
            mBottom.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mBottom.setVisibility(View.VISIBLE);
                }
            });

            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("switch_sound_auto", false))
                playSoundCurrent(answerMode);

            if (mAdView != null)
                mAdView.setVisibility(View.VISIBLE);
        } else {
            // On non-word pages the banner is hidden and the bar slides down, becoming GONE only
            // after the animation ends.
            if (mAdView != null)
                mAdView.setVisibility(View.GONE);
            mBottom.animate().translationY(mBottom.getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBottom.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Both buttons just step the pager one page; the new page then goes through onPageSelected.
     */
    @OnClick(R.id.class_btn_move_left)
    public void setWrong() {
        prevPage();
    }

    @OnClick(R.id.class_btn_move_right)
    public void setRight() {
        nextPage();
    }

    @OnClick(R.id.class_btn_mark)
    public void setMark() {
        // Toggles the marked flag of the current word inside a Realm transaction, then recolors
        // the mark button to match.
        if (currentWord == null) return;
        Realm realm = App.getRealm();
        realm.beginTransaction();
        currentWord.setMarked(!currentWord.isMarked());
        realm.copyToRealmOrUpdate(currentWord);
        realm.commitTransaction();

        updateButtonsColor(currentWord);
    }

    @OnClick(R.id.class_btn_sound)
    void playSound() {
        // A press while playingSound is set is ignored; otherwise any existing manager is stopped
        // and dropped, and playSoundCurrent creates a fresh one before playing.
        if (soundManager.playingSound)
            return;
        if (soundManager == null)
            soundManager = new SoundManager(this);
        else {
            soundManager.stop();
            soundManager = null;
        }

        playSoundCurrent(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_class, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_home) {

            // Launched with predefined words, home returns to MainActivity and clears the
            // activities above it; for a Realm lesson it jumps to the result page instead.
            if (getIntent().getStringExtra(ARGS_PREDEFINED_WORDS) != null) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else
                toResultPage();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void prevPage() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    public void nextPage() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    /**
     * The result page is always the last page of the adapter.
     */
    public void toResultPage() {
        mViewPager.setCurrentItem(mSectionsPagerAdapter.getCount() - 1);
    }

    ////////////////////////////////////UpdateColor\\\\\\\\\\\\\\
    private void updateButtonsColor(final Word word) {
        // The mark button is filled when the word is marked and ghost when it is not.
        updateGhost(btn_mark, !word.isMarked(), getThemeAccentColor(this));

        if (soundManager == null)
            soundManager = new SoundManager(this);

        // The worker thread gets a detached copy because Realm-managed objects must not be used
        // across threads.
        Word copyWord = copyFromRealm(word);
        // The thread keeps its own reference, since playSound may clear the field meanwhile.
        final SoundManager manager = soundManager;

        new Thread(new Runnable() {
            boolean noSound = false;

            @Override
            public void run() {
                // The availability check runs off the UI thread, and the sound button is made
                // ghost on the UI thread when no sound exists.
                noSound = !manager.isSoundAvailable(copyWord.parseFranz());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateGhost(btn_sound, noSound, getThemeAccentColor(ClassActivity.this));
                    }
                });
            }
        }).start();
    }


    /**
     * Returns a detached copy of the word, or the same object if copying throws.
     */
    Word copyFromRealm(Word word) {
        try {
            return App.getRealm().copyFromRealm(word);
        } catch (Exception e) {
            return word;
        }
    }

    /**
     * Ghost style shows a transparent background with an accent icon; solid style shows an accent
     * background with a white icon.
     */
    private void updateGhost(FancyButton btn, boolean isGhost, @ColorInt int backgroundColor) {
        btn.setGhost(isGhost);
        btn.setBackgroundColor(isGhost ? Color.TRANSPARENT : backgroundColor);
        btn.setIconColor(!isGhost ? Color.WHITE : backgroundColor);

        Log.e("update..===", "color==");
    }


    ////////////////////////////////////Sound\\\\\\\\\\\\\\

    public void playSoundCurrent(final boolean play) {
        // Callers pass their autoplay condition as play, so false makes the call a no-op.
        if (!play)
            return;

        if (currentWord == null)
            return;


        if (soundManager == null) {
            soundManager = new SoundManager(this);
        }

        Log.e("word", "word: " + currentWord.parseFranz());

        // Any playing sound is stopped before the new word's availability is checked.
        soundManager.stop();

        Word copyObject = copyFromRealm(currentWord);
        final SoundManager manager = soundManager;

        new Thread(new Runnable() {
            boolean available = false;

            @Override
            public void run() {
                available = manager.isSoundAvailable(copyObject.parseFranz());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the soundManager and currentWord fields as they are when the
                        // callback runs, which may be after further page changes.
                        if (available) {
                            soundManager.playingSound = false;
                            soundManager.play(currentWord.parseFranz());
                        }

                    }
                });
            }
        }).start();

    }

}
