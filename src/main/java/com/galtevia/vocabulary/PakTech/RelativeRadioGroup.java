/*
 * Gives RadioButtons nested anywhere below this RelativeLayout the one-checked-at-a-time rule of a
 * radio group. After inflation, every button found gets one shared listener that unchecks the
 * rest. getCheckedRadioButtonId walks the tree again on each call.
 */
package com.galtevia.vocabulary.PakTech;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A RelativeLayout whose RadioButtons, at any depth, are checked one at a time.
 */
public class RelativeRadioGroup extends RelativeLayout {
    /**
     * Unchecking another button re-enters this listener with isChecked false, which does nothing,
     * so the calls do not loop.
     */
    private final CompoundButton.OnCheckedChangeListener uncheckOthers = (button, isChecked) -> {
        if (isChecked)
            for (RadioButton other : radioButtons(this))
                if (other != button)
                    other.setChecked(false);
    };

    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present when inflation ends get the listener. Buttons added later are not
        // made exclusive.
        for (RadioButton button : radioButtons(this))
            button.setOnCheckedChangeListener(uncheckOthers);
    }

    /**
     * The id of the checked button, or -1 when none is.
     */
    public int getCheckedRadioButtonId() {
        // Returns the first checked button in depth-first child order.
        for (RadioButton button : radioButtons(this))
            if (button.isChecked())
                return button.getId();
        return -1;
    }

    /**
     * Depth-first in child order. A RadioButton is not a ViewGroup, so nothing below it is
     * searched.
     */
    private static List<RadioButton> radioButtons(ViewGroup group) {
        List<RadioButton> buttons = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton)
                buttons.add((RadioButton) child);
            else if (child instanceof ViewGroup)
                buttons.addAll(radioButtons((ViewGroup) child));
        }
        return buttons;
    }
}
