/*
 * Decides whether actions on a password file or its entries are allowed under the file's access
 * policy; when no policy is active every check passes. Entry checks start at the item and climb
 * through its owning groups: at the first level whose allow flags contain the bit the action is
 * granted, and at the first whose deny flags contain it the action is refused. If no level
 * decides, the file-wide accessRights mask decides. Deleting a group also scans its whole subtree
 * for the deny-delete bit 8.
 */
package de.velmerix.passworddepot.model.rights

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.info2items.Info2Item

object RightsHelper {
    /**
     * True when no policy is active or any of the requested bits is set in file.accessRights; for
     * example rights 512 against accessRights 0x0600 gives true.
     */
    private fun checkDBRights(file: PassFile, rights: Int) =
        !file.isAccessPolicy || file.accessRights and rights != 0

    /**
     * Looks at the item itself and every descendant at any depth; a null item counts as a denial,
     * so one null child blocks the delete.
     */
    private fun isAnyOfChildrenDenyDelete(item: Info2Item?): Boolean {
        if (item == null)
            return true
        if (item.accessDenyFlag and 8 != 0)
            return true
        if (item.isGroup) {
            return item.subItems.items.any { isAnyOfChildrenDenyDelete(it) }
        }
        return false
    }

    fun checkShowRight(file: PassFile, item: Info2Item) = checkEntryRights(
        file, item,
        8192, 8192
    )

    fun checkReadRights(file: PassFile, item: Info2Item) = checkEntryRights(
        file, item,
        1, 1
    )

    fun checkModifyRights(file: PassFile, item: Info2Item?) = checkEntryRights(
        file, item,
        2, 2
    )

    fun checkInsertRights(file: PassFile, item: Info2Item) = checkEntryRights(
        file, item,
        4, 4
    )

    /**
     * A group is refused if it or any descendant carries deny bit 8, even when an allow flag on
     * the group or above would otherwise grant the delete.
     */
    fun checkDeleteRights(file: PassFile, item: Info2Item): Boolean {
        if (!file.isAccessPolicy) return true
        if (item.isGroup && isAnyOfChildrenDenyDelete(item))
            return false

        return checkEntryRights(
            file, item,
            8, 8
        )
    }

    /**
     * Null entries are skipped, so an empty or all-null list gives true.
     */
    fun checkDeleteRights(file: PassFile, items: List<Info2Item?>) =
        items.filterNotNull().all { checkDeleteRights(file, it) }

    // Check with item flags
    fun checkChangeSecondPassRights(file: PassFile, item: Info2Item?) = checkEntryRights(
        file, item,
        524288, 524288
    )


    fun checkDBCutRights(file: PassFile) = checkDBRights(file, 2)

    fun checkDBExportRights(file: PassFile) = checkDBRights(file, 512)

    fun checkDBSaveAsRights(file: PassFile) = checkDBRights(file, 1024)

    fun checkDBAutocompleteRights(file: PassFile) = checkDBRights(file, 32)

    fun checkDBCreateEntryRights(file: PassFile) = checkDBRights(file, 4)

    /**
     * Each InfoClass maps to the bit at its ordinal; ordinal 3 tests mask 8 of file.infoClasses.
     */
    fun checkCreateEntryRights(file: PassFile, infoClass: InfoClass) =
        file.infoClasses and (1 shl infoClass.ordinal) != 0

    /// Без записи проверяются права базы на создание записей.
    fun checkCreateRights(file: PassFile, item: Info2Item?): Boolean =
        when (item) {
            null -> checkDBCreateEntryRights(file)
            else -> checkInsertRights(file, item) && checkModifyRights(file, item)
        }

    /**
     * itemRight is matched against the item flags, and dbRight against the file mask only when no
     * level of the hierarchy decides.
     */
    private fun checkEntryRights(
        file: PassFile,
        item: Info2Item?,
        itemRight: Int,
        dbRight: Int
    ): Boolean {
        if (!file.isAccessPolicy) return true
        var current = item
        while (current != null) {
            // - Allowed rights is stronger - operation allowed.
            if (current.accessAllowFlag and itemRight != 0)
                return true
            // - There are denied rights on that entry level? If yes - denied immediately.
            if (current.accessDenyFlag and itemRight != 0)
                return false

            // Search parent groups allowed or denied rights
            current = current.parent?.owner ?: break
        }

        // - There are no denyned or allowed rights for entry. Check global rights.
        return checkDBRights(file, dbRight)
    }
}
