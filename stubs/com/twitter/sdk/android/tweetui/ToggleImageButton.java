// Stand-in for Twitter Kit's ToggleImageButton (tweet UI): an image button with an on/off state.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Clicks never flip the state here; Twitter Kit's button can toggle itself on click.
 */
public class ToggleImageButton extends ImageButton {
    private static final int[] STATE_TOGGLED_ON = {android.R.attr.state_checked};

    private boolean toggledOn;

    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToggledOn(boolean toggledOn) {
        this.toggledOn = toggledOn;
        refreshDrawableState();
    }

    public boolean isToggledOn() {
        return toggledOn;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (toggledOn) {
            mergeDrawableStates(state, STATE_TOGGLED_ON);
        }
        return state;
    }
}
