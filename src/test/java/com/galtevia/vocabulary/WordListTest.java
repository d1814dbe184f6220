/*
 * Checks WordListActivity's tabs of marked, correct and wrong words, and that they re-query the
 * Realm on resume. Words are changed directly through App.getRealm() before the activity is built.
 * The helpers switch the ViewPager to a tab and read that tab's list back as Deutsch strings.
 */
package com.galtevia.vocabulary;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.galtevia.vocabulary.realmModel.Word;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import us.com.melvonia.App;

import static org.junit.Assert.assertEquals;

public class WordListTest extends AppTest {

    /**
     * Finds the tab's fragment by the tag FragmentPagerAdapter gives each page,
     * "android:switcher:<pager id>:<position>", so the pager is switched to that position first to
     * make sure the page exists.
     */
    static ListView tab(WordListActivity lists, int position) throws InterruptedException {
        ((ViewPager) lists.findViewById(R.id.container)).setCurrentItem(position);
        settle();
        return ((WordListActivity.PlaceholderFragment) lists.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position)).listView;
    }

    static List<String> words(ListView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            words.add(((Word) list.getItemAtPosition(i)).getDeutsch());
        return words;
    }

    @Test
    public void theTabsListMarkedCorrectAndWrongWordsFreshOnEveryResume() throws Exception {
        main();
        Realm realm = App.getRealm();
        // Words 0 and 2 are marked, word 0 is correct and word 3 is wrong. In query order those
        // are hello, the mother and the father.
        List<Word> words = realm.where(Word.class).findAll();
        realm.beginTransaction();
        words.get(0).setMarked(true);
        words.get(2).setMarked(true);
        words.get(0).setStatus("correct");
        words.get(3).setStatus("wrong");
        realm.commitTransaction();

        ActivityController<WordListActivity> controller = Robolectric.buildActivity(WordListActivity.class).setup();
        WordListActivity lists = controller.get();
        TabLayout tabs = (TabLayout) lists.findViewById(R.id.tabs);
        assertEquals("Wrong", tabs.getTabAt(2).getText());
        // Tab 2 lists the wrong word, tab 1 the correct one, and tab 0 the two marked ones.
        assertEquals(Arrays.asList("the father"), words(tab(lists, 2)));
        assertEquals(Arrays.asList("hello"), words(tab(lists, 1)));
        assertEquals(Arrays.asList("hello", "the mother"), words(tab(lists, 0)));

        realm.beginTransaction();
        words.get(0).setMarked(false);
        realm.commitTransaction();
        // After hello is unmarked, pausing and resuming makes the marked tab drop it, so the lists
        // are reloaded on resume rather than built once.
        controller.pause().resume();
        settle();
        ListView marked = tab(lists, 0);
        assertEquals(Arrays.asList("the mother"), words(marked));

        // Tapping a marked word opens ClassActivity over the Marked list, starting at the tapped
        // word.
        marked.getAdapter().getView(0, null, marked).performClick();
        ClassActivity pages = next(ClassActivity.class);
        assertEquals("Marked", pages.getIntent().getStringExtra(ClassActivity.ARGS_PREDEFINED_WORDS));
        settle();
        assertEquals("the mother", pageText(pages));
    }
}
