/*
 * Binds the word list view for the fragment: the constructor sets target.listView from the
 * inflated view, and unbind clears it again.
 */
package com.galtevia.vocabulary;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the word list of WordListActivity.PlaceholderFragment.
 */
public class WordListActivity$PlaceholderFragment_ViewBinding implements Unbinder {
    private WordListActivity.PlaceholderFragment target;

    public WordListActivity$PlaceholderFragment_ViewBinding(WordListActivity.PlaceholderFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the list.
        target.listView = Utils.findRequiredViewAsType(source, R.id.wordlist_listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        WordListActivity.PlaceholderFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field drops the fragment's reference to the destroyed view.
        target.listView = null;
    }
}
