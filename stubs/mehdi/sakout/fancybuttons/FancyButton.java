package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the FancyButton library's button: a plain button whose ghost style has a clear
 * background, and whose icon colour is its text colour.
 */
public class FancyButton extends Button {
    private boolean ghost;
    private int background = Color.GRAY;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGhost(boolean ghost) {
        this.ghost = ghost;
        setBackgroundColor(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        background = color;
        super.setBackgroundColor(ghost ? Color.TRANSPARENT : color);
    }

    public void setIconColor(int color) {
        setTextColor(color);
    }
}
