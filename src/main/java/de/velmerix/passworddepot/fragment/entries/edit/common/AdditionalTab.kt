/*
 * Fragment for an entry's additional tab, bound through data binding to a fragment-scoped view
 * model. On view creation it wires the template field to a list dialog and takes over a template
 * handed back through an activity-scoped shared view model. It also connects buttons for opening
 * template editing and for copying the one-time code. The 2FA secret is observed and also re-read
 * on each onUpdate, so validation, countdown and the TOTP code are all redrawn by updateTotpCode.
 * createViewModel must run before onCreateView, because the binding reads the lateinit viewModel.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.velmerix.passworddepot.AdditionalBinding
import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dialog.ListDialog
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.info2items.Info2Items
import de.velmerix.passworddepot.utils.ClipboardHelper
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.TotpHelper
import de.velmerix.passworddepot.viewModel.AdditionalSharedViewModel
import de.velmerix.passworddepot.viewModel.AdditionalTabViewModel

class AdditionalTab : EntryTabBaseFragment() {
    private lateinit var binding: AdditionalBinding
    private lateinit var viewModel: AdditionalTabViewModel

    override fun createViewModel(fragment: Fragment) {
        viewModel = ViewModelProvider(fragment).get(AdditionalTabViewModel::class.java)
    }

    override fun getViewModel(): AdditionalTabViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_additional, container, false)
        binding.viewModel = viewModel

        val activity = requireActivity()
        // When creating or editing a template
        // send it to the newly created entry
        val model = activity.run {
            ViewModelProvider(this).get(AdditionalSharedViewModel::class.java)
        }

        binding.autoCompleteInput.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    showTemplatesDialog()
                }
            }
        // Focus alone would open the dialog only once while the field keeps focus, so the click
        // listener covers later taps; the chooser clears focus afterwards.
        binding.autoCompleteInput.setOnClickListener { view: View? -> showTemplatesDialog() }
        if (model.createdTemplate.value != null) {
            viewModel.autoComplete.also { it.value = model.createdTemplate.value }
            // The shared value is cleared after copying, so a handed-back template is applied once
            // and not again when the view is recreated.
            model.createdTemplate.value = null
        }
        binding.buttonEditComplete.setOnClickListener { view: View? ->
            val item = getCurrentItem()
            val template = viewModel.autoComplete.value
            // item may be null when getCurrentItem cannot build one; it is passed on as is.
            val currentScreen = EditTemplatesFragment.createFragment(template, item)
            mainManager.navigation.addScreen(currentScreen)
        }
        binding.buttonCopy.setOnClickListener { view: View? ->
            val code = binding.totpInput.editableText.toString()
            // An empty field, for example while no valid secret is shown, copies nothing.
            if (!TextUtils.isEmpty(code)) {
                ClipboardHelper.copyToClipboard(requireContext(), code)
            }
        }
        viewModel.secret2FA.observe(viewLifecycleOwner) { value ->
            updateTotpCode(value)
        }
        return binding.root
    }

    override fun getUpdateDelay(): Long = 1000

    override fun onUpdate() {
        super.onUpdate()
        // The code is recomputed from the current secret on every update, so the countdown and
        // code follow the clock and not only edits to the secret.
        updateTotpCode(viewModel.secret2FA.value)
    }

    private fun updateTotpCode(secret: String?) {
        // There are three outcomes: a blank secret hides the code and shows no error; a secret
        // failing verifySecret shows the error and hides the code; a valid secret shows the
        // countdown and code.
        if (secret.isNullOrBlank()) {
            binding.secret2faContainer.isErrorEnabled = false
            binding.secret2faContainer.error = null
            binding.totpContainer.visibility = View.GONE
        } else {
            val status = TotpHelper.verifySecret(secret)
            binding.secret2faContainer.isErrorEnabled = !status
            binding.secret2faContainer.error =
                if (status) null else getString(R.string.totp_secret_wrong_character)
            binding.totpContainer.visibility = if (status) View.VISIBLE else View.GONE
            if (status) {
                val second = TotpHelper.secondsUntilUpdate()
                // For example, 17 seconds left sets the bar to 17 and the label to "17".
                binding.countdown.progress = second.toInt()
                binding.countdownLabel.text = second.toString()
                val code = TotpHelper.makeCode(secret)
                binding.totpInput.setText(code)
            }
        }
    }

    private fun showTemplatesDialog() {
        mainManager.closeKeyboard()
        val autoCompletes: MutableList<String> =
            mainManager.modelManager.file!!.autoCompletes.toMutableList()
        // Blank template names get a readable label so the dialog has no empty rows.
        for (idx in autoCompletes.indices) {
            if (autoCompletes[idx].isNullOrEmpty()) {
                autoCompletes[idx] = visibleNameForEmpty
            }
        }

        val dialog = ListDialog()
        dialog.setData(autoCompletes, R.string.dialog_templates_title) { option: String? ->
            var res = option
            // The label, compared ignoring case, or a null choice maps back to an empty template
            // name.
            if (option == null || option.equals(visibleNameForEmpty, ignoreCase = true)) {
                res = ""
            }

            binding.autoCompleteInput.setText(res)
            binding.autoCompleteInput.clearFocus()
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun getCurrentItem(): Info2Item? {
        var item = viewModel.itemData.value
        if (item != null) {
            return item
        }

        // Without stored item data, a fresh item is built in a new Info2Items(null) carrying only
        // the info class for the entry type. Null, Unknown and Folder types instead show a toast
        // and return null.
        val type = viewModel.entryType.value
        when (type) {
            null, EntryType.Unknown -> mainManager.popupManager.showErrorToast("Error. Can't get entry category")
            EntryType.Folder -> mainManager.popupManager.showErrorToast("Error. Additional not supported for folders")
            else -> {
                item = Info2Items(null).add()
                item.infoClass = EntryHelper.convertCategoryToInfo(type)
            }
        }

        return item
    }

    companion object {
        private const val visibleNameForEmpty = "(Empty)"
    }
}
