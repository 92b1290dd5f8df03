/*
 * Backs the general tab for editing an identity entry. setFields copies the item's description,
 * category, icon, comment, the named name, contact and address fields, and the birth date into
 * LiveData. setValues writes them back and adds the category to the PassFile. account and website
 * go both to the item's login and URL and to their named fields. The birth date is kept in the
 * IDS_IdentityBirthDate field as the text of a Delphi time.
 */
package de.velmerix.passworddepot.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.helper.DateTimeHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import java.util.Calendar;

public class IdentityGeneralTabViewModel extends ViewModel implements IEditTab {

    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<String> category = new MutableLiveData<>();
    /**
     * -1 means no stock icon is chosen, which is the state kept for custom images.
     */
    public final MutableLiveData<Integer> iconPosition = new MutableLiveData<>(-1);
    public final MutableLiveData<Info2Item> infoItem = new MutableLiveData<>();

    public final MutableLiveData<String> account = new MutableLiveData<>();

    public final MutableLiveData<String> firstName = new MutableLiveData<>();
    public final MutableLiveData<String> lastName = new MutableLiveData<>();
    public final MutableLiveData<String> email = new MutableLiveData<>();
    public final MutableLiveData<String> website = new MutableLiveData<>();
    public final MutableLiveData<String> company = new MutableLiveData<>();

    public final MutableLiveData<String> street = new MutableLiveData<>();
    public final MutableLiveData<String> number = new MutableLiveData<>();
    public final MutableLiveData<String> address2 = new MutableLiveData<>();
    public final MutableLiveData<String> city = new MutableLiveData<>();
    public final MutableLiveData<String> state = new MutableLiveData<>();
    public final MutableLiveData<String> zip = new MutableLiveData<>();
    public final MutableLiveData<String> country = new MutableLiveData<>();
    public final MutableLiveData<String> phone = new MutableLiveData<>();
    public final MutableLiveData<String> mobile = new MutableLiveData<>();
    public final MutableLiveData<String> fax = new MutableLiveData<>();

    public final MutableLiveData<String> comment = new MutableLiveData<>();
    /**
     * Starts as now; setFields replaces it with the Calendar that ModelHelper reads from
     * IDS_IdentityBirthDate.
     */
    public final MutableLiveData<Calendar> birthdayCalendar = new MutableLiveData<>(Calendar.getInstance());

    @Override
    public void initFields(EditTabContext dataContext) {
    }

    @Override
    public void setFields(Info2Item item, PassFile file) {
        description.setValue(item.getId() == null ? "" : item.getId());
        category.setValue(item.getCategory() == null ? "" : item.getCategory());
        infoItem.setValue(item);

        // Only stock icons are preselected, so a custom image is not replaced with a stock index
        // when saving.
        if (!item.isImageCustom() && item.getImageIndex() >= 0) {
            iconPosition.setValue(item.getImageIndex());
        }

        comment.setValue(item.getComment() != null ? item.getComment() : "");

        // The account value comes from the IDS_IdentityName field; setValues also copies it into
        // the item's login.
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityName", account);

        ModelHelper.setValueFromCustomField(item, "IDS_IdentityFirstName", firstName);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityLastName", lastName);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityEmail", email);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityWebsite", website);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityCompany", company);

        ModelHelper.setValueFromCustomField(item, "IDS_IdentityAddress1", street);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityHouseNumber", number);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityAddress2", address2);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityCity", city);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityState", state);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityZIP", zip);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityCountry", country);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityPhone", phone);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityMobile", mobile);
        ModelHelper.setValueFromCustomField(item, "IDS_IdentityFax", fax);

        // ModelHelper reads IDS_IdentityBirthDate into an object whose getDate supplies the
        // Calendar for the picker.
        birthdayCalendar.setValue(ModelHelper.getDelphiDateFromCustomField(item, "IDS_IdentityBirthDate").getDate());
    }

    @Override
    public int validateFields() {
        String descr = description.getValue();
        // Text of only spaces counts as empty, so it fails as well.
        if (descr == null || descr.trim().isEmpty()) {
            return R.string.create_entry_error_null_description;
        }

        // 0 means valid; otherwise the result is a string resource id.
        return 0;
    }

    @Override
    public void setValues(Info2Item item, PassFile file) {
        item.setGroup(false);
        item.setInfoClass(InfoClass.Identity);

        item.setId(description.getValue());
        item.setCategory(category.getValue());

        // A null icon value is treated like -1, meaning no stock icon was chosen.
        int index = iconPosition.getValue() == null ? -1 : iconPosition.getValue();

        if (index != -1) {
            item.setImageIndex(index);
            item.setImageCustom(false);
        } else if (item.getImageIndex() == -1) {
            item.setImageIndex(ResourcesHelper.getEntryDefaultImageIndex(EntryType.Identity));
            item.setImageCustom(false);
        }

        // account becomes the login and website becomes the URL, and below both are also written
        // to their named fields.
        item.setLogin(account.getValue());
        item.setUrl(website.getValue());
        item.setComment(comment.getValue());

        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityName", account);

        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityFirstName", firstName);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityLastName", lastName);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityEmail", email);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityWebsite", website);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityCompany", company);

        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityAddress1", street);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityHouseNumber", number);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityAddress2", address2);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityCity", city);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityState", state);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityZIP", zip);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityCountry", country);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityPhone", phone);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityMobile", mobile);
        ModelHelper.setCustomFieldFromInput(item, "IDS_IdentityFax", fax);

        // The birth date field is looked up by name and its value is overwritten.
        PswField idField = item.getFields().find("IDS_IdentityBirthDate");
        // A null picker value falls back to now, so every save writes a birth date; unlike the
        // card tabs, there is no check for an unset date.
        double delphiDate = DateTimeHelper.toDelphiTime(birthdayCalendar.getValue() == null ? Calendar.getInstance() : birthdayCalendar.getValue());
        // Stored as the text of the double; for example, 45000.5 becomes "45000.5".
        idField.setValue(String.valueOf(delphiDate));

        // Runs after setCategory, so the file's categories include the one just saved.
        file.addCategory(item.getCategory());
    }
}
