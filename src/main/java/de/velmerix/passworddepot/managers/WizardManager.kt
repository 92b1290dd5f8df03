/*
 * Highlights one view with a TapTargetView hint for the database manager. The shown view is kept
 * in lastView so cancel can dismiss it later.
 */
package de.velmerix.passworddepot.managers

import android.app.Activity
import android.view.View
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.R

class WizardManager(private val mainManager: IMainManager) {

    private var lastView: TapTargetView? = null

    fun runDbManagerWizard(target: View) {
        // Shows nothing when there is no requester context.
        val context = mainManager.dataRequester.requesterContext ?: return
        val title = context.getString(R.string.wizard_db_manager_title)
        val description = context.getString(R.string.wizard_db_manager_description)
        val tapTarget = TapTarget.forView(target, title, description)
                .targetRadius(40)
                .transparentTarget(true)

        val activityContext = mainManager.dataRequester.requesterActivity as Activity
        lastView = TapTargetView.showFor(activityContext, tapTarget)
    }

    fun cancel() {
        // lastView is never cleared, so later calls rely on isVisible to skip a view that is
        // already gone.
        if (lastView != null && lastView!!.isVisible) {
            lastView!!.dismiss(false)
        }
    }

}
