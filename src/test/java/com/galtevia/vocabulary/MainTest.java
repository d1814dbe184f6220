/*
 * Exercises MainActivity: the lesson list, opening a lesson into StartExamFragment, the lock on
 * paid lessons, and the menu. The static helpers shown and openLesson are reused by ThemeTest.
 * This class's click overload idles the looper and returns the next activity the application
 * started, so each call takes one started intent off the queue.
 */
package com.galtevia.vocabulary;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galtevia.vocabulary.fragments.StartExamFragment;
import com.galtevia.vocabulary.fragments.ThemeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    /**
     * Returns the fragment in main_container, or null when nothing has been placed there.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static void openLesson(MainActivity main, int position) {
        ListView lessons = (ListView) main.findViewById(R.id.lessons_listview);
        // The item click passes no view and id 0, so the handler has only the position to go on.
        // Idling the main looper lets the fragment transaction finish before the caller checks it.
        lessons.performItemClick(null, position, 0);
        ShadowLooper.idleMainLooper();
    }

    Intent click(MainActivity main, int button) {
        shown(main).getView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aLessonOpensItsStartWhoseButtonsPageIt() throws Exception {
        MainActivity main = main();
        ListView lessons = (ListView) main.findViewById(R.id.lessons_listview);
        assertEquals(13, lessons.getCount());
        // Position 12 is the 13th lesson, Travel, whose id 13 falls in set one's band, so it is
        // drawn in the set-one colour.
        TextView travel = (TextView) lessons.getAdapter().getView(12, null, lessons);
        assertEquals("Travel", travel.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.color_set_one), travel.getCurrentTextColor());

        openLesson(main, 0);
        assertTrue(shown(main) instanceof StartExamFragment);
        // The hint button opens the lesson in answer mode and the exam button opens it in exam
        // mode. The selected-exam button passes "Marked" as the predefined word list.
        Intent hint = click(main, R.id.btn_exam_hint);
        assertEquals(ClassActivity.class.getName(), hint.getComponent().getClassName());
        assertEquals("Greetings", hint.getStringExtra(ClassActivity.ARGS_LESSON_NAME));
        assertTrue(hint.getBooleanExtra(ClassActivity.ARGS_ANSWER_MODE, false));
        assertNull(hint.getStringExtra(ClassActivity.ARGS_PREDEFINED_WORDS));
        Intent exam = click(main, R.id.btn_exams);
        assertFalse(exam.getBooleanExtra(ClassActivity.ARGS_ANSWER_MODE, true));
        assertNull(exam.getStringExtra(ClassActivity.ARGS_PREDEFINED_WORDS));
        assertEquals("Marked", click(main, R.id.btn_selected_exam).getStringExtra(ClassActivity.ARGS_PREDEFINED_WORDS));
    }

    @Test
    public void aLockedLessonIsRefusedUntilItsSetIsBought() throws Exception {
        MainActivity main = main();
        openLesson(main, 12);
        // The locked lesson leaves the container empty and shows the lesson_locked toast. Buying
        // set one, or setting only the full version, lets it open.
        assertNull(shown(main));
        assertEquals(main.getString(R.string.lesson_locked), ShadowToast.getTextOfLatestToast());
        BillingData.ADD_SET_ONE = true;
        openLesson(main, 12);
        assertTrue(shown(main) instanceof StartExamFragment);

        BillingData.ADD_SET_ONE = false;
        BillingData.ADD_FULL_VERSION = true;
        main.getSupportFragmentManager().popBackStackImmediate();
        openLesson(main, 12);
        assertTrue(shown(main) instanceof StartExamFragment);
    }

    @Test
    public void theMenuOpensTheWordListsAndTheSettings() throws Exception {
        MainActivity main = main();
        // The word-list item starts WordListActivity. Settings instead replaces the container with
        // ThemeFragment.
        shadowOf(main).clickMenuItem(R.id.action_word_list);
        next(WordListActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof ThemeFragment);
    }
}
