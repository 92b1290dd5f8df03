/*
 * Base class for overview screens that holds shared actions built on mainManager from the
 * superclass: sharing a file, checking the storage location and reloading the open database.
 * showShareChooser asks the user what to do with a file, then hands it either to shareFile, which
 * sends a FileProvider content URI to a system chooser, or to saveToDownloads, which copies the
 * file's bytes into a new Downloads document. refreshDatabase wraps the reload in one action that
 * saves screen data and then refreshes the model directly for local databases or after downloading
 * the file again for remote ones.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import android.content.Intent

import androidx.core.content.FileProvider

import com.anggrayudi.storage.file.DocumentFileCompat
import com.anggrayudi.storage.media.FileDescription
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.dialog.CertificateShareChooserDialog
import de.velmerix.passworddepot.fragment.ScreenData
import de.velmerix.passworddepot.fragment.TextToolbarFragment
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.utils.SimpleStorageFilesHelper

import java.io.File

abstract class BaseOverviewFragment : TextToolbarFragment() {
    fun showShareChooser(file: File) {
        // Any action other than Share or SaveToDownloads is ignored.
        CertificateShareChooserDialog.createDialog {
            when (it) {
                CertificateShareChooserDialog.ShareAction.Share -> shareFile(file)
                CertificateShareChooserDialog.ShareAction.SaveToDownloads -> {
                    saveToDownloads(file)
                }

                else -> {
                    // Nothing
                }
            }
        }.show(childFragmentManager, "dialog")
    }

    fun isOfflineStorage(): Boolean {
        // False when no database is open, since a null databaseInfo yields a null location.
        return mainManager.modelManager.databaseInfo?.location == FileLocation.EnterpriseOffline
    }

    fun refreshDatabase(file: PassFile, data: ScreenData, fromMenu: Boolean) {
        // Does nothing when no database is open; otherwise the screen data is saved before either
        // reload path starts.
        val refreshDatabaseAction: () -> Unit = {
            mainManager.modelManager.databaseInfo?.let { info ->
                mainManager.saveCurrentScreenData(data)
                if (info.isLocal) {
                    mainManager.modelManager.refresh()
                } else {
                    // A remote database is first loaded by name from the connected storage, and
                    // the model is refreshed only after that load succeeds; a connection or load
                    // failure shows an error toast instead.
                    StorageManager.requestConnectedRemoteStorage(mainManager.dataRequester, info.location,
                        { storage ->
                            storage.loadFile(info.name,
                                {
                                    mainManager.modelManager.refresh()
                                }, {
                                    mainManager.popupManager.showErrorToast(it)
                                })
                        }, {
                            mainManager.popupManager.showErrorToast(it)
                        })
                }
            }
        }
        // Only a menu-triggered refresh of a modified file asks for confirmation, and the action
        // then runs on confirm; every other call reloads immediately.
        if (fromMenu && file.isModified) {
            mainManager.popupManager.showConfirmDialog(
                R.string.create_database_exists_dialog_title,
                R.string.refresh_warning_message,
                refreshDatabaseAction
            )
        } else {
            refreshDatabaseAction()
        }
    }

    private fun shareFile(file: File) {
        try {
            // The authority must match a FileProvider declared for the app and the file must lie
            // in its configured paths, otherwise getUriForFile throws and the catch below reports
            // it.
            val url = FileProvider.getUriForFile(
                requireContext(),
                "de.velmerix.passworddepot.provider",
                file
            )
            if (url == null) {
                mainManager.popupManager.showErrorToast("Url for sharing file is null")
                return
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // Lets the receiving app read the content URI; assigning flags replaces any flags set
            // before.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The MIME type is looked up through the Intune MAM wrapper of the content resolver.
            val type = MAMContentResolverManagement.getType(requireContext().contentResolver, url)
            intent.setDataAndType(url, type)
            intent.putExtra(Intent.EXTRA_STREAM, url)
            startActivity(
                Intent.createChooser(
                    intent,
                    "Document sharing"
                )
            )
        } catch (ex: Exception) {
            // Any failure while building or starting the share is logged and its message shown as
            // a toast.
            LoggerFactory.getLogger().logException(ex)
            mainManager.popupManager.showErrorToast(ex.message)
        }
    }

    private fun saveToDownloads(file: File) {
        val url = FileProvider.getUriForFile(
            requireContext(), "de.velmerix.passworddepot.provider", file
        )
        if (url == null) {
            mainManager.popupManager.showErrorToast("Url for saving key is null")
            return
        }
        val description = FileDescription(file.name)
        // Creates a new Downloads entry named after the source file, using MediaStore as fallback;
        // a null result means no entry could be created.
        val uri = DocumentFileCompat.createDownloadWithMediaStoreFallback(
            context = requireContext(), file = description
        )?.uri
        if (uri == null) {
            mainManager.popupManager.showErrorToast("Url for Downloads saving key is null")
            return
        }
        // The whole file is read into memory and written to the new entry; the saved toast is
        // shown from the callback.
        SimpleStorageFilesHelper.writeBytes(
            context = requireContext(),
            uri = uri,
            data = file.readBytes(),
            callback = {
                mainManager.popupManager.showToast(
                    getString(R.string.document_saved),
                    false
                )
            })
    }
}
