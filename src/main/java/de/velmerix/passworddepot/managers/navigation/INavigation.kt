/*
 * Defines the operations for replacing, stacking, closing and querying the shown screen.
 */
package de.velmerix.passworddepot.managers.navigation

import de.velmerix.passworddepot.BaseFragment

interface INavigation {
    fun setScreen(fragment: BaseFragment)

    fun addScreen(fragment: BaseFragment)

    fun closeCurrentScreen()

    fun getCurrentScreen(): BaseFragment?
}
