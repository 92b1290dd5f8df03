/*
 * Edits whether an entry uses a second password. Whether a second key exists is read from an
 * activity-scoped shared view model, and that decides both the switch state and whether the change
 * button shows. The switch leads either to the change-password screen or to a confirmation that
 * removes the key. createViewModel must run before onCreateView, because onCreateView reads the
 * lateinit viewModel.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.SecurityBinding
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.viewModel.SecuritySharedViewModel
import de.velmerix.passworddepot.viewModel.SecurityTabViewModel

/**
 * Security tab implementation: toggles and changes the second password of an entry.
 */
class SecurityTab : EntryTabBaseFragment() {

    private lateinit var binding: SecurityBinding
    private lateinit var viewModel: SecurityTabViewModel
    override fun getViewModel(): SecurityTabViewModel = viewModel

    override fun createViewModel(fragment: Fragment) {
        // The view model is scoped to the fragment passed in, which need not be this tab.
        viewModel = ViewModelProvider(fragment).get(SecurityTabViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_security, container,
            false)
        binding.viewModel = viewModel
        // Activity scope lets this tab and the change-password screen share the same
        // secondKeyData.
        val secondFragmentViewModel = ViewModelProvider(requireActivity())
            .get(SecuritySharedViewModel::class.java)
        // Passes the second component of the current key pair, or null when no second key is set.
        binding.changeSecondPassButton.setOnClickListener {
            mainManager.navigation.addScreen(
                ChangeSecondPasswordFragment.createFragment(
                    secondFragmentViewModel.secondKeyData.value?.second))
        }
        viewModel.hasUseRights.observe(viewLifecycleOwner, Observer { setEditAllowed(it) })
        // The flag is set from shared data before the observer is attached, so the first emission
        // already gives the button the right visibility.
        viewModel.useSecond.value = secondFragmentViewModel.secondKeyData.value != null
        viewModel.useSecond.observe(viewLifecycleOwner,
            Observer { binding.changeSecondPassButton.visibility = if (it) View.VISIBLE else View.GONE })
        // After a tap, a true useSecond opens the change screen; false or null asks to remove the
        // existing key.
        binding.secondPassSwitch.setOnClickListener {
            if (viewModel.useSecond.value == true) {
                mainManager.navigation.addScreen(
                    ChangeSecondPasswordFragment.createFragment(
                        secondFragmentViewModel.secondKeyData.value?.second))
            } else {
                mainManager.popupManager.showConfirmDialog(R.string.create_database_exists_dialog_title,
                    R.string.dialog_remove_second_key, {
                        // Confirming clears the shared key and hides the button directly.
                        secondFragmentViewModel.secondKeyData.value = null
                        binding.changeSecondPassButton.visibility = View.GONE
                    }, {
                        // Cancelling recomputes the flag from shared data, so a still-present key
                        // re-checks the switch.
                        viewModel.useSecond.value = secondFragmentViewModel.secondKeyData.value != null
                        binding.secondPassSwitch.isChecked = viewModel.useSecond.value ?: false
                    })
            }
        }
        return binding.root
    }

    private fun setEditAllowed(allowed: Boolean) {
        binding.changeSecondPassButton.isEnabled = allowed
        binding.changeSecondPassContainer.isEnabled = allowed
        binding.secondPassSwitch.isEnabled = allowed
        // Without use rights the title is dimmed to 40 percent opacity.
        binding.secondPassTitle.alpha = if (allowed) 1.0f else 0.4f
    }
}
