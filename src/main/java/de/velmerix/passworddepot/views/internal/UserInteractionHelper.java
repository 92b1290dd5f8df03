/*
 * Finds the activity behind a view's context and calls its onUserInteraction. A context that
 * resolves to no activity is ignored.
 */
package de.velmerix.passworddepot.views.internal;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;

public class UserInteractionHelper {
    public static void trySendActivityEvent(Context context) {
        // Activity is itself a platform ContextThemeWrapper, so it is tested first. Otherwise its
        // own base context would be checked instead.
        if (context instanceof Activity) {
            ((Activity)context).onUserInteraction();
        }
        else if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper ctw = (ContextThemeWrapper) context;
            // Only one wrapping level is unwrapped. A wrapper nested inside another wrapper finds
            // no activity.
            if (ctw.getBaseContext() != null && ctw.getBaseContext() instanceof Activity) {
                ((Activity) ctw.getBaseContext()).onUserInteraction();
            }
        }
        else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            // The appcompat wrapper does not extend the platform one, so it needs its own branch.
            androidx.appcompat.view.ContextThemeWrapper ctw = (androidx.appcompat.view.ContextThemeWrapper) context;
            if (ctw.getBaseContext() != null && ctw.getBaseContext() instanceof Activity) {
                ((Activity) ctw.getBaseContext()).onUserInteraction();
            }
        }
    }
}
