/*
 * Draws one ViewPager page from fields that SectionsPagerAdapter sets before the fragment is
 * added. A word page shows the word. In answer mode it shows the French at once; otherwise it
 * offers an input whose verdict, on a button press, is stored on the Word in Realm. The result
 * page counts those stored verdicts each time it resumes.
 */
package com.galtevia.vocabulary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtevia.vocabulary.BuildConfig;
import com.galtevia.vocabulary.PakTech.PakPreferenceManager;
import com.galtevia.vocabulary.R;
import com.galtevia.vocabulary.realmModel.Word;

import io.realm.Realm;

import java.util.List;

import us.com.melvonia.App;

/**
 * One page of ClassActivity: a word page when word is set, the result page over words when they
 * are set, else the how-to page.
 */
public class PlaceholderFragment extends Fragment {
    public Word word;
    public List<Word> words;
    public boolean answerMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_page, container, false);
        TextView text = view.findViewById(R.id.page_text);
        TextView answer = view.findViewById(R.id.page_answer);
        EditText input = (EditText) view.findViewById(R.id.page_input);
        Button button = view.findViewById(R.id.page_button);
        if (word != null) {
            text.setText(word.getDeutsch());
            answer.setText(word.getFranz());
            // Answer mode shows the answer and hides the input and button. Exam mode does the
            // opposite until a check reveals the answer.
            answer.setVisibility(answerMode ? View.VISIBLE : View.GONE);
            input.setVisibility(answerMode ? View.GONE : View.VISIBLE);
            button.setVisibility(answerMode ? View.GONE : View.VISIBLE);
            button.setText(R.string.check);
            // The answer is right when it is the French word, ignoring case.
            button.setOnClickListener(v -> {
                // Spaces typed around the answer are dropped, while Franz itself is compared as
                // stored.
                boolean correct = input.getText().toString().trim().equalsIgnoreCase(word.getFranz());
                Realm realm = App.getRealm();
                // Realm objects may only be changed inside a write transaction. A later check
                // overwrites the earlier status.
                realm.beginTransaction();
                word.setStatus(correct ? "correct" : "wrong");
                realm.commitTransaction();
                answer.setText(word.getFranz() + " - " + getString(correct ? R.string.correct : R.string.wrong));
                answer.setVisibility(View.VISIBLE);
            });
        } else if (words == null) {
            text.setText(R.string.how_to);
            button.setText(R.string.hide_how_to);
            // Only stores the choice; the page stays in the pager that is already showing.
            button.setOnClickListener(v -> PakPreferenceManager.getInstance(getActivity()).setShowHowToLession(false));
        } else
            button.setVisibility(View.GONE);
        return view;
    }

    /**
     * The result page counts the correct words each time it is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Word pages and the how-to page have words null and stop here.
        if (words == null)
            return;
        int correct = 0;
        for (Word each : words)
            if ("correct".equals(each.getStatus()))
                correct++;
        // An integer form of correct / size >= pass mark, with no rounding. With a pass mark of 70
        // and 10 words, 7 correct gives 700 >= 700 and passes, while 6 gives 600 and fails. With
        // no words, 0 >= 0 passes.
        boolean passed = correct * 100 >= BuildConfig.PERCENTAGE_TO_PASS_EXAM * words.size();
        ((TextView) getView().findViewById(R.id.page_text)).setText(getString(R.string.result, correct,
                words.size(), getString(passed ? R.string.passed : R.string.not_passed)));
    }
}
