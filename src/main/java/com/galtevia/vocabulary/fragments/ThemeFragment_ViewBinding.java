/*
 * Connects ThemeFragment's annotated fields to the views of its layout and routes clicks on the
 * apply button to applyAndSave. The constructor assigns every field by id and type. unbind nulls
 * them all and detaches the click listener. unbind may be called only once, because the cleared
 * target makes a second call throw.
 */
package com.galtevia.vocabulary.fragments;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevia.vocabulary.PakTech.RelativeRadioGroup;
import com.galtevia.vocabulary.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ThemeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and that null value is what marks the bindings as already released.
     */
    private ThemeFragment target;
    /**
     * Kept apart from the typed field so unbind can still remove the listener after
     * target.applyAndSave has been nulled.
     */
    private View applyAndSaveView;

    public ThemeFragment_ViewBinding(final ThemeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class. The quoted text names the field in that message.
        target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'radioButton1'", AppCompatRadioButton.class);
        target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'radioButton2'", AppCompatRadioButton.class);
        target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", AppCompatRadioButton.class);
        target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radioButton4, "field 'radioButton4'", AppCompatRadioButton.class);
        target.radioButton5 = Utils.findRequiredViewAsType(source, R.id.radioButton5, "field 'radioButton5'", AppCompatRadioButton.class);
        target.radioButton6 = Utils.findRequiredViewAsType(source, R.id.radioButton6, "field 'radioButton6'", AppCompatRadioButton.class);
        target.radioButton7 = Utils.findRequiredViewAsType(source, R.id.radioButton7, "field 'radioButton7'", AppCompatRadioButton.class);
        target.radioButton8 = Utils.findRequiredViewAsType(source, R.id.radioButton8, "field 'radioButton8'", AppCompatRadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RelativeRadioGroup.class);
        target.rbLocale1 = Utils.findRequiredViewAsType(source, R.id.rbLocale1, "field 'rbLocale1'", AppCompatRadioButton.class);
        target.rbLocale2 = Utils.findRequiredViewAsType(source, R.id.rbLocale2, "field 'rbLocale2'", AppCompatRadioButton.class);
        target.rbLocale3 = Utils.findRequiredViewAsType(source, R.id.rbLocale3, "field 'rbLocale3'", AppCompatRadioButton.class);
        target.rbLocale4 = Utils.findRequiredViewAsType(source, R.id.rbLocale4, "field 'rbLocale4'", AppCompatRadioButton.class);
        target.rbLocale5 = Utils.findRequiredViewAsType(source, R.id.rbLocale5, "field 'rbLocale5'", AppCompatRadioButton.class);
        target.rbLocale6 = Utils.findRequiredViewAsType(source, R.id.rbLocale6, "field 'rbLocale6'", AppCompatRadioButton.class);
        target.rbLocale7 = Utils.findRequiredViewAsType(source, R.id.rbLocale7, "field 'rbLocale7'", AppCompatRadioButton.class);
        target.rbLocale8 = Utils.findRequiredViewAsType(source, R.id.rbLocale8, "field 'rbLocale8'", AppCompatRadioButton.class);
        target.rbLocale9 = Utils.findRequiredViewAsType(source, R.id.rbLocale9, "field 'rbLocale9'", AppCompatRadioButton.class);
        target.rbLocale10 = Utils.findRequiredViewAsType(source, R.id.rbLocale10, "field 'rbLocale10'", AppCompatRadioButton.class);
        target.rbLocale11 = Utils.findRequiredViewAsType(source, R.id.rbLocale11, "field 'rbLocale11'", AppCompatRadioButton.class);
        target.radioGroupLocale = Utils.findRequiredViewAsType(source, R.id.radioGroupLocale, "field 'radioGroupLocale'", RelativeRadioGroup.class);
        // One lookup serves both the field and the click handler: castView checks that the view is
        // a FancyButton, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.applyAndSave, "field 'applyAndSave' and method 'applyAndSave'");
        target.applyAndSave = Utils.castView(view, R.id.applyAndSave, "field 'applyAndSave'", FancyButton.class);
        applyAndSaveView = view;
        // Quick repeated taps are ignored, so one burst runs applyAndSave once, along with its
        // Realm switch and activity recreation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through as the method's argument.
                target.applyAndSave(p0);
            }
        });
        target.switchAutoSound = Utils.findRequiredViewAsType(source, R.id.switchAutoSound, "field 'switchAutoSound'", Switch.class);
        target.tvAutoSoundDescription = Utils.findRequiredViewAsType(source, R.id.tvAutoSoundDescription, "field 'tvAutoSoundDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target has been set to null.
        ThemeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field releases the fragment's references to the views. Any later use of
        // these fields by the fragment would throw NullPointerException.
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
        target.radioButton4 = null;
        target.radioButton5 = null;
        target.radioButton6 = null;
        target.radioButton7 = null;
        target.radioButton8 = null;
        target.radioGroup = null;
        target.rbLocale1 = null;
        target.rbLocale2 = null;
        target.rbLocale3 = null;
        target.rbLocale4 = null;
        target.rbLocale5 = null;
        target.rbLocale6 = null;
        target.rbLocale7 = null;
        target.rbLocale8 = null;
        target.rbLocale9 = null;
        target.rbLocale10 = null;
        target.rbLocale11 = null;
        target.radioGroupLocale = null;
        target.applyAndSave = null;
        target.switchAutoSound = null;
        target.tvAutoSoundDescription = null;

        // The listener is removed from the stored view so that it no longer calls into the
        // fragment.
        applyAndSaveView.setOnClickListener(null);
        applyAndSaveView = null;
    }
}
