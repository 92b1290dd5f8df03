package de.velmerix.passworddepot.utils

import android.app.Dialog
import android.view.View
import android.view.animation.AnimationUtils

import de.velmerix.passworddepot.R

object AnimationHelper {
    /**
     * Shakes the dialog's content, e.g. when its input is rejected (the decor view has no parent view to draw the
     * animation in). Does nothing without content.
     */
    fun shakeDialog(dialog: Dialog) {
        val view = dialog.findViewById<View>(android.R.id.content) ?: return
        view.startAnimation(AnimationUtils.loadAnimation(dialog.context, R.anim.shake))
    }
}
