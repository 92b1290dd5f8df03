package de.velmerix.passworddepot.utils

import android.app.Dialog
import android.view.animation.AnimationUtils

import de.velmerix.passworddepot.R

object AnimationHelper {
    /**
     * Shakes the dialog's window, e.g. when its input is rejected. Does nothing without a window.
     */
    fun shakeDialog(dialog: Dialog) {
        val view = dialog.window?.decorView ?: return
        view.startAnimation(AnimationUtils.loadAnimation(dialog.context, R.anim.shake))
    }
}
