/*
 * Decides whether the open database may be saved, backed up or re-passworded, and whether the app
 * may be locked. Each decision uses the database location, RightsHelper's save-as check on the
 * loaded file and the model manager's isEnterpriseAndNotMasterPassword flag. When database info or
 * the file is missing, the check returns false.
 */
package de.velmerix.passworddepot.utils

import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.model.rights.RightsHelper
import de.velmerix.passworddepot.storage.FileLocation

object RightsHelperExtended {

    fun checkAbilityToSaveDatabase(manager: IMainManager): Boolean {
        val databaseInfo = manager.modelManager.databaseInfo ?: return false
        val file = manager.modelManager.file ?: return false

        // Any non-Enterprise location can be saved once both values are loaded. Enterprise also
        // needs save-as rights, the local-saving setting and isEnterpriseAndNotMasterPassword to
        // be false.
        if (databaseInfo.location != FileLocation.Enterprise)
            return true

        return RightsHelper.checkDBSaveAsRights(file) && SettingsManager.useEnterpriseLocalSaving
                && !manager.modelManager.isEnterpriseAndNotMasterPassword
    }

    fun checkAbilityToBackupDatabase(manager: IMainManager): Boolean {
        val databaseInfo = manager.modelManager.databaseInfo ?: return false
        val file = manager.modelManager.file ?: return false

        // EnterpriseOffline blocks backups even when the rights check passes.
        return RightsHelper.checkDBSaveAsRights(file)
                && !manager.modelManager.isEnterpriseAndNotMasterPassword
                && databaseInfo.location != FileLocation.EnterpriseOffline
    }

    fun checkAbilityToChangeDatabasePassword(manager: IMainManager): Boolean {
        val databaseInfo = manager.modelManager.databaseInfo ?: return false
        return databaseInfo.location != FileLocation.Enterprise
                && databaseInfo.location != FileLocation.EnterpriseOffline
    }

    fun checkAbilityToLockApp(manager: IMainManager): Boolean {
        return !manager.modelManager.isEnterpriseAndNotMasterPassword
    }
}
