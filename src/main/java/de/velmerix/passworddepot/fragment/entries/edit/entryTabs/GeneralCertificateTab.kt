/*
 * Runs the general tab of a certificate entry's edit screen. It binds a view model's LiveData
 * (icon, expiry date, public and private key attachments, importance) to the inputs, and writes
 * user edits back into that view model. Key files come in through the shared storage helper's
 * picker callback, are checked by extension, and are read into an Attachment. They go out by
 * writing their bytes to a shared folder and then either offering a FileProvider URI to a share
 * chooser or copying the bytes into Downloads. createViewModel must run before onCreateView,
 * because the lateinit view model is used right after inflation.
 */
package de.velmerix.passworddepot.fragment.entries.edit.entryTabs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.anggrayudi.storage.file.DocumentFileCompat
import com.anggrayudi.storage.file.getAbsolutePath
import com.anggrayudi.storage.media.FileDescription
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement
import de.velmerix.passworddepot.CertificateBinding
import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dialog.CertificateShareChooserDialog
import de.velmerix.passworddepot.dialog.ChooseIconDialog
import de.velmerix.passworddepot.dialog.ListDialog
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.model.FileFormats
import de.velmerix.passworddepot.model.attachment.Attachment
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.FilesHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.utils.SimpleStorageFilesHelper
import de.velmerix.passworddepot.utils.UIElementsHelper
import de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView
import java.io.File
import java.util.Calendar

class GeneralCertificateTab : EntryTabBaseFragment() {
    private lateinit var binding: CertificateBinding
    private lateinit var viewModel: CertificateGeneralTabViewModel
    /**
     * Reading this before createViewModel throws, because the property is lateinit.
     */
    override fun getViewModel(): CertificateGeneralTabViewModel = viewModel

    override fun createViewModel(fragment: Fragment) {
        // The view model is scoped to the passed fragment rather than to this tab, so every caller
        // using the same owner and class gets the same instance.
        viewModel = ViewModelProvider(fragment)[CertificateGeneralTabViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_certificate,
            container,
            false
        )

        binding.viewModel = viewModel
        viewModel.let {
            // Observers use viewLifecycleOwner, so they detach when the view is destroyed and are
            // added again on each onCreateView without piling up.
            it.iconPosition.observe(viewLifecycleOwner) { iconNumber ->
                EntryHelper.setEntryImageByPosition(
                    binding.folderIcon,
                    EntryType.Certificate,
                    iconNumber
                )
            }

            // iconPosition and infoItem both draw into the same ImageView, so whichever emits last
            // decides the icon; a null favicon falls back to the default certificate image.
            it.infoItem.observe(viewLifecycleOwner) { favicon ->
                if (favicon == null) {
                    binding.folderIcon.setImageResource(
                        ResourcesHelper.getEntryDefaultImage(EntryType.Certificate)
                    )
                } else {
                    EntryHelper.setEntryImage(binding.folderIcon, favicon)
                }
            }

            it.expireDate.observe(viewLifecycleOwner) { expireDate ->
                setCheckedDate(expireDate, binding.expireDateInput, binding.expireSwitch)
            }

            // A cleared key is an empty Attachment rather than null, so a blank fileName shows
            // empty text and disables the save button.
            it.publicKey.observe(viewLifecycleOwner) { publicKey ->
                binding.publicKeyInput.setText(publicKey?.fileName ?: "")
                UIElementsHelper.setEnabledForIcon(
                    binding.buttonPublicKeySave,
                    !publicKey?.fileName.isNullOrBlank()
                )
            }

            it.privateKey.observe(viewLifecycleOwner) { privateKey ->
                binding.privateKeyInput.setText(privateKey?.fileName ?: "")
                UIElementsHelper.setEnabledForIcon(
                    binding.buttonPrivateKeySave,
                    !privateKey?.fileName.isNullOrBlank()
                )
            }
        }

        binding.folderIcon.setOnClickListener {
            // The dialog preselects the current icon, or position 0 when none is set yet.
            val dialog = ChooseIconDialog.createDialog(viewModel.iconPosition.value ?: 0) {
                viewModel.iconPosition.value = it
            }
            dialog.show(childFragmentManager, "dialog")
        }

        // The list is cleared first because onCreateView can run again on the same fragment
        // instance, and the categories would otherwise be added twice. The !! throws if no file is
        // loaded.
        categoriesList.clear()
        val categories = mainManager.modelManager.file!!.categories
        categoriesList.addAll(categories)
        // Suggestions appear after a single typed character.
        binding.categoryInput.threshold = 1
        binding.categoryInput.setAdapter(
            ArrayAdapter<String?>(
                requireContext(),
                android.R.layout.select_dialog_item,
                categoriesList
            )
        )
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched)

        binding.publicKeyInputLayout.setEndIconOnClickListener {
            mainManager.popupManager.showConfirmDialog(
                R.string.dialog_title_confirm,
                R.string.confirm_certificate_key_deleting,
                {
                    // A confirmed deletion replaces the key with a fresh empty Attachment, which
                    // the observer above shows as blank with saving disabled.
                    viewModel.publicKey.value = Attachment()
                }
            )
        }

        binding.privateKeyInputLayout.setEndIconOnClickListener {
            mainManager.popupManager.showConfirmDialog(
                R.string.dialog_title_confirm,
                R.string.confirm_certificate_key_deleting,
                {
                    viewModel.privateKey.value = Attachment()
                }
            )
        }

        binding.buttonPublicKeySelect.setOnClickListener {
            importKey(viewModel.publicKey)
        }
        binding.buttonPublicKeySave.setOnClickListener {
            showKeyShareChooser(viewModel.publicKey.value)
        }
        binding.buttonPrivateKeySelect.setOnClickListener {
            importKey(viewModel.privateKey)
        }
        binding.buttonPrivateKeySave.setOnClickListener {
            showKeyShareChooser(viewModel.privateKey.value)
        }

        // Toggling the switch keeps any existing date and only changes the checked flag; with no
        // date yet, the current time is used.
        binding.expireSwitch.setOnCheckedChangeListener { _, isChecked ->
            val date = viewModel.expireDate.value
            viewModel.expireDate.value = if (date == null) {
                CheckableDate(isChecked, Calendar.getInstance())
            } else {
                CheckableDate(isChecked, date.date)
            }
        }

        // Focus covers the tap that first focuses the field, and click covers later taps while it
        // already has focus, so the picker opens in both cases.
        binding.expireDateInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showExpireDateSelector()
        }
        binding.expireDateInput.setOnClickListener {
            showExpireDateSelector()
        }


        //importance
        val importance = viewModel.importance.value ?: Importance.Normal

        val best = ArrayAdapter(
            requireContext(),
            R.layout.item_custom_spinner_field,
            ResourcesHelper.getImportancePrettyNames(requireContext())
        )
        // The spinner is indexed by ordinal, so getImportancePrettyNames must list names in
        // Importance enum order; for example, index 2 maps back through Importance.values()[2].
        binding.importanceInput.setSpinnerValue(best.getItem(importance.ordinal))
        binding.importanceInput.setupAsSpinner(best) {
            viewModel.importance.value = Importance.values()[it]
        }

        return binding.root
    }

    private fun showExpireDateSelector() {
        // The picker opens only once an expiry date exists, and any picked date is stored as
        // checked.
        val date = viewModel.expireDate.value ?: return
        UIElementsHelper.showDatePickerDialog(this, date.date) {
            viewModel.expireDate.value = CheckableDate(true, it)
        }
    }

    private fun importKey(
        liveKey: MutableLiveData<Attachment>
    ) {
        // Each call replaces the storage helper's single onFileSelected callback, so the most
        // recent import decides which LiveData, public or private, receives the file. The callback
        // is set before the picker opens.
        mainManager.storageHelper.onFileSelected = { _, files ->
            val file = handleSelectedFiles(files)
            if (file != null) {
                // Bytes arrive asynchronously; a null result shows an error and leaves the current
                // key unchanged.
                SimpleStorageFilesHelper.readBytes(
                    requireContext(),
                    file
                ) { byteData: ByteArray? ->
                    if (byteData == null) {
                        mainManager.popupManager.showErrorToast("Unknown error at key reading")
                        return@readBytes
                    }
                    val attachment = Attachment()
                    attachment.fileName = file.name
                    attachment.data = byteData
                    attachment.originalPath = file.getAbsolutePath(
                        requireContext()
                    )
                    // Setting the LiveData triggers the key observer, which fills in the name and
                    // enables saving.
                    liveKey.value = attachment
                }
            }
        }

        mainManager.storageHelper.openFilePicker()
    }

    private fun handleSelectedFiles(files: List<DocumentFile>): DocumentFile? {
        if (files.isEmpty()) {
            mainManager.popupManager.showErrorToast(R.string.import_not_selected)
            return null
        }

        // Only the first selected document is used. It is rejected if it is a directory, missing,
        // or lacks an accepted key extension. The message lists the supported extensions quoted
        // and comma-separated, so extensions x and y render as "x", "y".
        val selectedFile = files[0]
        if (!selectedFile.isFile || !selectedFile.exists() || !FilesHelper.isCertificateKeyExtension(
                selectedFile.name
            )
        ) {
            val text = getString(
                R.string.certificate_key_import_wrong_extension_formatted,
                FileFormats.SUPPORTED_CERTIFICATE_KEYS_EXTENSIONS.joinToString(transform = { "\"$it\"" })
            )
            mainManager.popupManager.showErrorToast(text)
            return null
        }

        return selectedFile
    }

    private val categoriesList: MutableList<String> = mutableListOf()

    /**
     * Touches outside the arrow return false and get normal text-field handling.
     */
    private val onCategoryDropdownTouched = View.OnTouchListener { view, event ->
        if (view is UserInteractionAutoCompleteTextView) {
            // The layout direction is passed along so isTappedByArrow can account for which side
            // the arrow is on.
            val isLTR = resources.getBoolean(R.bool.is_ltr)
            // Every event on the arrow is consumed by returning true, so the field does not take
            // the touch, but the dialog opens only on ACTION_UP, once per tap.
            if (isTappedByArrow(event, view, isLTR)) {
                if (event.action == MotionEvent.ACTION_UP) {
                    // The keyboard is closed before the full category list dialog opens.
                    mainManager.closeKeyboard()
                    val dialog = ListDialog()
                    dialog.setData(
                        categoriesList,
                        R.string.dialog_categories_title
                    ) { selectedItem: String? ->
                        // Detach the adapter while setting text so no suggestion popup opens
                        val adapter = view.adapter as? ArrayAdapter<*>
                        view.setAdapter(null as ArrayAdapter<*>?)
                        view.setText(selectedItem)
                        view.setAdapter(adapter)
                    }
                    dialog.show(childFragmentManager, "dialog")
                }
                return@OnTouchListener true
            }
        }
        return@OnTouchListener false
    }

    private fun showKeyShareChooser(key: Attachment?) {
        // A null or nameless key does nothing, matching the disabled save button.
        if (key == null || key.fileName.isNullOrBlank()) return

        CertificateShareChooserDialog.createDialog {
            // Any other chooser result is ignored.
            when (it) {
                CertificateShareChooserDialog.ShareAction.Share -> {
                    share(key)
                }
                CertificateShareChooserDialog.ShareAction.SaveToDownloads -> {
                    saveToDownloads(key)
                }
                else ->{}
            }
        }.show(childFragmentManager, "dialog")
    }

    private fun share(key: Attachment) {
        val folder = FilesHelper.getSharedFolder(requireContext())
        // The key bytes are written under the key's file name in the shared folder, overwriting a
        // same-named file. FileProvider throws if the folder lies outside the paths configured for
        // that authority.
        val file = File(folder, key.fileName)
        file.writeBytes(key.data)
        val url = FileProvider.getUriForFile(requireContext(), "de.velmerix.passworddepot.provider", file)
        if (url == null) {
            mainManager.popupManager.showErrorToast("Url for sharing key is null")
            return
        }

        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // The read grant lets the receiving app open the content URI.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The MIME type is resolved through the Intune MAM content-resolver wrapper rather than
        // directly.
        val type = MAMContentResolverManagement.getType(requireContext().contentResolver, url)
        shareIntent.setDataAndType(url, type)
        shareIntent.putExtra(Intent.EXTRA_STREAM, url)

        val appName = "Certificate's key sharing"
        // A failure to start the chooser is caught and reported as no sharing app found.
        try {
            startActivity(Intent.createChooser(shareIntent, appName))
        } catch (e: Exception) {
            mainManager.popupManager.showErrorToast(R.string.sharing_app_not_found)
        }
    }

    private fun saveToDownloads(key: Attachment) {
        val folder = FilesHelper.getSharedFolder(requireContext())
        // The bytes are first written as a copy into the shared folder, under the same name used
        // for sharing.
        val file = File(folder, key.fileName)
        file.writeBytes(key.data)
        val url = FileProvider.getUriForFile(requireContext(), "de.velmerix.passworddepot.provider", file)
        if (url == null) {
            mainManager.popupManager.showErrorToast("Url for saving key is null")
            return
        }

        val fileDescription = FileDescription(key.fileName)
        // This creates a new file in Downloads, falling back to MediaStore; a null URI means no
        // file could be created there.
        val saveUri = DocumentFileCompat.createDownloadWithMediaStoreFallback(requireContext(), fileDescription)?.uri
        if (saveUri == null) {
            mainManager.popupManager.showErrorToast("Url for Downloads saving key is null")
            return
        }

        // Writing is asynchronous. The completion callback deletes the shared-folder copy and then
        // confirms the save with a toast.
        SimpleStorageFilesHelper.writeBytes(requireContext(), saveUri, key.data){
            file.delete()
            mainManager.popupManager.showToast(getString(R.string.certificate_key_saved), false)
        }
    }
}
