/*
 * Picks the icon and category for a password entry, converts between the stored InfoClass and the
 * UI EntryType, and gates actions on an entry behind checks. The gating functions take callbacks:
 * each one either calls the success callback at once or passes it to a dialog or an enterprise
 * storage request, so callers must continue their work inside the callback. Second-password
 * prompts are skipped when the needed key is already held in the static store PassFile.secondKeys.
 */
package de.velmerix.passworddepot.utils

import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dialog.CheckSecondPasswordDialog
import de.velmerix.passworddepot.dialog.DialogWithConfirmation
import de.velmerix.passworddepot.dialog.ReasonToDeleteDialog
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.info2items.Info2Items
import de.velmerix.passworddepot.modelExtensions.getBitmap
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager

object EntryHelper {

    // Work with Info2Item ---
    fun setEntryImage(image: ImageView, item: Info2Item) {
        // The category also chooses the default image, which is the fallback whenever no custom or
        // numbered image applies.
        val type = convertInfoToCategory(item)
        var imageResource = ResourcesHelper.getEntryDefaultImage(type)
        if (item.isImageCustom) {
            val file = item.parent?.passFile
            val imageIndex = item.imageIndex
            // A custom image is an index into the owning file's icon list, so the item needs a
            // parent with a passFile and an index inside the list. With 3 icons, indices 0 to 2
            // load a bitmap, while 3 or -1 fall back to the default image.
            if (file != null && imageIndex in 0 until file.iconItems.size()) {
                val iconItem = file.iconItems.getItems(imageIndex)!!
                image.setImageBitmap(iconItem.getBitmap(false))
            } else image.setImageResource(imageResource)
        } else {
            // Non-custom items use imageIndex as the number of a built-in drawable.
            setEntryImageByPosition(image, type, item.imageIndex)
        }
    }

    fun setEntryImageByPosition(image: ImageView, type: EntryType, position: Int) {
        var imageResource = ResourcesHelper.getEntryDefaultImage(type)
        // A position of 5 looks up the drawable named "more_5". A negative position, or a result
        // of 0 from the lookup, keeps the category default.
        if (position >= 0) {
            imageResource = ResourcesHelper.getDrawableByName(image.context, "more_$position")
                .takeIf { it != 0 } ?: imageResource
        }
        image.setImageResource(imageResource)
    }

    fun convertInfoToCategory(item: Info2Item): EntryType {
        // Groups become Folder before infoClass is read, so only non-group items need a non-null
        // infoClass; a null value throws at the !!.
        if (item.isGroup) return EntryType.Folder
        return when (item.infoClass!!) {
            InfoClass.Password -> EntryType.Password
            InfoClass.CreditCard -> EntryType.CreditCard
            InfoClass.License -> EntryType.License
            InfoClass.Identity -> EntryType.Identity
            InfoClass.Information -> EntryType.Information
            InfoClass.ECCard -> EntryType.ECCard
            InfoClass.Document -> EntryType.Document
            InfoClass.RDP -> EntryType.RDP
            InfoClass.PuTTy -> EntryType.PuTTYConnection
            InfoClass.TeamViewer -> EntryType.TeamViewer
            InfoClass.Certificate -> EntryType.Certificate
            InfoClass.Custom -> EntryType.Custom
            InfoClass.Passkey -> EntryType.PassKey
            // EncryptedFile has no matching category and maps to Unknown.
            InfoClass.EncryptedFile -> EntryType.Unknown
        }
    }

    /**
     * This reverses convertInfoToCategory, but Unknown and Folder throw. An EncryptedFile item
     * therefore cannot make the round trip back through this function.
     */
    fun convertCategoryToInfo(type: EntryType): InfoClass {
        return when (type) {
            EntryType.Password -> InfoClass.Password
            EntryType.CreditCard -> InfoClass.CreditCard
            EntryType.License -> InfoClass.License
            EntryType.Identity -> InfoClass.Identity
            EntryType.Information -> InfoClass.Information
            EntryType.ECCard -> InfoClass.ECCard
            EntryType.RDP -> InfoClass.RDP
            EntryType.TeamViewer -> InfoClass.TeamViewer
            EntryType.PuTTYConnection -> InfoClass.PuTTy
            EntryType.Certificate -> InfoClass.Certificate
            EntryType.Custom -> InfoClass.Custom
            EntryType.Document -> InfoClass.Document
            EntryType.PassKey -> InfoClass.Passkey
            EntryType.Unknown,
            EntryType.Folder ->
                throw IllegalStateException("Unknown type or type is folder")
        }
    }
    //endregion

    // Work with Info2Item ---
    fun isFavorite(item: Info2Item): Boolean {
        // An item that is not attached to a file is never a favorite. Favorites are matched by
        // fingerPrint, not by object identity.
        val file = item.parent?.passFile ?: return false
        return file.favorites.contains(item.fingerPrint)
    }

    fun unlockSecondKeyIfNeed(manager: FragmentManager, item: Info2Item, callback: () -> Unit) {
        // The dialog appears only for a protected item whose hash has no key in
        // PassFile.secondKeys yet. In every other case the callback runs synchronously.
        if (item.isUseSecondKeyProtection && !PassFile.secondKeys.isKeyPresents(item.hash)) {
            CheckSecondPasswordDialog.createDialog(
                check = { p -> item.isCorrectSecondKey(p) },
                okCallback = callback
            ).show(manager, "dialog")
        } else callback.invoke()
    }
    // endregion

    // Entry editing ---
    fun isEntryEditable(item: Info2Item): Boolean {
        // EncryptedFile is the only class that cannot be edited. A null infoClass throws.
        return when (item.infoClass!!) {
            InfoClass.Password,
            InfoClass.CreditCard,
            InfoClass.License,
            InfoClass.Identity,
            InfoClass.Information,
            InfoClass.ECCard,
            InfoClass.Document,
            InfoClass.RDP,
            InfoClass.PuTTy,
            InfoClass.TeamViewer,
            InfoClass.Certificate,
            InfoClass.Custom,
            InfoClass.Passkey -> true
            InfoClass.EncryptedFile -> false
        }
    }
    // endregion

    // Work with File and Info2Items ---
    fun unlockFolderOrDatabaseSecondKeyIfNeed(
        manager: FragmentManager,
        items: Info2Items,
        file: PassFile,
        callback: () -> Unit) {

        // A folder listing uses its owning group's entry-level protection. The root listing uses
        // the database-level second key instead: a null or empty file hash, or a key that is
        // already present, continues at once.
        if (items.owner != null) unlockSecondKeyIfNeed(manager, items.owner!!, callback)
        else if (file.hash.isNullOrEmpty() || PassFile.secondKeys.isKeyPresents(file.hash)) callback.invoke()
        else CheckSecondPasswordDialog.createDialog(
            check = { str -> file.isCorrectSecondKey(str) },
            okCallback = callback).show(manager, "dialog")
    }

    fun checkAbilityToDelete(
        manager: FragmentManager, items: List<Info2Item>,
        file: PassFile, callback: (String?) -> Unit) {

        // When the file does not require a reason, the callback receives null at once. Otherwise
        // the dialog supplies the reason.
        if (!file.isReasonDelete) return callback.invoke(null)
        ReasonToDeleteDialog.createDialog(items, callback).show(manager, "dialog")
    }
    // endregion

    fun lockEntry(mainManager: IMainManager, item: Info2Item, isReadOnly: Boolean,
                  successCallback: () -> Unit, errorCallback: (String) -> Unit) {
        val database = mainManager.modelManager.databaseInfo
        // Only an enterprise database opened for writing needs a server-side lock. Read-only or
        // non-enterprise access succeeds at once. Any lock failure is reported with the fixed text
        // "Entry is locked".
        if (database != null && database.location == FileLocation.Enterprise && !isReadOnly) {
            val enterprise = StorageManager.getEnterpriseStorage(mainManager.dataRequester)
            enterprise.lockEntry(item, database.name, successCallback) {
                errorCallback("Entry is locked")
            }
        } else successCallback()
    }

    fun showWarningDialogIfNeed(manager: IMainManager, fragmentManager: FragmentManager,
                                item: Info2Item, successCallback: () -> Unit
    ) {
        val warningMessage = item.warningMessage
        // A null or blank message means the entry has no warning. After normalising the level, 0
        // shows a toast and continues, 2 continues only through the confirm dialog's OK, and 3
        // makes the user type warningVerify.
        if (warningMessage.isNullOrBlank()) return successCallback()

        when (getCorrectWarningLevel(item.warningLevel)) {
            0 -> {
                manager.popupManager.showToast(warningMessage, showLong = true)
                successCallback()
            }
            2 -> manager.popupManager.showConfirmDialog(
                title = manager.dataRequester.requesterContext?.getString(R.string.create_database_exists_dialog_title),
                message = warningMessage,
                okCallback = successCallback, cancelCallback = null)
            3 -> {
                // warning + confirm dialog
                val warningVerify = item.warningVerify
                // Level 3 without a verification text behaves like no warning.
                if (warningVerify.isNullOrBlank()) return successCallback()
                DialogWithConfirmation
                    .createDialog(warningMessage, warningVerify, successCallback)
                    .show(fragmentManager, "dialog")
            }
            else -> successCallback()
        }
    }

    fun logAccessToEntryIfNeed(
        manager: IMainManager, item: Info2Item,
        success: () -> Unit, error: (String) -> Unit
    ) {
        val databaseInfo = manager.modelManager.databaseInfo
        val file = manager.modelManager.file
        // A missing database or file is reported through the error callback, so success is not
        // called in that case.
        if (databaseInfo == null || file == null) return error("Log Access cmd: Database is null")
        // Access is logged only for enterprise databases that have isLogAccess set. The storage
        // connection is requested first, and success or error is forwarded from the logging call.
        if (databaseInfo.location == FileLocation.Enterprise && file.isLogAccess) {
            StorageManager.requestConnectedEnterpriseStorage(manager.dataRequester,
                onSuccess = { it.logAccessToEntry(item, databaseInfo.name, success, error) },
                onError = error
            )
        } else success()
    }

    /**
     * Clamps the level to 0..3 and folds 1 into 0. For example, -2 gives 0, 1 gives 0, 2 gives 2
     * and 7 gives 3, so callers only ever see 0, 2 or 3.
     */
    fun getCorrectWarningLevel(level: Int): Int {
        return when {
            level < 0 -> 0
            level > 3 -> 3
            level == 1 -> 0
            else -> level
        }
    }

}
