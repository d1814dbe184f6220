/*
 * Lists the lessons stored in Realm and tints each row with BillingData's colour for that lesson's
 * id. Tapping an unlocked lesson puts a StartExamFragment for its name into main_container, while
 * a locked lesson only shows a toast. The menu starts WordListActivity or shows ThemeFragment.
 * Every fragment goes onto the back stack, so Back returns to the list.
 */
package com.galtevia.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galtevia.vocabulary.PakTech.BaseActivity;
import com.galtevia.vocabulary.fragments.StartExamFragment;
import com.galtevia.vocabulary.fragments.ThemeFragment;
import com.galtevia.vocabulary.realmModel.Lesson;

import java.util.List;

import us.com.melvonia.App;

/**
 * The lessons of the open database, coloured by their set; a locked lesson is refused.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the views are
        // inflated with the default style.
        setThemes(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        // The click listener indexes this same list, so a row's position always picks the lesson
        // that row shows.
        final List<Lesson> lessons = App.getRealm().where(Lesson.class).findAll();
        ListView listView = findViewById(R.id.lessons_listview);
        listView.setAdapter(new ArrayAdapter<Lesson>(this, android.R.layout.simple_list_item_1, lessons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses simple_list_item_1, whose root is a TextView.
                // Its text is then replaced, because ArrayAdapter would otherwise show the
                // Lesson's toString.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                view.setTextColor(ContextCompat.getColor(getContext(), BillingData.getSetColor(getItem(position).getId())));
                return view;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> openLesson(lessons.get(position)));
    }

    private void openLesson(Lesson lesson) {
        if (BillingData.isLessonLocked(lesson.getId()))
            Toast.makeText(this, R.string.lesson_locked, Toast.LENGTH_SHORT).show();
        else
            showFragment(StartExamFragment.newInstance(lesson.getName()));
    }

    private void showFragment(Fragment fragment) {
        // Using replace with addToBackStack(null) lets Back pop the fragment and show the lesson
        // list again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_word_list) {
            startActivity(new Intent(this, WordListActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            showFragment(new ThemeFragment());
            return true;
        }
        // Any other item goes to the default handling, which returns false when nothing handles
        // it.
        return super.onOptionsItemSelected(item);
    }
}
