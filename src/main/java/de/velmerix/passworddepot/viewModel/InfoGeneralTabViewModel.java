/*
 * Holds the edit-tab state for an information entry. setFields copies an Info2Item's description,
 * category, stock icon index and the IDS_InformationText custom field into LiveData for binding.
 * validateFields requires a non-blank description. setValues writes the LiveData back into an item
 * and registers its category with the PassFile. The same instance keeps the values between these
 * calls, so the edits reflect the loaded item only after setFields has run.
 */
package de.velmerix.passworddepot.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.utils.ResourcesHelper;

public class InfoGeneralTabViewModel extends ViewModel implements IEditTab {
    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<String> category = new MutableLiveData<>();
    /**
     * Holds -1 while no stock icon is chosen. It stays -1 for items with a custom image or a
     * negative index, because setFields only copies non-custom, non-negative indexes.
     */
    public final MutableLiveData<Integer> iconPosition = new MutableLiveData<>(-1);

    public final MutableLiveData<Info2Item> infoItem = new MutableLiveData<>();

    public final MutableLiveData<String> content = new MutableLiveData<>();

    @Override
    public void setFields(Info2Item fileItem, PassFile passFile) {
        description.setValue(fileItem.getId() == null ? "" : fileItem.getId());
        category.setValue(fileItem.getCategory() != null ? fileItem.getCategory() : "");

        infoItem.setValue(fileItem);

        if (!fileItem.isImageCustom() && fileItem.getImageIndex() >= 0) {
            iconPosition.setValue(fileItem.getImageIndex());
        }

        ModelHelper.setValueFromCustomField(fileItem, "IDS_InformationText", content);
    }

    @Override
    public int validateFields() {
        String descriptionValue = description.getValue();
        // Returns 0 when valid, otherwise the string resource id of the error message; a
        // whitespace-only description such as "  " counts as empty.
        return descriptionValue != null && !descriptionValue.trim().isEmpty()
                ? 0
                : R.string.create_entry_error_null_description;
    }

    @Override
    public void setValues(Info2Item item, PassFile passFile) {
        item.setGroup(false);
        item.setInfoClass(InfoClass.Information);
        item.setId(description.getValue());
        item.setCategory(category.getValue());

        int iconPositionValue = iconPosition.getValue() == null ? -1 : iconPosition.getValue();
        // A chosen stock icon replaces whatever image the item had. At -1 an existing or custom
        // image is left as is, and only an item still at -1 gets the default information icon.
        if (iconPositionValue != -1) {
            item.setImageIndex(iconPositionValue);
            item.setImageCustom(false);
        } else if (item.getImageIndex() == -1) {
            item.setImageIndex(ResourcesHelper.getEntryDefaultImageIndex(EntryType.Information));
            item.setImageCustom(false);
        }

        ModelHelper.setCustomFieldFromInput(item, "IDS_InformationText", content);

        // Registers the category with the file only after it has been set on the item.
        passFile.addCategory(item.getCategory());
    }

    @Override
    public void initFields(EditTabContext tabContext) {

    }
}
