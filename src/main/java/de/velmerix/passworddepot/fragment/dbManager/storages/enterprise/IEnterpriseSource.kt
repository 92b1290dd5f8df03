/*
 * Contract for an enterprise storage page: item count, selection state, and handling of selection
 * done/remove actions.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.enterprise

import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo

interface IEnterpriseSource {
    fun getItemsCount(): Int
    fun getSelectionInfo(): SelectionInfo
    fun onSelectionDoneClicked()
    fun onSelectionRemoveClicked()
}
