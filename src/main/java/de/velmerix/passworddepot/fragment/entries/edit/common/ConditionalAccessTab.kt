/*
 * Builds the entry editor's conditional-access tab, binding ConditionalAccessViewModel to a layout
 * whose controls its LiveData enables or disables. createViewModel must run before onCreateView,
 * which reads the lateinit viewModel. The saved warningLevel picks the spinner's first label, each
 * selection writes 0, 2 or 3 back, and an observer shows the verification text only for level 3.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.velmerix.passworddepot.ConditionalAccessBinding
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.viewModel.ConditionalAccessViewModel

class ConditionalAccessTab : EntryTabBaseFragment() {

    private lateinit var binding: ConditionalAccessBinding
    private lateinit var viewModel: ConditionalAccessViewModel

    /**
     * ViewModelProvider returns one instance per owner and class, so tabs given the same fragment
     * share this state.
     */
    override fun createViewModel(fragment: Fragment) {
        viewModel = ViewModelProvider(fragment).get(ConditionalAccessViewModel::class.java)
    }

    override fun getViewModel(): ConditionalAccessViewModel {
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_conditional_access, container, false)
        binding.viewModel = viewModel

        // Observers use viewLifecycleOwner, so they stop when this view is destroyed and never
        // touch an older binding.
        viewModel.isWarningMessageEnable.observe(viewLifecycleOwner) { isEnabled -> setWarningAllowed(isEnabled) }
        viewModel.isEnterprise.observe(viewLifecycleOwner) { isEnabled -> setLimitAccessAllowed(isEnabled) }

        // the verification text is only shown for severity level 3
        viewModel.warningLevel.observe(viewLifecycleOwner) { warningLevel ->
            binding.verificationTextContainer.visibility =
                if (warningLevel != null && warningLevel == 3) View.VISIBLE else View.GONE
        }

        // set severity level
        val severityLevels = ResourcesHelper.getSeverityLevels(requireContext())
        val warningLevel = viewModel.warningLevel.value
        // A null level counts as 0; if its label is not in the list, index is -1 and the field
        // shows empty text.
        val index = severityLevels.indexOf(ResourcesHelper.getSeverityLevelPrettyPrint(requireContext(), warningLevel ?: 0))
        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.item_custom_spinner_field, severityLevels)

        // set display value
        binding.severityLevelInput.setSpinnerValue(if (index >= 0) severityLevels[index] else "")

        binding.severityLevelInput.setupAsSpinner(arrayAdapter) { sl ->
            val level = severityLevels[sl]
            // Maps the chosen label back by comparing it with the labels of 0, 2 and 3; a label
            // matching none stores 0.
            val levelVal = listOf(0, 2, 3).firstOrNull { v ->
                level == ResourcesHelper.getSeverityLevelPrettyPrint(requireContext(), v)
            }

            // set selected value to ViewModel
            viewModel.warningLevel.value =
                levelVal ?: 0
        }

        return binding.root
    }

    private fun setWarningAllowed(value: Boolean) {
        binding.warningMessageContainer.isEnabled = value
        binding.severityLevelContainer.isEnabled = value
        binding.verificationTextContainer.isEnabled = value
    }

    private fun setLimitAccessAllowed(value: Boolean) {
        binding.requireServerContainer.isEnabled = value
        binding.requireServerSwitch.isEnabled = value
        // When access limiting is off, the title is also faded to 40% opacity.
        binding.requireServerTitle.alpha = if (value) 1.0f else 0.4f
    }
}
