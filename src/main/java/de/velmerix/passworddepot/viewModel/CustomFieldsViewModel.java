/*
 * Backs the custom fields tab. setFields copies an entry's fields into a separate PswFields, which
 * is shown through customFieldsContext. setValues replaces the entry's fields with the edited
 * table rows, so edits stay in the copy until then. An entry that has a reference entry is opened
 * read-only.
 */
package de.velmerix.passworddepot.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext;
import de.velmerix.passworddepot.fragment.entries.edit.password.data.CustomFieldContext;
import de.velmerix.passworddepot.fragment.entries.edit.password.data.CustomFieldItemData;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.psw.PswFields;

public class CustomFieldsViewModel extends ViewModel implements IEditTab {
    /**
     * Starts with no fields and editing off until setFields supplies the copy.
     */
    public final MutableLiveData<CustomFieldContext> customFieldsContext = new MutableLiveData<>(new CustomFieldContext(null, false));

    public final MutableLiveData<Boolean> isReadOnly = new MutableLiveData<>(false);

    @Override
    public void initFields(EditTabContext tabsContext) {
    }

    @Override
    public int validateFields() {
        return 0;
    }

    @Override
    public void setValues(Info2Item item, PassFile file) {
        // Link entries keep their fields unchanged; nothing from the table is written to them.
        if (item.isLink()) {
            return;
        }

        PswFields fields = item.getFields();
        // Clearing first means rows removed in the table disappear from the entry, and a null
        // context leaves the entry with no fields.
        fields.clear();
        fields.setOwner(item);

        CustomFieldContext customFieldCtx = customFieldsContext.getValue();
        if (customFieldCtx != null) {
            for (CustomFieldItemData customFieldData : customFieldCtx.getTableItems()) {
                PswField field = fields.add();
                customFieldData.getItem().assignTo(field);
                // The visible value from the table replaces whatever value assignTo copied over.
                field.setValue(customFieldData.getVisibleValue());
            }
        }
    }

    @Override
    public void setFields(Info2Item fieldEntry, PassFile file) {
        PswFields fields = fieldEntry.getFields();

        // The copy has the same owner, so table edits do not change the entry before setValues.
        PswFields copyFields = new PswFields(fields.getOwner());
        for (PswField field : fields.getItemList()) {
            PswField itemToCopy = copyFields.add();
            field.assignTo(itemToCopy);
        }

        Info2Item referenceEntry = fieldEntry.tryGetReferenceEntry();
        // An entry that resolves to a reference entry cannot be edited here.
        boolean canEdit = referenceEntry == null;
        customFieldsContext.setValue(new CustomFieldContext(copyFields, canEdit));

        if (referenceEntry != null) {
            isReadOnly.setValue(true);
        }
    }
}
