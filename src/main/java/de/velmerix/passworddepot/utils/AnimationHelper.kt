package de.velmerix.passworddepot.utils

import android.app.Dialog
import android.view.View
import android.view.animation.AnimationUtils

import de.velmerix.passworddepot.R

object AnimationHelper {
    /**
     * Shakes the dialog's content, e.g. when its input is rejected. Does nothing without a window.
     */
    fun shakeDialog(dialog: Dialog) {
        val view = dialog.window?.decorView?.findViewById<View>(android.R.id.content) ?: return
        view.startAnimation(AnimationUtils.loadAnimation(dialog.context, R.anim.shake))
    }
}
