/*
 * Wires three buttons in StartExamFragment's view to its startExamHint, start and newstart methods
 * through debounced click listeners. Each view is kept so that unbind can detach its listener.
 * unbind may run only once, because a second call throws.
 */
package com.galtevia.vocabulary.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.vocabulary.R;

public class StartExamFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what a second unbind call checks.
     */
    private StartExamFragment target;
    private View examHintView;
    private View examsView;
    private View selectedExamView;

    public StartExamFragment_ViewBinding(final StartExamFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btn_exam_hint, "method 'startExamHint'");
        examHintView = view;
        // Quick repeated taps are ignored, so startExamHint runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startExamHint();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exams, "method 'start'");
        examsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_selected_exam, "method 'newstart'");
        selectedExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newstart();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the fragment.
        examHintView.setOnClickListener(null);
        examHintView = null;
        examsView.setOnClickListener(null);
        examsView = null;
        selectedExamView.setOnClickListener(null);
        selectedExamView = null;
    }
}
