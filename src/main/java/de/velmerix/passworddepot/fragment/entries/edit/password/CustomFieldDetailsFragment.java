/*
 * Shows a name/value form with an OK menu action, used both to add a new custom field and to edit
 * an existing one. The mode depends on itemData: when it is null the name is pre-filled with a
 * unique generated name and the value is empty, otherwise both come from the existing item. On OK
 * the trimmed name and value must be non-empty and the name must not clash with another item in
 * the edit container. Only after all checks pass is an item created through the field context if
 * needed, and updated before the screen closes. Both context fields are assigned only in
 * createFragment, so instances must be built through it.
 */
package de.velmerix.passworddepot.fragment.entries.edit.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.fragment.TextToolbarFragment;
import de.velmerix.passworddepot.fragment.entries.edit.password.data.CustomFieldContext;
import de.velmerix.passworddepot.fragment.entries.edit.password.data.CustomFieldItemData;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.psw.PswFields;

import java.util.List;

public class CustomFieldDetailsFragment extends TextToolbarFragment {
    private CustomFieldContext fieldContext;
    private CustomFieldItemData itemData;

    private TextInputEditText nameView;
    private TextInputEditText valueView;

    /**
     * A null itemData selects create mode, which changes the title, the initial name and the
     * duplicate check in onOptionsItemSelected.
     */
    public static CustomFieldDetailsFragment createFragment(CustomFieldContext fieldsContext,
                                                            CustomFieldItemData itemData) {
        CustomFieldDetailsFragment fragment = new CustomFieldDetailsFragment();
        fragment.fieldContext = fieldsContext;
        fragment.itemData = itemData;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_custom_field, container, false);

        if (getActivity() != null) {
            getActivity().setTitle(itemData == null ? R.string.create_new_custom_field_title :
                    R.string.create_custom_field_title);
        }

        setHasOptionsMenu(true);

        nameView = view.findViewById(R.id.field_input);
        valueView = view.findViewById(R.id.value_input);

        // The generated name is derived from the new_field_base string and the container's current
        // item list, so it avoids names already present.
        nameView.setText(itemData == null ? PswFields.
                        getUniqueItemName(getString(R.string.new_field_base),
                                fieldContext.getEditItemContainer().getItemList()) :
                itemData.getItem().getName());
        valueView.setText(itemData == null ? null : itemData.getVisibleValue());

        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.edit_entry_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            // Trimming means a name made only of spaces is rejected, the same as an empty one.
            if (nameView.getEditableText().toString().trim().isEmpty()) {
                getMainManager().getPopupManager().showValidationAlertDialog(
                        R.string.create_custom_field_error_empty_field);
                // Returning true consumes the menu event and keeps the screen open so the user can
                // correct the input.
                return true;
            }

            if (valueView.getEditableText().toString().trim().isEmpty()) {
                getMainManager().getPopupManager().showValidationAlertDialog(
                        R.string.create_custom_field_error_empty_value);
                return true;
            }

            CustomFieldItemData data = itemData;
            if (data == null) {
                if (fieldContext.getEditItemContainer().find(nameView.getEditableText()
                        .toString()) != null) {
                    getMainManager().getPopupManager().showValidationAlertDialog(
                            R.string.name_exists);
                    return true;
                }
                // create is called only after the name check passes, so a rejected name never
                // reaches the field context.
                data = fieldContext.create();
            } else {
                // Keeping the edited item's own name is allowed; any other clash is rejected
                List<PswField> items = fieldContext.getEditItemContainer().
                        getItemsWithSameName(nameView.getEditableText().toString());
                // Example: while editing "Pin" and keeping "Pin", the list holds only this item,
                // so the clash check is skipped. If "Pin" is renamed to "Code" and another item
                // already has that name, find returns it and the save is refused.
                if (!(items.size() == 1 && items.get(0) == data.getItem())) {
                    if (fieldContext.getEditItemContainer().find(nameView.getEditableText()
                            .toString()) != null) {
                        getMainManager().getPopupManager().showValidationAlertDialog(
                                R.string.name_exists);
                        return true;
                    }
                }
            }

            // The untrimmed texts are stored, so leading and trailing spaces are kept.
            data.update(nameView.getEditableText().toString(), valueView.getEditableText().toString());
            closeScreen();
            return true;
        }

        // Returning false for any other item leaves it to the default menu handling.
        return false;
    }
}
