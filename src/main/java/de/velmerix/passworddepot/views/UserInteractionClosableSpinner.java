/*
 * A spinner with a fixed popup background that reports a finished pick to the hosting activity as
 * user interaction. performClick marks the popup as opened. When the window next regains focus,
 * the flag is cleared and one interaction event is sent. close resets the flag and runs the detach
 * handling.
 */
package de.velmerix.passworddepot.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.internal.UserInteractionHelper;

public class UserInteractionClosableSpinner extends AppCompatSpinner {
    /**
     * performClick sets this flag, and the first focus regain or close clears it. Callers read it
     * through hasBeenOpened.
     */
    private boolean openInitiated = false;

    public UserInteractionClosableSpinner(Context context) {
        super(context);
        setPopupStyle();
    }

    public UserInteractionClosableSpinner(Context context, int mode) {
        super(context, mode);
        setPopupStyle();
    }

    public UserInteractionClosableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPopupStyle();
    }

    public UserInteractionClosableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPopupStyle();
    }

    public UserInteractionClosableSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
        setPopupStyle();
    }

    public UserInteractionClosableSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
        setPopupStyle();
    }

    @Override
    public boolean performClick() {
        openInitiated = true;
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Focus returning while the flag is set is taken as the popup having closed. Clearing the
        // flag first keeps later focus changes from sending more events.
        if (hasBeenOpened() && hasWindowFocus) {
            openInitiated = false;
            UserInteractionHelper.trySendActivityEvent(getContext());
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public boolean hasBeenOpened() {
        return openInitiated;
    }

    public void close() {
        openInitiated = false;
        // Runs the spinner's detach handling directly, without the view leaving its parent.
        onDetachedFromWindow();
    }

    /**
     * Every constructor calls this, so each way of building the spinner gets the same popup
     * background.
     */
    private void setPopupStyle() {
        setPopupBackgroundResource(R.color.popup_background);
    }
}
