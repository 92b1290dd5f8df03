/*
 * Lets the user create a second password or change an existing one, and publishes the resulting
 * key to the activity-scoped SecuritySharedViewModel. The fragment is built through
 * createFragment, which stores the current key (or null when none exists yet). The menu's ok item
 * runs validate; a non-zero result is an error message resource shown in a popup, while zero leads
 * to a key being generated from the new password, posted as second key data, and the screen
 * closing.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.fragment.TextToolbarFragment;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.key.AbstractKey;
import de.velmerix.passworddepot.model.key.Key128;
import de.velmerix.passworddepot.viewModel.SecuritySharedViewModel;

import kotlin.Pair;

/**
 * This class represents a screen which suggest to change/create second password.
 */
public class ChangeSecondPasswordFragment extends TextToolbarFragment {
	
	/**
	 * Current second key, used to check the typed old password; null means a second password is
	 * being created rather than changed.
	 */
	private Key128 oldKey;
	private TextInputEditText oldPasswordView;
	private TextInputEditText newPasswordView;
	private TextInputEditText confirmPasswordView;
	
	public static ChangeSecondPasswordFragment createFragment(Key128 oldKey){
		ChangeSecondPasswordFragment fragment = new ChangeSecondPasswordFragment();
		fragment.oldKey = oldKey;
		return fragment;
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_change_second_pass, container, false);
		if (getActivity() != null)
			getActivity().setTitle(R.string.change_second_password_title);
		setHasOptionsMenu(true);
		oldPasswordView = rootView.findViewById(R.id.old_password_input);
		newPasswordView = rootView.findViewById(R.id.new_password_input);
		confirmPasswordView = rootView.findViewById(R.id.confirm_password_input);
		View oldPasswordContainer = rootView.findViewById(R.id.old_password_container);
		// Without an old key there is nothing to check, so the old-password field is disabled and
		// validate skips that step.
		oldPasswordContainer.setEnabled(oldKey != null);
		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		inflater.inflate(R.menu.edit_entry_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (getContext() == null)
			return false;
		
		switch (item.getItemId()) {
			case R.id.ok: {
				int res = validate();
				if (res != 0) {
					getMainManager().getPopupManager().showValidationAlertDialog(res);
					return true;
				}
				String newPass = newPasswordView.getEditableText().toString();
				SecuritySharedViewModel model = new ViewModelProvider(requireActivity()).get(SecuritySharedViewModel.class);
				// The whole Pair returned by generateNewKey is posted, so observers receive both
				// its String and Key128 parts.
				model.getSecondKeyData().setValue(PassFile.secondKeys.generateNewKey(newPass));
				closeScreen();
				return true;
			}
			default:
				return false;
		}
	}
	
	/**
	 * Returns a string resource id for the first failing check, or 0 when all pass. Checks run in
	 * this order: old password (only with an old key), then new password empty, then confirmation
	 * mismatch.
	 */
	private int validate() {
		if (oldKey != null) {
			String oldPass = oldPasswordView.getEditableText().toString();
			if (oldPass.trim().isEmpty())
				return R.string.create_second_password_empty_old;
			// The old password is verified by deriving a key from the typed text the same way a
			// new one is made and comparing it with oldKey, rather than comparing passwords.
			Pair<String, Key128> keyData = PassFile.secondKeys.generateNewKey(oldPass);
			if (!AbstractKey.isSame(oldKey, keyData.getSecond()))
				return R.string.create_second_password_wrong_old;
		}
		
		String newPass = newPasswordView.getEditableText().toString();
		String confirmPass = confirmPasswordView.getEditableText().toString();
		// Blank input such as "   " counts as empty, but a password with surrounding spaces is
		// kept untrimmed and must match the confirmation exactly.
		if (newPass.trim().isEmpty())
			return R.string.create_second_password_empty_new;
		
		if (!newPass.equals(confirmPass))
			return R.string.create_second_password_new_dont_match;
		
		return 0;
	}
}
