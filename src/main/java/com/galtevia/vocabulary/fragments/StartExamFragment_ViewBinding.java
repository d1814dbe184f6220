package com.galtevia.vocabulary.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.vocabulary.R;

/**
 * Binds the three exam buttons of StartExamFragment to its methods; the fragment itself holds no
 * bound view fields.
 */
public class StartExamFragment_ViewBinding implements Unbinder {
    private StartExamFragment target;
    private View view7f090072;
    private View view7f090084;
    private View view7f09008c;

    public StartExamFragment_ViewBinding(final StartExamFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the quoted text names the method in
        // that error.
        view = Utils.findRequiredView(source, R.id.btn_exam_hint, "method 'startExamHint'");
        view7f090072 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call
        // startExamHint twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startExamHint();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exams, "method 'start'");
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_selected_exam, "method 'newstart'");
        view7f09008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newstart();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing the listeners stops the views from keeping the fragment reachable.
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
    }
}
