/*
 * Holds the edit-tab state for a password entry. setFields copies login, password, URL, comment,
 * importance, tags, expiry and the linked entry's description from an Info2Item into LiveData.
 * validateFields requires a non-blank description, and setValues writes the editable values back
 * and adds the category to the PassFile. Null strings from the item become "", so bound views
 * don't get null for those fields. Expiry is a CheckableDate whose checked flag separates a real
 * date from the stored 0 for "never".
 */
package de.velmerix.passworddepot.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.Importance;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.helper.CheckableDate;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import java.util.Calendar;

public class PasswordGeneralTabViewModel extends ViewModel implements IEditTab {
    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<String> category = new MutableLiveData<>();
    public final MutableLiveData<Integer> iconPosition = new MutableLiveData<>(-1);

    public final MutableLiveData<Info2Item> infoItem = new MutableLiveData<>();

    public final MutableLiveData<String> user = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> url = new MutableLiveData<>();
    /**
     * Stays null until setFields runs; if it is still null in setValues, Importance.Normal is
     * stored instead.
     */
    public final MutableLiveData<Importance> importance = new MutableLiveData<>();
    public final MutableLiveData<CheckableDate> expireDate = new MutableLiveData<>(new CheckableDate(false, Calendar.getInstance()));
    public final MutableLiveData<String> tags = new MutableLiveData<>();
    public final MutableLiveData<String> comment = new MutableLiveData<>();
    /**
     * Holds the description (Id) of the entry this one references, or null when
     * tryGetReferenceEntry finds none; setValues does not write it back.
     */
    public final MutableLiveData<String> linkedEntryId = new MutableLiveData<>(null);

    @Override
    public void setFields(Info2Item fileItem, PassFile passFile) {
        description.setValue(fileItem.getId() == null ? "" : fileItem.getId());
        category.setValue(fileItem.getCategory() == null ? "" : fileItem.getCategory());

        infoItem.setValue(fileItem);

        // Only stock icons show as a selected position; a custom image leaves iconPosition at -1,
        // so setValues keeps that image.
        if (!fileItem.isImageCustom() && fileItem.getImageIndex() >= 0) {
            iconPosition.setValue(fileItem.getImageIndex());
        }

        user.setValue(fileItem.getLogin() == null ? "" : fileItem.getLogin());
        password.setValue(fileItem.getPass() == null ? "" : fileItem.getPass());
        url.setValue(fileItem.getUrl() == null ? "" : fileItem.getUrl());
        comment.setValue(fileItem.getComment() == null ? "" : fileItem.getComment());

        // Copied without a null guard, unlike the string fields.
        importance.setValue(fileItem.getImportance());
        tags.setValue(fileItem.getTags() == null ? "" : fileItem.getTags());

        // 0 and Integer.MAX_VALUE both mean "never expires"
        double eDate = fileItem.geteDate();
        expireDate.setValue(eDate != 0 && eDate != 0x7FFFFFFF
                ? new CheckableDate(true, eDate)
                : new CheckableDate(false, Calendar.getInstance()));

        Info2Item referencedItem = fileItem.tryGetReferenceEntry();
        linkedEntryId.setValue(referencedItem == null ? null : referencedItem.getId());
    }

    @Override
    public int validateFields() {
        String descriptionValue = description.getValue();
        return descriptionValue != null && !descriptionValue.trim().isEmpty()
                ? 0
                : R.string.create_entry_error_null_description;
    }

    @Override
    public void setValues(Info2Item item, PassFile passFile) {
        item.setGroup(false);
        item.setInfoClass(InfoClass.Password);
        item.setId(description.getValue());
        item.setCategory(category.getValue());

        int iconPositionValue = iconPosition.getValue() == null ? -1 : iconPosition.getValue();
        // A chosen icon wins. At -1 the item's image is kept, and only an item still at -1
        // receives the default password icon.
        if (iconPositionValue != -1) {
            item.setImageIndex(iconPositionValue);
            item.setImageCustom(false);
        } else if (item.getImageIndex() == -1) {
            item.setImageIndex(ResourcesHelper.getEntryDefaultImageIndex(EntryType.Password));
            item.setImageCustom(false);
        }

        CheckableDate expireDateValue = expireDate.getValue() == null ? new CheckableDate(false, Calendar.getInstance()) : expireDate.getValue();

        item.setLogin(user.getValue());
        item.setPass(password.getValue() == null ? "" : password.getValue());
        item.setUrl(url.getValue());
        item.setComment(comment.getValue());
        item.setImportance(importance.getValue() == null ? Importance.Normal : importance.getValue());
        // An unchecked expiry is saved as 0, the value setFields treats as "never expires", and
        // the int cast drops the fractional part.
        item.setExpireDate(expireDateValue.isChecked() ? (int) expireDateValue.getDateAsDelphiTime() : 0);
        item.setTags(tags.getValue());

        passFile.addCategory(item.getCategory());
    }

    @Override
    public void initFields(EditTabContext tabContext) {

    }
}
