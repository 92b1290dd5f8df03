/*
 * Lets settings callbacks reach the host fragment and a Context, and trigger a full reload.
 */
package de.velmerix.passworddepot.adapter.settings.data

import android.content.Context
import de.velmerix.passworddepot.BaseFragment

interface ICategoryContext
{
    fun requestFragment(): BaseFragment
    fun requestContext(): Context
    fun reloadAllData()
}
