/*
 * Runs a password generator screen whose state lives in a view model scoped to the activity, so
 * other fragments of that activity see the same values. Creating the view binds the layout, clears
 * any earlier passwords, stores each character-class flag in settings whenever it changes, and
 * then loads those flags from settings. Generate corrects the length field before asking the view
 * model for a password. Copy puts the current password on the clipboard. The OK menu item
 * publishes the password to sharedPassword and closes the screen.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import de.velmerix.passworddepot.PasswordGeneratorBinding
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.fragment.TextToolbarFragment
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.utils.ClipboardHelper
import de.velmerix.passworddepot.viewModel.PasswordGeneratorSharedViewModel

class GeneratePasswordFragment : TextToolbarFragment() {

    companion object {
        fun createFragment(tag: String?): GeneratePasswordFragment {
            val fragment = GeneratePasswordFragment()
            // The tag lives only on this instance until onCreateView copies it into the shared
            // view model.
            fragment.requesterTag = tag
            return fragment
        }
    }

    private lateinit var binding: PasswordGeneratorBinding
    private lateinit var viewModel: PasswordGeneratorSharedViewModel
    private var requesterTag: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The activity scope means this instance outlives the view and keeps values from earlier
        // visits.
        viewModel = ViewModelProvider(requireActivity()).get(PasswordGeneratorSharedViewModel::class.java)
        viewModel.requesterTag = requesterTag

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_generator, container, false)
        binding.viewModel = viewModel
        activity?.setTitle(R.string.password_generator_title)

        setHasOptionsMenu(true)

        viewModel.password.observe(viewLifecycleOwner, Observer {
            binding.generatedPassword.setText(it)
            binding.buttonCopy.isEnabled = !TextUtils.isEmpty(it)
        })
        // Clearing both stops a password from an earlier visit from showing here or being handed
        // back by OK.
        viewModel.password.value = null  //reset password
        viewModel.sharedPassword.value = null  //reset shared password

        // Each flag change is written to settings; state!! throws if null is posted.
        viewModel.uppercase.observe(viewLifecycleOwner, Observer { state -> SettingsManager.setGeneratePasswordUppercase(requireContext(), state!!) })
        viewModel.lowercase.observe(viewLifecycleOwner, Observer { state -> SettingsManager.setGeneratePasswordLowercase(requireContext(), state!!) })
        viewModel.special.observe(viewLifecycleOwner, Observer { state -> SettingsManager.setGeneratePasswordSpecials(requireContext(), state!!) })
        viewModel.numbers.observe(viewLifecycleOwner, Observer { state -> SettingsManager.setGeneratePasswordNumbers(requireContext(), state!!) })

        binding.buttonGenerate.setOnClickListener {
            // Only the field text is corrected below; this local length is not passed to
            // generatePassword.
            val length = ParseHelper.stringToInt(binding.lengthEditText.editableText.toString(), 10)

            //keep the length within 10..255
            if (length < 10) {
                // For example, "5" becomes "10" and "300" becomes "255"; values in range are left
                // as typed.
                binding.lengthEditText.setText("10")
            } else if (length > 255) {
                binding.lengthEditText.setText("255")
            }

            viewModel.generatePassword()
        }

        binding.buttonCopy.setOnClickListener {
            // Nothing happens if no password exists yet or the fragment has no context.
            val password = viewModel.password.value ?: return@setOnClickListener
            ClipboardHelper.copyToClipboard(context ?: return@setOnClickListener, password)
        }

        // These values reach the observers above once the view starts, which writes them back to
        // settings unchanged.
        viewModel.uppercase.value = SettingsManager.useUppercaseForPasswordGeneration
        viewModel.lowercase.value = SettingsManager.useLowercaseForPasswordGeneration
        viewModel.special.value = SettingsManager.useSpecialsForPasswordGeneration
        viewModel.numbers.value = SettingsManager.useNumbersForPasswordGeneration

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_entry_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ok -> {
                // If nothing was generated, this publishes null.
                viewModel.sharedPassword.value = viewModel.password.value
                closeScreen()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
