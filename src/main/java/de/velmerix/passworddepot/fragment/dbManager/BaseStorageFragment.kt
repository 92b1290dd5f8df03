/*
 * Serves as the base for the storage-source screens, each of which lists database files and lets
 * the user save or select them. A caller obtains a concrete screen only through createFragment,
 * which picks the subclass for a storage type and assigns the shared IDatabaseManager before
 * returning it. Subclasses report how many items they show and answer save and selection actions.
 * The comparison helper orders file entries by the user's chosen sort option.
 */
package de.velmerix.passworddepot.fragment.dbManager

import de.velmerix.passworddepot.BaseFragment
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo
import de.velmerix.passworddepot.dependencies.helpers.StringHelper
import de.velmerix.passworddepot.fragment.dbManager.storages.cloud.SourceBoxFragment
import de.velmerix.passworddepot.fragment.dbManager.storages.cloud.SourceDropboxFragment
import de.velmerix.passworddepot.fragment.dbManager.storages.cloud.SourceFtpFragment
import de.velmerix.passworddepot.fragment.dbManager.storages.cloud.SourceGDriveFragment
import de.velmerix.passworddepot.fragment.dbManager.storages.cloud.SourceHiDriveFragment
import de.velmerix.passworddepot.fragment.dbManager.storages.cloud.SourceOneDriveFragment
import de.velmerix.passworddepot.fragment.dbManager.storages.cloud.SourceWebDAVFragment
import de.velmerix.passworddepot.fragment.dbManager.storages.device.SourceDeviceFragment
import de.velmerix.passworddepot.fragment.dbManager.storages.enterprise.SourceEnterpriseFragment
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.storage.DatabaseFileInfo
import de.velmerix.passworddepot.utils.DateHelper

abstract class BaseStorageFragment : BaseFragment() {

    abstract val itemsCount: Int

    companion object {
        /**
         * Returns the fragment with manager already set, so subclasses can use it from their first
         * lifecycle callback.
         */
        fun createFragment(type: SettingsManager.StorageType, manager: IDatabaseManager): BaseStorageFragment {
            return create(type).apply {
                this.manager = manager
            }
        }

        private fun create(type: SettingsManager.StorageType): BaseStorageFragment {
            // The when has no else branch, so adding a StorageType value fails to compile until a
            // fragment is mapped here.
            return when(type) {
                SettingsManager.StorageType.Local -> SourceDeviceFragment()
                SettingsManager.StorageType.Enterprise -> SourceEnterpriseFragment()
                SettingsManager.StorageType.Dropbox -> SourceDropboxFragment()
                SettingsManager.StorageType.GDrive -> SourceGDriveFragment()
                SettingsManager.StorageType.OneDrive -> SourceOneDriveFragment()
                SettingsManager.StorageType.Box -> SourceBoxFragment()
                SettingsManager.StorageType.HiDrive -> SourceHiDriveFragment()
                SettingsManager.StorageType.Ftp -> SourceFtpFragment()
                SettingsManager.StorageType.Webdav -> SourceWebDAVFragment()
            }
        }

        /**
         * Returns a comparator-style result, negative when left sorts first. For Size, sizes 100
         * and 250 give a negative value, so in an ascending sort the smaller file comes first.
         */
        fun sortFilesByType(options: SettingsManager.FilesSortOptions, left: DatabaseFileInfo, right: DatabaseFileInfo): Int {
            return when(options) {
                SettingsManager.FilesSortOptions.Name -> StringHelper.compareStrings(left.name, right.name, true)
                SettingsManager.FilesSortOptions.Modify -> DateHelper.compare(left.modifyDate, right.modifyDate)
                SettingsManager.FilesSortOptions.Size -> left.size.compareTo(right.size)
            }
        }
    }

    open val selectionInfo = SelectionInfo()

    /**
     * Assigned only by createFragment. A subclass instance built any other way throws
     * UninitializedPropertyAccessException when this is read.
     */
    protected lateinit var manager: IDatabaseManager

    abstract fun saveCurrent(filename: String)

    abstract fun onSelectionRemoveClicked()
    abstract fun onSelectionDoneClicked()
}
