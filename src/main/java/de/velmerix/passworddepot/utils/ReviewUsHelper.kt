/*
 * Asks the Play Core review manager for a review flow and, only when that request succeeds,
 * launches it on the given activity; a failed request shows nothing.
 */
package de.velmerix.passworddepot.utils

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewUsHelper {

    fun showReviewDialog(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo)
            }
        }
    }
}
