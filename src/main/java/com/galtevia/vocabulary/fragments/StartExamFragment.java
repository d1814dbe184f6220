/*
 * Keeps a lesson name in its arguments and starts ClassActivity for it in one of three ways. The
 * three entry methods differ only in the answer mode and the predefined-words selector they pass
 * on. ButterKnife.bind is run on the inflated layout.
 */
package com.galtevia.vocabulary.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.galtevia.vocabulary.ClassActivity;
import com.galtevia.vocabulary.R;

/**
 * Starts a lesson: paged with answers shown, as an exam, or as an exam over the marked words.
 */
public class StartExamFragment extends Fragment {
    private static final String ARG_LESSON_NAME = "lesson_name";

    /**
     * Use this rather than the constructor: startClass reads the name from the arguments, and
     * arguments survive when the fragment is recreated.
     */
    public static StartExamFragment newInstance(String lessonName) {
        StartExamFragment fragment = new StartExamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LESSON_NAME, lessonName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_exam, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void startExamHint() {
        startClass(true, null);
    }

    void start() {
        startClass(false, null);
    }

    void newstart() {
        // Exam mode over the words whose Marked is "1"; the lesson name is still passed.
        startClass(false, "Marked");
    }

    private void startClass(boolean answerMode, String predefinedWords) {
        Intent intent = new Intent(getActivity(), ClassActivity.class);
        // getArguments is null for a fragment built without newInstance, and this line then
        // throws.
        intent.putExtra(ClassActivity.ARGS_LESSON_NAME, getArguments().getString(ARG_LESSON_NAME));
        intent.putExtra(ClassActivity.ARGS_ANSWER_MODE, answerMode);
        intent.putExtra(ClassActivity.ARGS_PREDEFINED_WORDS, predefinedWords);
        startActivity(intent);
    }
}
