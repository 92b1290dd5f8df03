/*
 * Drives screen navigation through the main activity's fragment back stack, with one entry per
 * screen, named by the fragment's identifier, which is also its tag. Set calls clear the stack and
 * then add; add replaces the container's fragment and pushes an entry; close pops the top entry.
 * The current screen is found from the top entry's name.
 */
package de.velmerix.passworddepot.managers.navigation

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import de.velmerix.passworddepot.BaseFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.activities.MainActivity

class NavigationManager(private val activity: MainActivity) : INavigation {

    val backstackEntriesCount: Int
        get() = activity.supportFragmentManager.backStackEntryCount

    override fun setScreen(fragment: BaseFragment) {
        activity.closeKeyboard()
        setImpl(fragment)
    }

    /**
     * Skips setImpl's same-class check, so a screen of the current type is rebuilt; addImpl's own
     * check then sees an empty stack and lets it through.
     */
    fun setScreenForce(fragment: BaseFragment) {
        activity.closeKeyboard()
        setImpl(fragment, true)
    }

    override fun addScreen(fragment: BaseFragment) {
        activity.closeKeyboard()
        addImpl(fragment)
    }

    override fun closeCurrentScreen() {
        activity.closeKeyboard()

        val currentScreen = getCurrentScreen()
        if (currentScreen != null) {
            // The screen is told before its entry is popped; nothing happens when the top entry
            // holds no BaseFragment.
            currentScreen.onScreenClosed()
            activity.supportFragmentManager.popBackStack()
        }
    }

    override fun getCurrentScreen(): BaseFragment? {
        return if (backstackEntriesCount > 0) {
            val backStackEntry = activity.supportFragmentManager.getBackStackEntryAt(backstackEntriesCount - 1)
            // This lookup works because addImpl uses the identifier both as the tag and as the
            // back stack name.
            val fragment = activity.supportFragmentManager.findFragmentByTag(backStackEntry.name)
            if (fragment is BaseFragment) fragment else null
        } else {
            null
        }
    }

    private fun setImpl(fragment: BaseFragment, forceReload: Boolean = false) {
        val currentScreen = getCurrentScreen()
        if (currentScreen != null && currentScreen!!.javaClass == fragment!!.javaClass && !forceReload) {
            Log.w("Password Depot", "Tried to set a fragment of the same type to the backstack")
            return
        }

        // Pops every entry, so afterwards getCurrentScreen returns null and the new screen becomes
        // the only one.
        activity.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        addImpl(fragment)
    }

    private fun addImpl(fragment: BaseFragment) {
        val currentScreen: BaseFragment? = getCurrentScreen()
        // A screen of the top screen's class is never pushed twice in a row.
        if (currentScreen != null && currentScreen!!.javaClass == fragment.javaClass) {
            Log.w("Password Depot", "Tried to add a fragment of the same type to the backstack")
            return
        }

        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, fragment.identifier)
        transaction.addToBackStack(fragment.identifier)
        transaction.commit()
    }

}
