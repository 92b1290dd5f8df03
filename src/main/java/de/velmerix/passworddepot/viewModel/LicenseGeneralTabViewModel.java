/*
 * Holds the edit-tab state for a license entry. setFields loads description, category, stock icon,
 * comment, ten named custom fields and the purchase and expiry dates into LiveData; setValues
 * writes them back into an Info2Item and adds its category to the PassFile. The registered name
 * and license key are written both to the item's login and password and to their own custom
 * fields. Dates travel as CheckableDate, whose checked flag chooses between a stored date and a
 * "none" marker, while ModelHelper does the custom field reading and writing.
 */
package de.velmerix.passworddepot.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.helper.CheckableDate;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LicenseGeneralTabViewModel extends ViewModel implements IEditTab {
    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<String> category = new MutableLiveData<>();
    public final MutableLiveData<Integer> iconPosition = new MutableLiveData<>(-1);

    public final MutableLiveData<Info2Item> infoItem = new MutableLiveData<>();

    public final MutableLiveData<String> product = new MutableLiveData<>();
    public final MutableLiveData<String> version = new MutableLiveData<>();
    public final MutableLiveData<String> registeredName = new MutableLiveData<>();
    public final MutableLiveData<String> email = new MutableLiveData<>();
    public final MutableLiveData<String> license = new MutableLiveData<>();
    public final MutableLiveData<String> additionalKey = new MutableLiveData<>();
    public final MutableLiveData<String> url = new MutableLiveData<>();
    public final MutableLiveData<String> username = new MutableLiveData<>();
    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> order = new MutableLiveData<>();
    public final MutableLiveData<String> comment = new MutableLiveData<>();

    /**
     * These are the starting dates before setFields runs: purchase starts checked at today and
     * expiry unchecked, and setFields replaces both.
     */
    public final MutableLiveData<CheckableDate> purchaseDate = new MutableLiveData<>(new CheckableDate(true, Calendar.getInstance()));
    public final MutableLiveData<CheckableDate> expireDate = new MutableLiveData<>(new CheckableDate(false, Calendar.getInstance()));

    @Override
    public void setFields(Info2Item fileItem, PassFile passFile) {
        description.setValue(fileItem.getId() == null ? "" : fileItem.getId());
        category.setValue(fileItem.getCategory() == null ? "" : fileItem.getCategory());

        infoItem.setValue(fileItem);

        if (!fileItem.isImageCustom() && fileItem.getImageIndex() >= 0) {
            iconPosition.setValue(fileItem.getImageIndex());
        }

        comment.setValue(fileItem.getComment() == null ? "" : fileItem.getComment());

        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseProduct", product);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseVersion", version);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseName", registeredName);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseEmail", email);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseKey", license);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseAdditionalKey", additionalKey);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseURL", url);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseUserName", username);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicensePassword", password);
        ModelHelper.setValueFromCustomField(fileItem, "IDS_LicenseOrderNumber", order);

        // A stored "0", an empty value or an unparsable value yields an unchecked date set to
        // today.
        purchaseDate.setValue(ModelHelper.getDelphiDateFromCustomField(fileItem, "IDS_LicensePurchaseDate"));

        // 0 and Integer.MAX_VALUE both mean "never expires"
        double eDate = fileItem.geteDate();
        expireDate.setValue(eDate != 0 && eDate != 0x7FFFFFFF
                ? new CheckableDate(true, eDate)
                : new CheckableDate(false, Calendar.getInstance()));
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
        item.setInfoClass(InfoClass.License);
        item.setId(description.getValue());
        item.setCategory(category.getValue());

        int iconPositionValue = iconPosition.getValue() == null ? -1 : iconPosition.getValue();
        if (iconPositionValue != -1) {
            item.setImageIndex(iconPositionValue);
            item.setImageCustom(false);
        } else if (item.getImageIndex() == -1) {
            item.setImageIndex(ResourcesHelper.getEntryDefaultImageIndex(EntryType.License));
            item.setImageCustom(false);
        }

        // A null LiveData value falls back to an unchecked date, so the matching date is saved
        // below as its "none" form.
        CheckableDate purchaseDateValue = purchaseDate.getValue() == null ? new CheckableDate(false, Calendar.getInstance()) : purchaseDate.getValue();
        CheckableDate expireDateValue = expireDate.getValue() == null ? new CheckableDate(false, Calendar.getInstance()) : expireDate.getValue();

        item.setLogin(registeredName.getValue());
        item.setUrl(url.getValue());
        // A null key becomes "" for the password, while login, URL and comment are stored as they
        // are, null included.
        item.setPass(license.getValue() == null ? "" : license.getValue());
        item.setComment(comment.getValue());
        // An unchecked expiry is stored as 0, which setFields reads back as "never expires". The
        // int cast drops any fraction, so 45000.75 becomes 45000.
        item.setExpireDate(expireDateValue.isChecked() ? (int) expireDateValue.getDateAsDelphiTime() : 0);

        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseProduct", product);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseVersion", version);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseName", registeredName);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseEmail", email);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseKey", license);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseAdditionalKey", additionalKey);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseURL", url);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseUserName", username);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicensePassword", password);
        ModelHelper.setCustomFieldFromInput(item, "IDS_LicenseOrderNumber", order);

        PswField purchaseDateField = item.getFields().find("IDS_LicensePurchaseDate");
        PswField expireDateField = item.getFields().find("IDS_LicenseExpires");
        PswField prtotectedField = item.getFields().find("IDS_LicenseProtected");

        if (prtotectedField != null) {
            // With second-key protection on, the field gets an empty string encrypted with the
            // item's second key, looked up by the item's hash; otherwise its crypto value is set
            // to null.
            prtotectedField.setValueCrypto(item.isUseSecondKeyProtection() ? EncryptionHelper.encryptSecondKey("", PassFile.secondKeys.getSecondKeyOrNull(item.getHash())) : null);
        }

        // The purchase date is kept as a whole-number string, or "0" when unchecked, which
        // getDelphiDateFromCustomField turns back into an unchecked date.
        purchaseDateField.setValue(String.valueOf(purchaseDateValue.isChecked() ? (int) purchaseDateValue.getDateAsDelphiTime() : 0));
        // Unlike the item's numeric expire date, this field holds text: a dd-MM-yyyy string, or
        // the literal Never when unchecked.
        expireDateField.setValue(expireDateValue.isChecked() ? toStringDate(expireDateValue.getDate()) : "Never");

        passFile.addCategory(item.getCategory());
    }

    /**
     * SimpleDateFormat built from a pattern alone uses the device's default locale and time zone,
     * and a new formatter is created on each call.
     */
    private String toStringDate(Calendar calendar) {
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    @Override
    public void initFields(EditTabContext tabContext) {

    }
}
