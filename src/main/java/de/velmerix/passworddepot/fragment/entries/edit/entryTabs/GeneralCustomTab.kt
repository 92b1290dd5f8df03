/*
 * Builds the edit screen for a custom entry, showing its icon and one input view for each field
 * context that the view model holds. onCreateView inflates the base layout, ties the icon and
 * linked-entry state to LiveData, and applies any password passed back from the generator screen.
 * Only then does initFieldUI run over viewModel.fields, appending one layout per field to
 * fieldsContainer in list order. The field contexts share state with their views through data
 * binding and LiveData. Date pickers and the category list dialog write their results back into
 * that same LiveData or text view.
 */
package de.velmerix.passworddepot.fragment.entries.edit.entryTabs

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import de.velmerix.passworddepot.CustomEntryBinding
import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.ItemCustomEntryCategoryBinding
import de.velmerix.passworddepot.ItemCustomEntryExpireDateBinding
import de.velmerix.passworddepot.ItemCustomEntryFieldDateBinding
import de.velmerix.passworddepot.ItemCustomEntryFieldEmailBinding
import de.velmerix.passworddepot.ItemCustomEntryImportanceBinding
import de.velmerix.passworddepot.ItemCustomEntryMultilineBinding
import de.velmerix.passworddepot.ItemCustomEntryPasswordBinding
import de.velmerix.passworddepot.ItemCustomEntryProtectedBinding
import de.velmerix.passworddepot.ItemCustomEntryTagsBinding
import de.velmerix.passworddepot.ItemCustomEntryTextBinding
import de.velmerix.passworddepot.ItemCustomEntryUrlBinding
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.dialog.ChooseIconDialog
import de.velmerix.passworddepot.dialog.ListDialog
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.fragment.entries.edit.common.GeneratePasswordFragment
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.utils.UIElementsHelper
import de.velmerix.passworddepot.utils.WebHelper
import de.velmerix.passworddepot.viewModel.CustomGeneralTabViewModel
import de.velmerix.passworddepot.viewModel.PasswordGeneratorSharedViewModel
import de.velmerix.passworddepot.viewModel.internal.BaseFieldContext
import de.velmerix.passworddepot.viewModel.internal.CategoryFieldContext
import de.velmerix.passworddepot.viewModel.internal.CommentsFieldContext
import de.velmerix.passworddepot.viewModel.internal.CustomDateFieldContext
import de.velmerix.passworddepot.viewModel.internal.CustomEmailFieldContext
import de.velmerix.passworddepot.viewModel.internal.CustomMemoFieldContext
import de.velmerix.passworddepot.viewModel.internal.CustomPasswordFieldContext
import de.velmerix.passworddepot.viewModel.internal.CustomProtectedFieldContext
import de.velmerix.passworddepot.viewModel.internal.CustomTextFieldContext
import de.velmerix.passworddepot.viewModel.internal.CustomUrlFieldContext
import de.velmerix.passworddepot.viewModel.internal.ExpireDateFieldContext
import de.velmerix.passworddepot.viewModel.internal.ImportanceFieldContext
import de.velmerix.passworddepot.viewModel.internal.PasswordFieldContext
import de.velmerix.passworddepot.viewModel.internal.TagsFieldContext
import de.velmerix.passworddepot.viewModel.internal.UrlFieldContext
import de.velmerix.passworddepot.viewModel.internal.UserFieldContext
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView
import java.util.Calendar

class GeneralCustomTab : EntryTabBaseFragment() {
    /**
     * Assigned only in createViewModel. If onCreateView runs before that, reading this lateinit
     * property throws.
     */
    private lateinit var viewModel: CustomGeneralTabViewModel
    override fun getViewModel(): CustomGeneralTabViewModel = viewModel

    private lateinit var binding: CustomEntryBinding

    override fun createViewModel(fragment: Fragment) {
        // The model is scoped to the fragment that is passed in, not necessarily this one, so
        // field state outlives view recreation for as long as that owner lives.
        viewModel = ViewModelProvider(fragment).get(CustomGeneralTabViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_custom_entry,
            container,
            false
        )

        // The view model is bound before the observers below are registered, so expressions in the
        // layout and the observers read the same model.
        binding.viewModel = viewModel

        // Fires when the icon dialog below sets a new position, and again for the current value
        // whenever the view is recreated.
        viewModel.iconPosition.observe(viewLifecycleOwner, Observer {
            EntryHelper.setEntryImageByPosition(binding.folderIcon, EntryType.Custom, it!!)
        })

        // A null info item falls back to the default custom-entry image.
        viewModel.infoItem.observe(viewLifecycleOwner, { infoItem ->
            if (infoItem == null) {
                binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.Custom))
            } else {
                EntryHelper.setEntryImage(binding.folderIcon, infoItem)
            }
        })

        viewModel.linkedEntryId.observe(viewLifecycleOwner, {
            val isLinked = TextUtils.isEmpty(it)
            // The container is shown only when the linked entry id is non-empty. For example, ""
            // or null gives GONE and "abc" gives VISIBLE.
            binding.linkedInputContainer.visibility =
                if (isLinked) View.GONE else View.VISIBLE
            binding.linkedInputContainer.isEnabled = isLinked
        })

        binding.folderIcon.setOnClickListener {
            // When no icon has been chosen yet, the dialog opens with position 0 preselected.
            val iconPosition: Int = if (viewModel.iconPosition.value != null) {
                viewModel.iconPosition.value!!
            } else {
                0
            }

            // The chosen position is written back to iconPosition, so the observer above updates
            // the image. The dialog does not touch the view itself.
            ChooseIconDialog.createDialog(iconPosition) { selectedIconPosition ->
                viewModel.iconPosition.value = selectedIconPosition
            }.show(childFragmentManager, "dialog")
        }

        // This model is scoped to the activity so that it can carry a value from
        // GeneratePasswordFragment back to this tab, because that screen is a separate fragment.
        val passwordGeneratorSharedPasswordViewModel =
            ViewModelProvider(requireActivity()).get(PasswordGeneratorSharedViewModel::class.java)

        // The password is handed over before initFieldUI binds the views, so a matching field
        // already holds the generated value when its layout is inflated.
        if (passwordGeneratorSharedPasswordViewModel.sharedPassword.value != null) {
            for (fieldContext in viewModel.fields) {
                // requesterTag is compared with field.name, the same string the edit-password
                // buttons below pass to GeneratePasswordFragment.createFragment. Two fields with
                // the same name would both receive the password.
                if (passwordGeneratorSharedPasswordViewModel.requesterTag == fieldContext.field.name) {
                    fieldContext.restoredDataFromAnotherScreen(
                        passwordGeneratorSharedPasswordViewModel.sharedPassword.value
                    )
                }
            }

            // This is called once per delivered password, after every field has been checked,
            // whether or not any name matched.
            passwordGeneratorSharedPasswordViewModel.clearData()
        }

        for (fieldContext in viewModel.fields) {
            initFieldUI(fieldContext, inflater)
        }

        return binding.root
    }

    /**
     * Chooses a layout by the runtime type of the context, testing in the order written. Each
     * inflate call attaches to fieldsContainer (attachToParent true), so the views stack in the
     * order of viewModel.fields.
     */
    private fun initFieldUI(fieldContext: BaseFieldContext, inflater: LayoutInflater) {
        if (fieldContext is UserFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryTextBinding>(
                inflater,
                R.layout.item_custom_entry_username,
                binding.fieldsContainer,
                true
            )
            // The standard user field reuses the username layout with a hint taken from resources.
            // The custom text branch below uses the same layout but takes its hint from the field
            // name.
            fieldBinding.fieldContext = fieldContext
            fieldBinding.textContainer.hint = getString(R.string.user)
        } else if (fieldContext is PasswordFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryPasswordBinding>(
                inflater,
                R.layout.item_custom_entry_password,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
            // Opens the generator tagged with this field's name. The result comes back through the
            // shared model in onCreateView when this view is created again.
            fieldBinding.buttonEditPassword.setOnClickListener {
                mainManager.navigation.addScreen(
                    GeneratePasswordFragment.createFragment(
                        fieldContext.field.name
                    )
                )
            }
        } else if (fieldContext is UrlFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryUrlBinding>(
                inflater,
                R.layout.item_custom_entry_url,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext

            fieldBinding.urlContainer.hint = getString(R.string.url)
            fieldBinding.buttonOpenSite.setOnClickListener {
                // Null or blank text does nothing, so the browser is never opened with an empty
                // address.
                val url = fieldContext.data.value as String?
                if (url == null || url.isBlank()) {
                    return@setOnClickListener
                }

                WebHelper.openInDefaultBrowser(requireContext(), url)
            }
        } else if (fieldContext is CommentsFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryMultilineBinding>(
                inflater,
                R.layout.item_custom_entry_comments,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
            fieldBinding.multilineContainer.hint = getString(R.string.comments)
        } else if (fieldContext is ImportanceFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryImportanceBinding>(
                inflater,
                R.layout.item_custom_entry_importance,
                binding.fieldsContainer,
                true
            )

            // A null importance is shown as Normal.
            val currentImportance =
                if (fieldContext.importance.value == null) Importance.Normal else fieldContext.importance.value!!
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.item_custom_spinner_field,
                ResourcesHelper.getImportancePrettyNames(requireContext())
            )
            // The pretty-names list is indexed by enum ordinal, so its order must match
            // Importance.values(). The selection callback below maps a position back to the enum
            // in the same way.
            fieldBinding.importanceInput.setSpinnerValue(adapter.getItem(currentImportance.ordinal).toString())
            fieldBinding.importanceInput.setupAsSpinner(adapter) { position ->
                fieldContext.importance.value = Importance.values()[position!!]
            }
        } else if (fieldContext is ExpireDateFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryExpireDateBinding>(
                inflater,
                R.layout.item_custom_entry_expire_date,
                binding.fieldsContainer,
                true
            )

            // Keeps the date text and the switch in step with expireDate whenever the value
            // changes, including changes made by the switch and the picker below.
            fieldContext.expireDate.observe(viewLifecycleOwner, { checkableDate ->
                setCheckedDate(checkableDate, fieldBinding.expireDateInput, fieldBinding.expireSwitch)
            })

            fieldBinding.expireSwitch.setOnCheckedChangeListener { _, isChecked ->
                val newDate = fieldContext.expireDate.value
                // Toggling the switch keeps any existing date and changes only the checked flag.
                // If no value exists yet, the current moment from Calendar.getInstance() is used
                // as the date.
                fieldContext.expireDate.value =
                    if (newDate == null) CheckableDate(isChecked, Calendar.getInstance())
                    else CheckableDate(isChecked, newDate.date)
            }

            // The picker opens both on gaining focus and on click. On Android, the first tap on an
            // input that can take focus in touch mode only gives it focus, and later taps arrive
            // as clicks.
            fieldBinding.expireDateInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Does nothing until expireDate holds a value. Setting the switch once creates
                    // one.
                    showExpireDateSelector(fieldContext.expireDate)
                }
            }

            fieldBinding.expireDateInput.setOnClickListener {
                showExpireDateSelector(fieldContext.expireDate)
            }
        } else if (fieldContext is CategoryFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryCategoryBinding>(
                inflater,
                R.layout.item_custom_entry_category,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext

            val categories = ArrayList<String>()
            // Requires a loaded model file, because the !! throws otherwise. The names are copied
            // into a new list, and that same list feeds both the suggestion adapter and the
            // category dialog.
            val allCategories = mainManager.modelManager.file!!.categories
            categories.addAll(allCategories)

            @Suppress("USELESS_CAST")
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.select_dialog_item,
                categories as List<String>
            )
            // Suggestions appear after one typed character.
            fieldBinding.categoryInput.threshold = 1
            fieldBinding.categoryInput.setAdapter(adapter)
            // The return value of showCategories decides whether the touch is consumed. A touch
            // that is not consumed goes on to normal text editing.
            fieldBinding.categoryInput.setOnTouchListener { view, event ->
                showCategories(view, event, categories, adapter)
            }
        } else if (fieldContext is TagsFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryTagsBinding>(
                inflater,
                R.layout.item_custom_entry_tags,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
        } else if (fieldContext is CustomTextFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryTextBinding>(
                inflater,
                R.layout.item_custom_entry_username,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
            // A custom field has no fixed label, so its own name serves as the hint. This pattern
            // repeats in each custom branch below.
            fieldBinding.textContainer.hint = fieldContext.field.name
        } else if (fieldContext is CustomPasswordFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryPasswordBinding>(
                inflater,
                R.layout.item_custom_entry_password,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
            fieldBinding.passwordLayout.hint = fieldContext.field.name
            fieldBinding.buttonEditPassword.setOnClickListener {
                mainManager.navigation.addScreen(
                    GeneratePasswordFragment.createFragment(
                        fieldContext.field.name
                    )
                )
            }
        } else if (fieldContext is CustomMemoFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryMultilineBinding>(
                inflater,
                R.layout.item_custom_entry_comments,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
            fieldBinding.multilineContainer.hint = fieldContext.field.name
        } else if (fieldContext is CustomDateFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryFieldDateBinding>(
                inflater,
                R.layout.item_custom_entry_field_date,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
            fieldBinding.dateContainer.hint = fieldContext.field.name

            // Mirrors the date into the input text whenever it changes, for example after a pick
            // in showDateSelector.
            fieldContext.date.observe(viewLifecycleOwner, { date ->
                setDate(date, fieldBinding.dateInput)
            })

            // The focus and click listeners both open the picker, for the same reason as for the
            // expiry date above.
            fieldBinding.dateInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDateSelector(fieldContext.date)
                }
            }

            fieldBinding.dateInput.setOnClickListener {
                showDateSelector(fieldContext.date)
            }
        } else if (fieldContext is CustomEmailFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryFieldEmailBinding>(
                inflater,
                R.layout.item_custom_entry_field_email,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
            fieldBinding.emailContainer.hint = fieldContext.field.name
        } else if (fieldContext is CustomUrlFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryUrlBinding>(
                inflater,
                R.layout.item_custom_entry_url,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext

            fieldBinding.urlContainer.hint = fieldContext.field.name
            fieldBinding.buttonOpenSite.setOnClickListener {
                // This works the same as the standard URL button: null or blank text is ignored.
                val url = fieldContext.data.value as String?
                if (url == null || url.isBlank()) {
                    return@setOnClickListener
                }

                WebHelper.openInDefaultBrowser(requireContext(), url)
            }
        } else if (fieldContext is CustomProtectedFieldContext) {
            val fieldBinding = DataBindingUtil.inflate<ItemCustomEntryProtectedBinding>(
                inflater,
                R.layout.item_custom_entry_protected,
                binding.fieldsContainer,
                true
            )
            fieldBinding.fieldContext = fieldContext
            fieldBinding.passwordLayout.hint = fieldContext.field.name
        } else {
            // An unrecognised context type gets no view at all, so that field does not appear on
            // the screen. Only the error log records it.
            LoggerFactory.getLogger().logError("Unknown FieldContext")
        }
    }

    /**
     * Opens a picker preset to the stored date, or does nothing if no value exists yet.
     */
    private fun showExpireDateSelector(liveData: MutableLiveData<CheckableDate>) {
        val checkableDate = liveData.value
        if (checkableDate == null) {
            return
        }

        // A picked date always comes back as checked, so choosing a date also turns expiry on. For
        // example, picking a date while the switch is off yields CheckableDate(true, pickedDate).
        UIElementsHelper.showDatePickerDialog(
            this,
            checkableDate.date
        ) { newValue ->
            liveData.value = CheckableDate(true, newValue)
        }
    }

    /**
     * Same as showExpireDateSelector but for a plain Calendar value. Because of the null check, a
     * field with no date never opens the picker.
     */
    private fun showDateSelector(liveData: MutableLiveData<Calendar>) {
        val calendar = liveData.value
        if (calendar == null) {
            return
        }

        UIElementsHelper.showDatePickerDialog(
            this,
            calendar
        ) { newValue ->
            liveData.value = newValue
        }
    }

    /**
     * Returns true to consume the touch and false to let the text view handle it. The dialog opens
     * only for a touch that isTappedByArrow accepts, and only on ACTION_UP.
     */
    private fun showCategories(
        view: View,
        event: MotionEvent,
        categories: List<String>,
        adapter: ArrayAdapter<*>
    ): Boolean {
        // Any view that is not this custom text view is passed through without handling.
        val userInteractionAutoCompleteTextView =
            (view as? UserInteractionAutoCompleteTextView) ?: return false

        // The layout-direction flag from resources is passed along with the event and the view.
        if (isTappedByArrow(
                event,
                userInteractionAutoCompleteTextView,
                resources.getBoolean(R.bool.is_ltr)
            )
        ) {
            // Down and move events on the arrow are consumed without action. This stops the text
            // view from reacting to them, and the dialog opens once per tap, on release.
            if (event.action != MotionEvent.ACTION_UP) {
                return true
            }

            // The keyboard is closed before the dialog appears.
            mainManager.closeKeyboard()

            val dialog = ListDialog()
            dialog.setData(categories, R.string.dialog_categories_title) { category ->
                userInteractionAutoCompleteTextView.setAdapter(null)
                userInteractionAutoCompleteTextView.setText(category)
                userInteractionAutoCompleteTextView.setAdapter(adapter)
            }
            dialog.show(childFragmentManager, "dialog")

            return true
        }

        // Touches outside the arrow fall through to normal text editing and autocomplete.
        return false
    }
}
