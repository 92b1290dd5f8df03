/*
 * An edit text that tells the hosting activity of user interaction on every text change, including
 * text set from code, by passing its context to UserInteractionHelper.
 */
package de.velmerix.passworddepot.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import de.velmerix.passworddepot.views.internal.UserInteractionHelper;

public class UserInteractionEditText extends androidx.appcompat.widget.AppCompatEditText {
    public UserInteractionEditText(Context context) {
        super(context);
    }

    public UserInteractionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInteractionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        // The superclass runs first, so the text is already updated when the event goes out.
        super.onTextChanged(text, start, before, count);
        UserInteractionHelper.trySendActivityEvent(getContext());
    }
}
