/*
 * A material text input field that reports each text change, whether typed or set from code, to
 * the hosting activity as user interaction through UserInteractionHelper.
 */
package de.velmerix.passworddepot.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import de.velmerix.passworddepot.views.internal.UserInteractionHelper;

public class UserInteractionTextInputEditText extends TextInputEditText {
    public UserInteractionTextInputEditText(Context context) {
        super(context);
    }

    public UserInteractionTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInteractionTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        // Calling super first keeps the field's own change handling intact before the activity is
        // notified.
        super.onTextChanged(text, start, before, count);
        UserInteractionHelper.trySendActivityEvent(getContext());
    }
}
