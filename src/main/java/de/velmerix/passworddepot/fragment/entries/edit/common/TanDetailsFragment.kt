/*
 * Shows a form for creating a new TAN entry or editing an existing one in a TanItems collection.
 * The fields are filled from the edited item, or from the collection's last number for a new one,
 * and are written back on confirm. Whether a used date is set, and which date, lives in usedOn;
 * the switch, the date picker and setCheckedDate keep it and the views in step. Confirming through
 * the ok item checks that the number and TAN value are not blank and looks for entries with the
 * same pair. It asks before saving a duplicate, then createAndClose saves and closes the screen.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.FragmentCreateTanBinding
import de.velmerix.passworddepot.fragment.TextToolbarFragment
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.model.tan.TanItem
import de.velmerix.passworddepot.model.tan.TanItems
import de.velmerix.passworddepot.utils.UIElementsHelper
import java.math.BigDecimal
import java.util.Calendar

class TanDetailsFragment : TextToolbarFragment() {
    companion object {
        /**
         * The fields are set directly on the instance rather than in an arguments bundle; a null
         * editItem selects create mode, and items must be set here before onCreateView reads it.
         */
        fun createFragment(items: TanItems, editItem: TanItem?): TanDetailsFragment {
            val fragment = TanDetailsFragment()
            fragment.items = items
            fragment.editItem = editItem
            return fragment
        }
    }

    private var editItem: TanItem? = null
    private lateinit var items: TanItems

    /**
     * Always replaced with a new CheckableDate rather than changed in place.
     */
    private var usedOn = CheckableDate(false, Calendar.getInstance())

    private var _binding: FragmentCreateTanBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws outside that window.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCreateTanBinding.inflate(LayoutInflater.from(context))

        activity?.setTitle(
            if (editItem == null) R.string.create_new_tan_title else R.string.create_tan_title
        )
        setHasOptionsMenu(true)

        binding.numberInput.setText(if (editItem == null) items.lastNumber else editItem?.sNumber)
        binding.tanInput.setText(editItem?.value)
        binding.amountInput.setText(ParseHelper.currencyToString(editItem?.amount).trim())
        binding.codeInput.setText(editItem?.cCode)
        binding.commentsInput.setText(editItem?.comment)
        // A stored used value of 0.0 means not used; then the switch starts off and today's date
        // is the placeholder the picker opens on.
        usedOn = if (editItem != null && editItem!!.used != 0.0)
            CheckableDate(true, editItem!!.used)
        else CheckableDate(false, Calendar.getInstance())

        binding.usedOnInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showExpireDateSelector()
            }
        }
        binding.usedOnInput.setOnClickListener {
            showExpireDateSelector()
        }
        // setCheckedDate sets usedOnSwitch.isChecked, which fires this listener again; returning
        // when the state already matches makes that second call do nothing.
        binding.usedOnSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == usedOn.isChecked) {
                return@setOnCheckedChangeListener
            }

            // Keeps the previous date and only flips the flag, so turning the switch back on
            // restores the last chosen date.
            usedOn = CheckableDate(isChecked, usedOn.date)
            setCheckedDate(usedOn)
        }

        // Pushes the initial state into the views; the switch listener fires with a matching state
        // and returns at once.
        setCheckedDate(usedOn)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_entry_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ok -> {
                // Each failed check shows an alert and returns true, so the menu item counts as
                // handled but nothing is saved.
                if (binding.numberInput.editableText.toString().isBlank()) {
                    mainManager.popupManager.showValidationAlertDialog(R.string.create_tan_error_empty_number)
                    return true
                }
                if (binding.tanInput.editableText.toString().isBlank()) {
                    mainManager.popupManager.showValidationAlertDialog(R.string.create_tan_error_empty_value)
                    return true
                }

                val sameTan = items.getSameTans(
                    binding.numberInput.editableText.toString(),
                    binding.tanInput.editableText.toString()
                )

                if (editItem != null) {
                    // An edited item that still matches itself is not a duplicate. Saving with
                    // number and value unchanged gives [editItem] and saves at once, while any
                    // other single match or two or more matches ask first (identity check, not
                    // equality).
                    if (sameTan.isNotEmpty() && (sameTan.size > 1 || sameTan[0] !== editItem)) {
                        // Saving happens only in the positive callback; with no negative action
                        // the form stays open.
                        mainManager.popupManager.showConfirmDialog(
                            R.string.dialog_title_confirm,
                            R.string.create_tan_warning_already_exists,
                            { createAndClose() },
                            null
                        )
                    } else {
                        createAndClose()
                    }
                } else {
                    // In create mode any match counts as a duplicate.
                    if (sameTan.isNotEmpty()) {
                        mainManager.popupManager.showConfirmDialog(
                            R.string.dialog_title_confirm,
                            R.string.create_tan_warning_already_exists,
                            { createAndClose() },
                            null)
                    } else {
                        createAndClose()
                    }
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Picking a date also turns used on, since choosing a date implies the TAN was used.
     */
    private fun showExpireDateSelector() {
        UIElementsHelper.showDatePickerDialog(
            this,
            usedOn.date
        ) { date ->
            usedOn = CheckableDate(true, date)
            setCheckedDate(usedOn)
        }
    }

    private fun setCheckedDate(date: CheckableDate) {
        val dateFormat = android.text.format.DateFormat.getDateFormat(requireContext())

        // The date stays visible when unchecked, but the field is disabled.
        binding.usedOnInput.setText(dateFormat.format(date.date.time))
        binding.usedOnInput.isEnabled = date.isChecked
        binding.usedOnSwitch.isChecked = date.isChecked
    }

    private fun createAndClose() {
        // items.add() is reached only after validation and any confirmation, so leaving the form
        // never adds an empty item.
        val tanItem = editItem ?: items.add()
        tanItem.sNumber = binding.numberInput.editableText.toString()
        tanItem.value = binding.tanInput.editableText.toString()
        tanItem.comment = binding.commentsInput.editableText.toString()
        // Writes 0.0 when the switch is off, the value onCreateView reads back as not used.
        tanItem.used = if (usedOn.isChecked) usedOn.dateAsDelphiTime else 0.0
        // Text that does not parse as a double is stored as zero: "12.5" gives 12.5, while "12,50"
        // or an empty field gives 0.
        tanItem.amount = BigDecimal(binding.amountInput.editableText.toString().toDoubleOrNull() ?: 0.0)
        tanItem.cCode = binding.codeInput.editableText.toString()

        closeScreen()
    }
}
