/*
 * Fills two-line rows with each word's Deutsch and Franz texts. Tapping a row starts ClassActivity
 * with the list's status selector and the tapped word's Deutsch text, so the activity can rebuild
 * the same list.
 */
package com.galtevia.vocabulary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtevia.vocabulary.ClassActivity;
import com.galtevia.vocabulary.realmModel.Word;

import java.util.List;

/**
 * Rows of a word list; a row opens the word pages over the same list at that word.
 */
public class WordListAdapter extends ArrayAdapter<Word> {
    private final String status;

    public WordListAdapter(Context context, List<Word> words, String status) {
        // text1 is passed so ArrayAdapter has a TextView to fill with toString; getView then
        // overwrites that text.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, words);
        this.status = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Word word = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(word.getDeutsch());
        ((TextView) view.findViewById(android.R.id.text2)).setText(word.getFranz());
        // The listener is set again on every getView, because a recycled row would otherwise open
        // the word it showed before.
        view.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ClassActivity.class)
                .putExtra(ClassActivity.ARGS_PREDEFINED_WORDS, status)
                .putExtra(ClassActivity.ARGS_WORD, word.getDeutsch())));
        return view;
    }
}
