/*
 * Shows a dialog for editing one field of an info template and hands the edited field back through
 * a callback. The companion factory stores the manager, the field being edited, its sibling fields
 * and the callback on the instance. onCreateDialog then picks the field types to offer from the
 * database's storage location and protocol, and fills the form through initUI and setValues. It
 * shows only the input container that matches the current type. Pressing OK builds a new PswField
 * from the inputs, checks a custom field's name, and only then dismisses the dialog and calls the
 * callback; itemType and date carry the form state between the listeners and that read-out.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogEditInfoTemplateFieldBinding
import de.velmerix.passworddepot.model.enums.FieldKind
import de.velmerix.passworddepot.model.enums.FieldType
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.helper.DateTimeHelper
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.model.psw.PswField
import de.velmerix.passworddepot.model.psw.PswFields
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolHelper
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolVersion
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage
import de.velmerix.passworddepot.utils.AnimationHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.utils.UIElementsHelper
import java.math.BigDecimal
import java.util.Calendar

class EditInfoTemplateFieldDialog: DialogFragment() {

    companion object {

        /**
         * Base name passed to PswFields.getUniqueItemName when the edited field has no name yet,
         * so the dialog starts with a name that does not clash with currentItems.
         */
        const val defaultCustomName = "Field"

        /**
         * Sets the dependencies directly on the new instance rather than through fragment
         * arguments; onCreateDialog reads every one of them, so all four must be set before the
         * dialog is shown.
         */
        fun createDialog(managers: IMainManager, editItem: PswField,
                         currentItems: List<PswField>, okCallback: (PswField) -> Unit): EditInfoTemplateFieldDialog {
            val dialog = EditInfoTemplateFieldDialog()
            dialog.managers = managers
            dialog.editItem = editItem
            dialog.currentItems = currentItems
            dialog.okCallback = okCallback
            return dialog
        }

        /**
         * Returns true for every location except the two enterprise ones. For an offline
         * enterprise database, the file's stored server port is compared with the default ports of
         * protocols v12 to v17. For an online one, the protocol in the stored credentials is
         * compared with those same versions. A match with any of them means the older format, and
         * missing database info, file or credentials also gives false.
         */
        private fun isV18PlusFormat(mainManager: IMainManager): Boolean {
            val databaseInfo = mainManager.modelManager.databaseInfo ?: return false
            val file = mainManager.modelManager.file ?: return false
            if (databaseInfo.location == FileLocation.Enterprise || databaseInfo.location == FileLocation.EnterpriseOffline) {
                if (databaseInfo.location == FileLocation.EnterpriseOffline) {
                    val port = file.serverPort
                    return port != ProtocolHelper.getDefaultPort(ProtocolVersion.v12)
                            && port != ProtocolHelper.getDefaultPort(ProtocolVersion.v14)
                            && port != ProtocolHelper.getDefaultPort(ProtocolVersion.v15)
                            && port != ProtocolHelper.getDefaultPort(ProtocolVersion.v16)
                            && port != ProtocolHelper.getDefaultPort(ProtocolVersion.v17)
                } else {
                    val dataRequester = mainManager.dataRequester
                    val storage =
                        StorageManager.getEnterpriseStorage(dataRequester) as EnterpriseStorage
                    val credentials = storage.credentials ?: return false

                    return credentials.protocol != ProtocolVersion.v12
                            && credentials.protocol != ProtocolVersion.v14
                            && credentials.protocol != ProtocolVersion.v15
                            && credentials.protocol != ProtocolVersion.v16
                            && credentials.protocol != ProtocolVersion.v17
                }
            }
            return true
        }

        /**
         * The older list holds every type except Protected, so Protected is only offered in the
         * newer format; the array order also fixes the spinner positions used in initUI.
         */
        private fun getSupportedFieldTypes(mainManager: IMainManager): Array<FieldType> {
            return if (isV18PlusFormat(mainManager)) FieldType.entries.toTypedArray() else arrayOf(
                FieldType.Text,
                FieldType.Password,
                FieldType.Memo,
                FieldType.Date,
                FieldType.Number,
                FieldType.Boolean,
                FieldType.Decimal,
                FieldType.Email,
                FieldType.URL,
                FieldType.IBAN,
                FieldType.CardNumber
            )
        }
    }

    /**
     * Set in onCreateDialog and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: DialogEditInfoTemplateFieldBinding? = null
    private val binding get() = _binding!!

    /**
     * Type currently chosen for a custom field; getFieldDataFromValues reads it, so it starts as
     * the edited field's type and only the spinner changes it.
     */
    private var itemType: FieldType = FieldType.Text
    /**
     * Date shown in the date input; setDate is its only writer, and the read-out converts it to
     * Delphi time.
     */
    private var date: Calendar = Calendar.getInstance()

    private lateinit var managers: IMainManager
    private lateinit var editItem: PswField
    private lateinit var currentItems: List<PswField>
    private lateinit var supportedCustomTypes: Array<FieldType>
    private lateinit var okCallback: (PswField) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context there is nothing to inflate, so the plain dialog from the superclass
        // is returned.
        val context = this.context ?: return super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        _binding = DialogEditInfoTemplateFieldBinding.inflate(inflater)

        // Both values must be set before initUI, which builds the spinner labels from
        // supportedCustomTypes and whose spinner callback indexes into that array.
        itemType = editItem.type
        supportedCustomTypes = getSupportedFieldTypes(managers)
        initUI()
        // Makes the input container for the starting type the only visible one.
        enableControl(getTargetControlContainer(itemType))

        // The positive button gets no listener here; its click handler is attached in the show
        // listener instead, because the default handler would close the dialog even when a check
        // fails.
        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.edit_info_template_field_dialog_title))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        dialog.setOnShowListener { di ->
            val alertDialog = (di as? AlertDialog) ?: return@setOnShowListener
            // The button is looked up once the dialog is shown; if it cannot be found, the OK
            // click keeps the default behaviour.
            val okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) ?: return@setOnShowListener
            okButton.setOnClickListener { view ->
                val item = getFieldDataFromValues()
                // Only custom fields are checked, because other kinds get their name and type from
                // initKind and cannot be edited.
                if (item.kind == FieldKind.Custom) {
                    val name = item.name
                    // Check the validity of the name
                    if (name.isNullOrBlank()) {
                        managers.popupManager.showErrorToast(R.string.edit_info_template_field_error_name_empty)
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                    // Check for the reserved names
                    if (checkIfNameIsReserved(name)) {
                        managers.popupManager.showErrorToast(getString(R.string.edit_info_template_field_error_reserverd, name))
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                    // Check for the same items
                    if (checkIfSameNameExists(name)) {
                        managers.popupManager.showErrorToast(getString(R.string.edit_info_template_field_error_name_exists, name))
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                }
                // Every failed check returns before this point and leaves the dialog open; only a
                // valid field reaches the callback.
                dismissAllowingStateLoss()
                okCallback.invoke(item)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initUI() {
        // The field name
        binding.nameInput.threshold = 1
        // With threshold 1, the suggestions from getDefaultNames appear after the first typed
        // character.
        binding.nameInput.setAdapter(ArrayAdapter(requireContext(), android.R.layout.select_dialog_item, getDefaultNames()))
        binding.nameInput.setText(editItem.name ?: PswFields.getUniqueItemName(defaultCustomName, currentItems))
        // Only custom fields may change their name and type; other kinds show them read-only.
        binding.nameInput.isEnabled = editItem.kind == FieldKind.Custom
        // The field type
        val typeAdapter = ArrayAdapter(requireContext(), R.layout.item_custom_spinner_field, getTypes())
        binding.typeInput.setSpinnerValue(ResourcesHelper.getCustomFieldsTypePrettyPrint(editItem.type))
        binding.typeInput.isEnabled = editItem.kind == FieldKind.Custom
        if (editItem.kind == FieldKind.Custom) {
            // The spinner position maps straight to supportedCustomTypes[it], which works because
            // the adapter lists getTypes() in the same order.
            binding.typeInput.setupAsSpinner(typeAdapter) {
                itemType = supportedCustomTypes[it]
                enableControl(getTargetControlContainer(itemType))
            }
        }
        // Set the values of the importance special type
        if (editItem.kind == FieldKind.Importance) {
            // Limit the range of values
            val maxImportance = Importance.entries.size - 1
            // Limits typing to 0 through the last Importance index and shows that range in the
            // hint; with four importance values the range would be 0 to 3.
            binding.numberInput.filters = arrayOf(InputFilterMinMax(0, maxImportance))
            binding.numberInputContainer.hint = "${binding.numberInputContainer.hint} (0 - $maxImportance)"
            binding.numberInput.setText(0.toString())
        } else {
            // Both branches start the number at 0; setValues replaces it afterwards when the field
            // is of Number type.
            binding.numberInput.setText("0")
        }
        binding.decimalInput.setText("0")
        // Set the date field values
        val calendar = Calendar.getInstance()
        // Starts the date at today; setValues overwrites it for date fields.
        setDate(calendar)
        // Opening the picker on focus as well as on click means the picker appears however the
        // input is reached; the chosen date always goes through setDate.
        binding.dateInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) UIElementsHelper.showDatePickerDialog(this, date) { setDate(it) }
        }
        binding.dateInput.setOnClickListener { view ->
            UIElementsHelper.showDatePickerDialog(this, date) { setDate(it) }
        }
        // Set the field values
        setValues()
        // Set the special elements
        binding.targetInput.setText(editItem.inputId)
        // The target id input is shown only for custom, user and password kinds, the same kinds
        // getFieldDataFromValues reads it for.
        binding.targetInputContainer.visibility = if (isSupportInputElement(editItem.kind)) View.VISIBLE else View.GONE
    }

    /**
     * Fills only the input matching editItem.type; the others keep the defaults set in initUI,
     * which matters when a custom field's type is switched later.
     */
    private fun setValues() {
        when (editItem.type) {
            FieldType.Text -> binding.textInput.setText(editItem.value)
            FieldType.Password -> binding.passwordInput.setText(editItem.value)
            FieldType.Memo -> binding.memoInput.setText(editItem.value)
            FieldType.Date -> {
                // The value holds a Delphi date number; a missing or unparseable value falls back
                // to the current time.
                val time = editItem.value?.toDoubleOrNull() ?: DateTimeHelper.now()
                val calendar = DateTimeHelper.parseDelphiDate(time)
                setDate(calendar)
            }
            // A value that is not an integer shows as 0.
            FieldType.Number -> binding.numberInput.setText((editItem.value?.toIntOrNull() ?: 0).toString())
            // Any value other than "0" turns the switch on, and a missing value counts as "0".
            FieldType.Boolean -> binding.booleanSwitch.isChecked = (editItem.value ?: "0") != "0"
            FieldType.Decimal -> binding.decimalInput.setText(ParseHelper.stringToDouble(editItem.value, 0.0).toString())
            FieldType.Email -> binding.emailInput.setText(editItem.value)
            FieldType.URL -> binding.urlInput.setText(editItem.value)
            FieldType.IBAN -> binding.ibanInput.setText(editItem.value)
            FieldType.CardNumber -> binding.cardNumberInput.setText(editItem.value)
            FieldType.Protected -> binding.protectedInput.setText(editItem.value)
        }
    }

    /**
     * Builds a new PswField instead of changing editItem, so the edit reaches the caller only
     * through okCallback; the parent collection is copied over from editItem.
     */
    private fun getFieldDataFromValues(): PswField {
        // Create a new instance with the specified kind
        val item = PswField()
        item.parentCollection = editItem.parentCollection
        // initKind runs first, so for non-custom kinds the name and type come from it, and the
        // value below is read for that type.
        item.initKind(editItem.kind)
        // Check for the custom fields
        if (item.kind == FieldKind.Custom) {
            item.name = binding.nameInput.editableText.toString()
            item.type = itemType
        }
        // Set the target id
        if (isSupportInputElement(item.kind)) {
            item.inputId = binding.targetInput.editableText.toString()
        }
        // Set the item value
        item.value = when (item.type) {
            FieldType.Text -> binding.textInput.editableText.toString()
            FieldType.Password -> binding.passwordInput.editableText.toString()
            FieldType.Memo -> binding.memoInput.editableText.toString()
            // Truncating the Delphi time to an integer keeps only the day number and drops any
            // time of day.
            FieldType.Date -> DateTimeHelper.toDelphiTime(date).toInt().toString()
            // Taken as typed; for the importance kind the input filter has already kept it within
            // range.
            FieldType.Number -> binding.numberInput.editableText.toString()
            FieldType.Boolean -> if (binding.booleanSwitch.isChecked) "1" else "0"
            FieldType.Decimal -> valueToDecimalString(binding.decimalInput.editableText.toString())
            FieldType.Email -> binding.emailInput.editableText.toString()
            FieldType.URL -> binding.urlInput.editableText.toString()
            FieldType.IBAN -> binding.ibanInput.editableText.toString()
            FieldType.CardNumber -> binding.cardNumberInput.editableText.toString()
            FieldType.Protected -> binding.protectedInput.editableText.toString()
        }
        return item
    }

    /**
     * Labels appear in the order of supportedCustomTypes, which the spinner callback relies on.
     */
    private fun getTypes(): List<String> {
        return supportedCustomTypes.map { ResourcesHelper.getCustomFieldsTypePrettyPrint(it) }
    }

    private fun isSupportInputElement(type: FieldKind): Boolean {
        return type == FieldKind.Custom || type == FieldKind.User || type == FieldKind.Pass
    }

    /**
     * Hides the container of every FieldType except enabledItem, so switching types never leaves
     * two inputs visible.
     */
    private fun enableControl(enabledItem: View) {
        val elements = FieldType.entries.map { getTargetControlContainer(it) }
        for (elem in elements) {
            elem.visibility = if (elem == enabledItem) View.VISIBLE else View.GONE
        }
    }

    private fun setDate(calendar: Calendar) {
        date = calendar
        // Shows the date in the device's date format, while the Calendar itself is kept in date
        // for the read-out.
        val dateFormat = DateFormat.getDateFormat(requireContext())
        binding.dateInput.setText(dateFormat.format(calendar.time))
    }

    /**
     * Covers every FieldType, so enableControl can hide all containers by walking
     * FieldType.entries.
     */
    private fun getTargetControlContainer(type: FieldType): ViewGroup {
        return when (type) {
            FieldType.Text -> binding.textInputContainer
            FieldType.Password -> binding.passwordInputContainer
            FieldType.Memo -> binding.memoInputContainer
            FieldType.Date -> binding.dateInputContainer
            FieldType.Number -> binding.numberInputContainer
            FieldType.Boolean -> binding.booleanSwitchContainer
            FieldType.Decimal -> binding.decimalInputContainer
            FieldType.Email -> binding.emailInputContainer
            FieldType.URL -> binding.urlInputContainer
            FieldType.IBAN -> binding.ibanInputContainer
            FieldType.CardNumber -> binding.cardNumberInputContainer
            FieldType.Protected -> binding.protectedInputContainer
        }
    }

    /**
     * Suggestions for the name autocomplete only; a chosen suggestion still goes through the
     * reserved and duplicate checks on OK.
     */
    private fun getDefaultNames(): List<String> {
        return listOf(
            "Account Name/ID",
            "Additional Key",
            "Address 2",
            "Birth Date",
            "Card",
            "Card Holder",
            "Card Number",
            "City",
            "Company",
            "Country",
            "Download URL",
            "Email Address",
            "Expire On",
            "Fax",
            "First Name",
            "House Number",
            "Last Name",
            "License Key",
            "Mobile",
            "Order Number",
            "Password",
            "Phone",
            "Registered Name",
            "Security Code",
            "Service Phone",
            "State (Province)",
            "Street",
            "User Name",
            "Web Site",
            "ZIP"
        )
    }

    /**
     * Reuses one PswField, calls initKind for each non-custom kind and compares the given name
     * with that kind's default name, ignoring case; any stops at the first match, so a name
     * differing from such a name only in case is reserved too.
     */
    private fun checkIfNameIsReserved(name: String): Boolean {
        val testField = PswField()
        return FieldKind.entries.any {
            testField.initKind(it)
            return@any (it != FieldKind.Custom && name.equals(testField.name, true))
        }
    }

    /**
     * Compares names ignoring case and skips entries equal to editItem, so keeping the edited
     * field's own name does not count as a duplicate.
     */
    private fun checkIfSameNameExists(name: String): Boolean {
        return currentItems.any {
            name.equals(it.name, true) && it != editItem
        }
    }

    /**
     * Blank or unparseable text becomes 0.0, so "" and "abc" both end up formatted as zero; the
     * result is then formatted by currencyToString and trimmed.
     */
    private fun valueToDecimalString(value: String): String {
        val s = (value.ifBlank { "0" }).toDoubleOrNull() ?: 0.0
        return ParseHelper.currencyToString(BigDecimal(s)).trim()
    }

    /**
     * Used only for the importance number input, with min and max as an inclusive range.
     */
    private class InputFilterMinMax(val min: Int, val max: Int): InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The candidate is the current text with the typed characters inserted at the edit
            // position. Returning null keeps the edit and returning an empty string drops it. With
            // max 3, typing 2 into empty text gives 2 and is kept, while typing 5 after that gives
            // 25 and is dropped.
            // Input that does not parse as an Int is dropped too.
            val input = "${dest.substring(0, dstart)}${source.subSequence(start, end)}${dest.substring(dend)}".toIntOrNull()
            if (input != null) {
                return if (input in min..max) null else ""
            }
            return ""
        }
    }
}
