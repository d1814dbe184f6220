/*
 * Shows the user's words in three swipeable tabs: marked, answered correctly and answered wrongly.
 * A FragmentPagerAdapter creates one PlaceholderFragment per tab. Each fragment reads its section
 * number from its arguments and queries the App Realm for the matching Word rows. When the
 * activity resumes, the adapter reports every page as changed, and each fragment refreshes its
 * list adapter on resume, so results recorded elsewhere appear on return.
 */
package com.galtevia.vocabulary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtevia.vocabulary.PakTech.BaseActivity;
import com.galtevia.vocabulary.adapter.WordListAdapter;
import com.galtevia.vocabulary.realmModel.Word;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import us.com.melvonia.App;

public class WordListActivity extends BaseActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter; // The {@link ViewPager} that will host the section contents.

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setThemes(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Create the adapter that will return a fragment for each of the three // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager()); // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(mViewPager);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because getItemPosition returns POSITION_NONE, this makes the ViewPager treat every page
        // as changed instead of keeping the pages it already has.
        mSectionsPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position); // Return a PlaceholderFragment (defined as a static inner class below).
        }

        @Override
        public int getCount() {
            // Fixed at three, which keeps positions within the 0 to 2 range that getPageTitle and
            // PlaceholderFragment handle.
            return 3;
        }

       @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
               case 0:
                    return getString(R.string.marked);

                case 1:
                    return getString(R.string.correct);
                case 2:
                    return getString(R.string.wrong);


            }
            // Reached only for a position outside 0 to 2.
            return null;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * Argument key holding the tab index (0 to 2) that selects which words the fragment lists.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        WordListAdapter adapter;
        @BindView(R.id.wordlist_listview)
        ListView listView;

        public PlaceholderFragment() {


        }

        @Override
        public void onResume() {
            super.onResume();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            // listView was bound by ButterKnife in onCreateView, which runs before onResume. If
            // adapter is null, the list is simply left without an adapter.
            listView.setAdapter(adapter);
            listView.invalidate();


        }

        /**
         * Returns a new instance of this fragment for the given section number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            String status = null;
            View rootView = inflater.inflate(R.layout.fragment_word_list, container, false);
            ButterKnife.bind(this, rootView);

            List<Word> words = new ArrayList<>();

            // Tab 0 lists words whose Marked field is the string "1". Tabs 1 and 2 list words
            // whose Status is "correct" or "wrong". Any other number leaves an empty list and a
            // null status.
            switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
                case 0:
                    words = App.getRealm().where(Word.class).equalTo("Marked", "1").findAll();
                    status = "Marked";
                    break;
                case 1:
                    words = App.getRealm().where(Word.class).equalTo("Status", "correct").findAll();
                    status = "correct";
                    break;
                case 2:
                    words = App.getRealm().where(Word.class).equalTo("Status", "wrong").findAll();
                    status = "wrong";
                    break;
            }
            // The status string is passed along with the words so the adapter knows which tab it
            // is filling.
            adapter = new WordListAdapter(getActivity(), words, status);
            listView.setAdapter(adapter);
            return rootView;
        }
    }

}
