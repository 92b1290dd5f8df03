/*
 * Lets the user pick a folder in a PassFile from a tree and reports the chosen folder's
 * fingerprint. onCreateDialog builds a Folder tree under a synthetic root that carries the file's
 * own fingerprint, fills it recursively from group items through wrapFolders, and hands it to
 * FoldersAdapter together with the preselected fingerprint. Selections and scrolling are forwarded
 * to MainActivity.onUserInteraction, and OK invokes onSelectedCallback only when the adapter has a
 * selection.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.activities.MainActivity
import de.velmerix.passworddepot.adapter.folders.Folder
import de.velmerix.passworddepot.adapter.folders.FoldersAdapter
import de.velmerix.passworddepot.databinding.DialogChooseFolderBinding
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Items

class SelectFolderDialog : DialogFragment() {

    private lateinit var file: PassFile
    private var selectedFingerprint: String? = null

    private lateinit var onSelectedCallback: (fingerprint: String) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val binding = DialogChooseFolderBinding
                .inflate(LayoutInflater.from(context))

        // The root has no parent and no item, and sits at level 0, so choosing it reports the
        // file's own fingerprint.
        val root = Folder(
                null,
                context.getString(R.string.content_root),
                file.fingerPrint,
                null,
                0
        )

        wrapFolders(root, file.passwords)
        // This runs only after wrapFolders has built the complete tree.
        root.calculateChildren()

        val adapter = FoldersAdapter(
                rootFolder = root,
                selectedFingerprint = selectedFingerprint,
                onSelectCallback = { sendUserActivity() }
        )
        binding.content.adapter = adapter
        binding.content.layoutManager = LinearLayoutManager(context)
        // Each scroll counts as user activity, the same as a selection in the adapter.
        binding.content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                sendUserActivity()
            }
        })

        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setView(binding.root)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val selectedFolder = adapter.getSelectedItem() ?: return@setPositiveButton
                    onSelectedCallback(selectedFolder.fingerprint)
                }
                .create()

        return dialog
    }

    /**
     * Builds the tree depth-first: only non-null group items become folders, one level deeper than
     * their parent, and non-group items are skipped together with their subItems. For example,
     * group A holding group B and entry C yields root, then A at level 1, then B at level 2, and C
     * is left out.
     */
    private fun wrapFolders(parent: Folder, items: Info2Items) {
        for (item in items.items) {
            if (item != null && item.isGroup) {
                val child = Folder(
                        parent,
                        item.id,
                        item.fingerPrint,
                        item,
                        parent.level + 1
                )
                parent.folders.add(child)
                wrapFolders(child, item.subItems)
            }
        }
    }

    /**
     * The safe cast makes this a no-op when the host is not MainActivity or the fragment is
     * detached.
     */
    private fun sendUserActivity() {
        (activity as? MainActivity)?.onUserInteraction()
    }

    companion object {
        fun createDialog(
                file: PassFile,
                selectedFingerprint: String?,
                onSelectedCallback: (String) -> Unit,
        ): SelectFolderDialog {
            // isCancelable is not changed here, so back or an outside tap dismisses the dialog
            // without any callback.
            return SelectFolderDialog().apply {
                this.file = file
                this.selectedFingerprint = selectedFingerprint
                this.onSelectedCallback = onSelectedCallback
            }
        }
    }

}
