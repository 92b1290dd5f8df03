/*
 * Data class that groups everything an edit tab is built from; being a data class, it gets value
 * equality, copy and component functions.
 */
package de.velmerix.passworddepot.fragment.entries.edit

import android.content.Context
import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.info2items.Info2Items

data class EditTabContext(
    val context: Context,
    val mainManager: IMainManager,
    val mode: Mode,
    val type: EntryType,
    val isReadOnly: Boolean,
    val editItem: Info2Item?,
    val parentCollection: Info2Items,
    val templateItem: Info2Item?
) {
    /**
     * The two values a tab context can carry: Create or Edit.
     */
    enum class Mode {
        Create,
        Edit
    }
}
