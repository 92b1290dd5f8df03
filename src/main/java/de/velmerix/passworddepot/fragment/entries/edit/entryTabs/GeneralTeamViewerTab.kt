/*
 * Builds the general editing tab for a TeamViewer entry by binding a data-bound layout to a view
 * model that the base class creates from a fragment it passes in. onCreateView reads the lateinit
 * viewModel, so createViewModel has to have run first. It then observes the icon, the info item
 * and the expiry date to refresh the views, and takes over any pending password from an
 * activity-scoped shared view model. Finally it attaches listeners that write the user's choices
 * back into the view model. The category field is fed from categoriesList in two ways: suggestions
 * while typing, and a list dialog when the field's arrow is tapped.
 */
package de.velmerix.passworddepot.fragment.entries.edit.entryTabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.GeneralTeamViewerBinding
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dialog.ChooseIconDialog
import de.velmerix.passworddepot.dialog.ListDialog
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.fragment.entries.edit.common.GeneratePasswordFragment
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.enums.TeamViewerMode
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.utils.UIElementsHelper
import de.velmerix.passworddepot.viewModel.PasswordGeneratorSharedViewModel
import de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView
import java.util.Calendar

class GeneralTeamViewerTab : EntryTabBaseFragment() {
    private lateinit var binding: GeneralTeamViewerBinding

    private lateinit var viewModel: TeamViewerGeneraTabViewModel
    override fun getViewModel(): TeamViewerGeneraTabViewModel = viewModel

    /**
     * The instance is scoped to the given fragment, so every tab created with the same owner
     * shares one view model.
     */
    override fun createViewModel(fragment: Fragment) {
        viewModel =
            ViewModelProvider(fragment).get(TeamViewerGeneraTabViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_team_viewer,
            container,
            false
        )
        binding.viewModel = viewModel

        // This observer and the infoItem observer below both set folderIcon, so the image shown is
        // whichever of the two emitted last.
        viewModel.iconPosition.observe(viewLifecycleOwner) {
            EntryHelper.setEntryImageByPosition(binding.folderIcon, EntryType.TeamViewer, it)
        }

        // A null info item falls back to the default TeamViewer image.
        viewModel.infoItem.observe(viewLifecycleOwner) { infoItem ->
            if (infoItem == null)
                binding.folderIcon.setImageResource(
                    ResourcesHelper.getEntryDefaultImage(
                        EntryType.TeamViewer
                    )
                )
            else
                EntryHelper.setEntryImage(binding.folderIcon, infoItem)
        }

        viewModel.expireDate.observe(viewLifecycleOwner) { newExpireDate ->
            setCheckedDate(
                newExpireDate,
                binding.expireDateInput as TextInputEditText,
                binding.expireSwitch
            )
        }

        // The shared view model belongs to the activity, so its value outlives this fragment's
        // view. A waiting password is copied into this tab only when it is non-null.
        with(ViewModelProvider(requireActivity()).get(PasswordGeneratorSharedViewModel::class.java)) {
            sharedPassword.value?.let {
                viewModel.password.value = it
                clearData()
            }
        }

        // Inside this block the binding's own viewModel property would shadow the fragment's one
        with(binding) {
            folderIcon.setOnClickListener {
                // The dialog opens on the current icon position, or on 0 when none is set yet.
                ChooseIconDialog.createDialog(this@GeneralTeamViewerTab.viewModel.iconPosition.value ?: 0) {
                    this@GeneralTeamViewerTab.viewModel.iconPosition.value = it
                }.show(childFragmentManager, "dialog")
            }

            // The list is cleared first because onCreateView can run again on the same fragment
            // instance, and addAll alone would then duplicate every category. The file must
            // already be loaded, or the !! throws.
            categoriesList.apply {
                clear()
                addAll(mainManager.modelManager.file!!.categories)
            }

            // Suggestions appear after the first typed character.
            categoryInput.threshold = 1
            categoryInput.setAdapter(
                ArrayAdapter(
                    requireContext(), android.R.layout.select_dialog_item, categoriesList
                )
            )
            categoryInput.setOnTouchListener(onCategoryDropdownTouched)

            buttonEditPassword.setOnClickListener {
                mainManager.navigation.addScreen(GeneratePasswordFragment())
            }

            // Toggling keeps an existing date and only flips its flag. With no date yet, the
            // current date is used, so turning the switch on always produces a date.
            expireSwitch.setOnCheckedChangeListener { _, isChecked ->
                this@GeneralTeamViewerTab.viewModel.expireDate.value =
                    this@GeneralTeamViewerTab.viewModel.expireDate.value?.let {
                        CheckableDate(isChecked, it.date)
                    } ?: CheckableDate(isChecked, Calendar.getInstance())
            }
            // Both listeners are needed: the first tap only gives the field focus, and later taps
            // on the already focused field only raise click.
            expireDateInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showExpireDateSelector()
            }
            expireDateInput.setOnClickListener {
                showExpireDateSelector()
            }

            val importanceAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_custom_spinner_field,
                ResourcesHelper.getImportancePrettyNames(requireContext())
            )
            // The initial text is the adapter item at the importance ordinal, defaulting to
            // Normal. The callback maps a position back through Importance.values(), so the
            // pretty-name list has to follow enum order.
            importanceInput.setSpinnerValue(
                importanceAdapter.getItem(
                    this@GeneralTeamViewerTab.viewModel.importance.value?.ordinal ?: Importance.Normal.ordinal
                )
            )
            importanceInput.setupAsSpinner(importanceAdapter) { position ->
                this@GeneralTeamViewerTab.viewModel.importance.value = Importance.values()[position]
            }

            val modeAdapter = ArrayAdapter(
                requireContext(),
                R.layout.item_custom_spinner_field,
                ResourcesHelper.getTeamViewerModeNames(requireContext())
            )
            // This works like importance: it defaults to RemoteControl and relies on the mode
            // names following TeamViewerMode order.
            modeInput.setSpinnerValue(
                modeAdapter.getItem(
                    this@GeneralTeamViewerTab.viewModel.mode.value?.ordinal ?: TeamViewerMode.RemoteControl.ordinal
                )
            )
            modeInput.setupAsSpinner(modeAdapter) { position ->
                this@GeneralTeamViewerTab.viewModel.mode.value = TeamViewerMode.values()[position]
            }
        }

        return binding.root
    }

    /**
     * No picker opens while no expiry date exists. A picked date is stored as checked, so the
     * expireDate observer also turns the switch on.
     */
    private fun showExpireDateSelector() {
        val currentCheckedDate = viewModel.expireDate.value ?: return
        UIElementsHelper.showDatePickerDialog(this, currentCheckedDate.date) {
            viewModel.expireDate.value = CheckableDate(true, it)
        }
    }

    /**
     * Backs both the autocomplete adapter and the ListDialog. It is filled in onCreateView.
     */
    private val categoriesList: MutableList<String> = mutableListOf()

    private val onCategoryDropdownTouched =
        View.OnTouchListener { view: View, motionEvent: MotionEvent ->
            if (view is UserInteractionAutoCompleteTextView) {
                // The layout direction is passed so that isTappedByArrow can locate the arrow.
                if (isTappedByArrow(
                        motionEvent,
                        view,
                        resources.getBoolean(R.bool.is_ltr)
                    )
                ) {
                    // Every touch on the arrow is consumed, but the dialog opens only on
                    // ACTION_UP, so a single tap opens one dialog.
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        mainManager.closeKeyboard()
                        ListDialog().also {
                            it.setData(categoriesList, R.string.dialog_categories_title) { result ->
                                with(view as UserInteractionAutoCompleteTextView) {
                                    // The adapter is detached around setText so that setting the
                                    // chosen category does not start filtering and pop up the
                                    // suggestion list. Only an ArrayAdapter is kept for
                                    // reattaching.
                                    val adapter: ArrayAdapter<*>? = with(this.adapter) {
                                        if (this is ArrayAdapter<*>) this else null
                                    }
                                    this.setAdapter(null)
                                    this.setText(result)
                                    this.setAdapter(adapter)
                                }
                            }
                        }.show(childFragmentManager, "dialog")
                    }
                    return@OnTouchListener true
                }
            }
            // Touches away from the arrow are not consumed, so normal editing and autocomplete
            // still receive them.
            return@OnTouchListener false
        }
}
