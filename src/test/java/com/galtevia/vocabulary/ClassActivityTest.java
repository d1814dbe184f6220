/*
 * Drives ClassActivity under Robolectric in answer mode (classActivity(true, ...)) and exam mode
 * (false), covering paging, the home action, marking, typed answers and ads. Each test calls
 * main() before building a ClassActivity. Results are read back both from the views and from the
 * stored EN data, so user actions are checked as persisted.
 */
package com.galtevia.vocabulary;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.galtevia.vocabulary.PakTech.BaseActivity;
import com.galtevia.vocabulary.realmModel.Word;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

import us.com.melvonia.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClassActivityTest extends AppTest {

    /**
     * With this lesson's two words the pager holds four pages: the how-to page, one page per word,
     * and the result page.
     */
    @Test
    public void aLessonPagesFromHowToThroughItsWordsToTheResult() throws Exception {
        main();
        ClassActivity lesson = classActivity(true);
        assertEquals(4, lesson.mViewPager.getAdapter().getCount());
        assertEquals(context.getString(R.string.how_to), pageText(lesson));
        lesson.mViewPager.setCurrentItem(1);
        settle();
        assertEquals("hello", pageText(lesson));
        // In answer mode the answer is shown at once. In exam mode page_answer starts gone.
        assertEquals(View.VISIBLE, page(lesson).findViewById(R.id.page_answer).getVisibility());
        click(lesson.btn_move_right);
        assertEquals("thank you", pageText(lesson));
        click(lesson.btn_move_right);
        assertEquals(3, lesson.mViewPager.getCurrentItem());
        // Pressing right on the result page leaves it at page 3, and pressing left steps back to
        // 2, so the arrows stop at the last page.
        click(lesson.btn_move_right);
        assertEquals(3, lesson.mViewPager.getCurrentItem());
        click(lesson.btn_move_left);
        assertEquals(2, lesson.mViewPager.getCurrentItem());
        // After paging through, the lesson is stored as tried.
        assertTrue(stored("EN").getJSONArray("Lesson").getJSONObject(0).getBoolean("Tried"));
    }

    @Test
    public void aWordExtraOpensThatWordWithAndWithoutTheHowToPage() throws Exception {
        main();
        // ARGS_WORD starts the pager at that word. "Thank You" lands on page 2, the second word's
        // page after the how-to page, even though the lesson word is written "thank you".
        ClassActivity withHowTo = classActivity(true, ClassActivity.ARGS_WORD, "Thank You");
        assertEquals(2, withHowTo.mViewPager.getCurrentItem());
        withHowTo.mViewPager.setCurrentItem(0);
        settle();
        // Pressing the how-to page's button turns the how-to preference off. The next activity
        // therefore has no how-to page, and the same word sits at page 1.
        click(page(withHowTo).findViewById(R.id.page_button));
        assertFalse(preferences().showHowToLession());

        ClassActivity withoutHowTo = classActivity(true, ClassActivity.ARGS_WORD, "thank you");
        assertEquals(1, withoutHowTo.mViewPager.getCurrentItem());
        assertEquals("thank you", pageText(withoutHowTo));
    }

    @Test
    public void homeGoesToTheResultOrBackToMain() throws Exception {
        main();
        ClassActivity lesson = classActivity(true);
        // In a normal lesson, home jumps to the result page, 3 of the 4 pages.
        shadowOf(lesson).clickMenuItem(R.id.action_home);
        settle();
        assertEquals(3, lesson.mViewPager.getCurrentItem());

        // With ARGS_PREDEFINED_WORDS set to "Marked", home instead starts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP.
        ClassActivity marked = classActivity(true, ClassActivity.ARGS_PREDEFINED_WORDS, "Marked");
        shadowOf(marked).clickMenuItem(R.id.action_home);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void markIsSavedAndShownAndUnmarkClearsIt() throws Exception {
        main();
        ClassActivity lesson = classActivity(true, ClassActivity.ARGS_WORD, "hello");
        assertEquals(Color.TRANSPARENT, background(lesson.btn_mark));
        click(lesson.btn_mark);
        assertEquals(BaseActivity.getThemeAccentColor(lesson), background(lesson.btn_mark));
        // Closing the app's Realm and clearing App.realm makes the check go through a fresh
        // default instance, so the marked flag is read from what was committed.
        App.getRealm().close();
        App.realm = null;
        Realm reopened = Realm.getDefaultInstance();
        assertTrue(reopened.where(Word.class).equalTo("Deutsch", "hello").findFirst().isMarked());
        reopened.close();

        click(lesson.btn_mark);
        assertEquals(Color.TRANSPARENT, background(lesson.btn_mark));
        // Unmarking is stored as the string "0" in the word's Marked field.
        assertEquals("0", stored("EN").getJSONArray("Word").getJSONObject(0).getString("Marked"));
    }

    @Test
    public void typedAnswersAreCheckedSavedAndCounted() throws Exception {
        main();
        ClassActivity exam = classActivity(false, ClassActivity.ARGS_WORD, "hello");
        View answer = page(exam).findViewById(R.id.page_answer);
        // In exam mode the answer stays hidden until the page button is pressed.
        assertEquals(View.GONE, answer.getVisibility());
        ((EditText) page(exam).findViewById(R.id.page_input)).setText(" BONJOUR");
        // " BONJOUR" is stored as correct despite its leading space and upper case, while "merde"
        // is stored as wrong.
        click(page(exam).findViewById(R.id.page_button));
        assertEquals(View.VISIBLE, answer.getVisibility());
        click(exam.btn_move_right);
        ((EditText) page(exam).findViewById(R.id.page_input)).setText("merde");
        click(page(exam).findViewById(R.id.page_button));
        assertEquals("correct", stored("EN").getJSONArray("Word").getJSONObject(0).getString("Status"));
        assertEquals("wrong", stored("EN").getJSONArray("Word").getJSONObject(1).getString("Status"));
        click(exam.btn_move_right);
        // The result page reads 1 of 2 with the not-passed text, so one right answer out of two
        // does not pass.
        assertEquals(context.getString(R.string.result, 1, 2, context.getString(R.string.not_passed)), pageText(exam));
    }

    @Test
    public void theBannerShowsOnWordPagesOnlyAndNoAdOnceRemoved() throws Exception {
        main();
        // Starting from 10, the counter ends at 12 after the three activities built in this test,
        // and only the first of them gets an interstitial. The banner shows on word pages and
        // hides on the how-to and result pages.
        App.interstitialCounter = 10;
        ClassActivity lesson = classActivity(true);
        assertNotNull(lesson.mInterstitialAd);
        assertEquals(View.GONE, lesson.mAdView.getVisibility());
        click(lesson.btn_move_right);
        assertEquals(View.VISIBLE, lesson.mAdView.getVisibility());
        lesson.toResultPage();
        settle();
        assertEquals(View.GONE, lesson.mAdView.getVisibility());
        assertNull(classActivity(true).mInterstitialAd);

        // With REMOVE_ADS set, no banner view is created at all, so mAdView is null.
        BillingData.REMOVE_ADS = true;
        ClassActivity paid = classActivity(true);
        assertNull(paid.mAdView);
        assertEquals(12, App.interstitialCounter);
    }
}
