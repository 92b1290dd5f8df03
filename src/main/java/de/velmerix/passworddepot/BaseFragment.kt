/*
 * Provides a common base for screens. It ties each fragment to the hosting activity's IMainManager
 * and runs an optional periodic update on the main thread while the fragment is resumed. It also
 * offers static helpers to find an open dialog or an opened spinner. The update loop starts in
 * onResume and stops in onPause, and each run schedules the next one. It only runs when a subclass
 * returns a positive getUpdateDelay. mainManager is set in onCreate and cleared in onDestroy.
 */
package de.velmerix.passworddepot

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner

abstract class BaseFragment : Fragment() {

    val identifier get() = this::class.simpleName

    private var _mainManager: IMainManager? = null

    /**
     * Throws NullPointerException before onCreate, after onDestroy, or when the activity does not
     * implement IMainManager.
     */
    val mainManager get() = _mainManager!!

    private var handler: Handler? = null

    /**
     * Reposting after each onUpdate repeats the update every getUpdateDelay milliseconds until
     * onPause removes it; for example, 1000 gives one update per second.
     */
    private val onUpdateRunnable = Runnable {
        onUpdate()
        setHandlerCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _mainManager = activity as? IMainManager
        handler = Handler(Looper.getMainLooper())
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreate, so mainManager is already set at this point.
        mainManager.closeKeyboard()
    }

    override fun onResume() {
        super.onResume()
        setHandlerCallback()
    }

    override fun onPause() {
        super.onPause()
        clearHandlerCallback()
    }

    override fun onDestroy() {
        super.onDestroy()
        _mainManager = null
    }

    open fun isLockable(): Boolean {
        return true
    }

    private fun setHandlerCallback() {
        handler?.let {
            // The delay is read again on every call, and the default of -1 schedules nothing.
            if (getUpdateDelay() > 0) {
                it.postDelayed(onUpdateRunnable, getUpdateDelay())
            }
        }
    }

    private fun clearHandlerCallback() {
        handler?.let {
            if (getUpdateDelay() > 0) {
                it.removeCallbacks(onUpdateRunnable)
            }
        }
    }

    protected fun closeScreen() {
        mainManager.navigation.closeCurrentScreen()
    }

    protected open fun getUpdateDelay(): Long {
        return -1
    }

    protected open fun onUpdate() {

    }

    open fun onScreenClosed() {

    }

    open fun onDatabaseWasSaved() {

    }

    companion object {
        const val DIALOG_TAG = "dialog"

        /**
         * Checks the activity's fragment manager first, then this fragment's child manager, then
         * each visible child recursively, and returns the first DialogFragment tagged DIALOG_TAG.
         */
        fun findDialog(fragment: Fragment?): DialogFragment? {
            if (fragment == null) return null

            val activity = fragment.activity
            if (activity != null) {
                val activityFragment = activity.supportFragmentManager.findFragmentByTag(DIALOG_TAG)
                if (activityFragment is DialogFragment) {
                    return activityFragment
                }
            }

            val childFragment = fragment.childFragmentManager.findFragmentByTag(DIALOG_TAG)
            if (childFragment is DialogFragment) {
                return childFragment
            }

            for (f in fragment.childFragmentManager.fragments) {
                if (f?.isVisible == true) {
                    val dialog = findDialog(f)
                    if (dialog != null) {
                        return dialog
                    }
                }
            }
            return null
        }

        /**
         * Walks the view tree depth first and returns the first spinner whose hasBeenOpened is
         * true, or null if none is found.
         */
        fun findOpenedSpinner(root: ViewGroup?): UserInteractionClosableSpinner? {
            if (root == null) return null
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                if (child is UserInteractionClosableSpinner && child.hasBeenOpened()) {
                    return child
                }
                if (child is ViewGroup) {
                    val opened = findOpenedSpinner(child)
                    if (opened != null) {
                        return opened
                    }
                }
            }
            return null
        }
    }


}
