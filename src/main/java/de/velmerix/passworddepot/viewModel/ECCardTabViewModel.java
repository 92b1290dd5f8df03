/*
 * Backs the tab for editing an EC card entry. setFields copies the item's description, category,
 * icon, URL, login, password, comment, bank and card fields and expiry date into LiveData, and
 * setValues writes them back and adds the category to the PassFile. URL, login and password map to
 * the item's own properties, and the other card details map to named fields. unsetExpiryCalendar,
 * set by setFields, lets setValues skip the expiry for an entry that had none and whose date was
 * left alone, so setFields must run first on the same instance.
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
import de.velmerix.passworddepot.utils.ResourcesHelper;

import java.util.Calendar;

public class ECCardTabViewModel extends ViewModel implements IEditTab {

    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<String> category = new MutableLiveData<>();
    /**
     * -1 means no stock icon is chosen, which is the state kept for custom images.
     */
    public final MutableLiveData<Integer> iconPosition = new MutableLiveData<>(-1);
    public final MutableLiveData<Info2Item> infoItem = new MutableLiveData<>();

    public final MutableLiveData<String> holder = new MutableLiveData<>();
    public final MutableLiveData<String> accountNumber = new MutableLiveData<>();

    public final MutableLiveData<String> bankCodeNumber = new MutableLiveData<>();

    public final MutableLiveData<String> bankName = new MutableLiveData<>();
    public final MutableLiveData<String> bic = new MutableLiveData<>();
    public final MutableLiveData<String> iban = new MutableLiveData<>();

    public final MutableLiveData<String> url = new MutableLiveData<>();
    public final MutableLiveData<String> login = new MutableLiveData<>();

    public final MutableLiveData<String> password = new MutableLiveData<>();
    public final MutableLiveData<String> cardNumber = new MutableLiveData<>();

    public final MutableLiveData<String> servicePhone = new MutableLiveData<>();
    public final MutableLiveData<String> lid = new MutableLiveData<>();
    public final MutableLiveData<String> pin = new MutableLiveData<>();

    public final MutableLiveData<String> comment = new MutableLiveData<>();
    /**
     * setFields replaces this with either the stored expiry or today.
     */
    public final MutableLiveData<Calendar> expiredCalendar = new MutableLiveData<>(Calendar.getInstance());
    /**
     * Copy of the date shown when the item has no expiry date, or null when it has one.
     */
    private Calendar unsetExpiryCalendar;

    @Override
    public void initFields(EditTabContext tabsContext) {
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

        // These come from the item's own properties, with null shown as "", unlike the named
        // fields read below.
        url.setValue(item.getUrl() == null ? "" : item.getUrl());
        login.setValue(item.getLogin() == null ? "" : item.getLogin());
        password.setValue(item.getPass() == null ? "" : item.getPass());
        comment.setValue(item.getComment() != null ? item.getComment() : "");

        ModelHelper.setValueFromCustomField(item, "IDS_ECHolder", holder);
        ModelHelper.setValueFromCustomField(item, "IDS_ECAccountNumber", accountNumber);
        ModelHelper.setValueFromCustomField(item, "IDS_ECBLZ", bankCodeNumber);
        ModelHelper.setValueFromCustomField(item, "IDS_ECBankName", bankName);

        ModelHelper.setValueFromCustomField(item, "IDS_ECBIC", bic);
        ModelHelper.setValueFromCustomField(item, "IDS_ECIBAN", iban);

        ModelHelper.setValueFromCustomField(item, "IDS_ECCardNumber", cardNumber);
        ModelHelper.setValueFromCustomField(item, "IDS_ECPhone", servicePhone);
        ModelHelper.setValueFromCustomField(item, "IDS_ECLegitimacyID", lid);
        ModelHelper.setValueFromCustomField(item, "IDS_ECPIN", pin);

        double expireTime = item.geteDate();
        Calendar expireCal;
        // 0 and Integer.MAX_VALUE mean that no expiry date is set
        if (expireTime != 0 && expireTime != Integer.MAX_VALUE) {
            expireCal = DateTimeHelper.parseDelphiDate(expireTime);
            unsetExpiryCalendar = null;
        } else {
            // With no stored expiry the picker shows today, and saving keeps the entry without
            // an expiry date unless the date is changed.
            expireCal = Calendar.getInstance();
            // The clone keeps the original moment even if the picker changes the shown Calendar in
            // place.
            unsetExpiryCalendar = (Calendar) expireCal.clone();
        }

        expiredCalendar.setValue(expireCal);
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
        item.setInfoClass(InfoClass.ECCard);

        item.setId(description.getValue());
        item.setCategory(category.getValue());

        int index = iconPosition.getValue() == null ? -1 : iconPosition.getValue();

        if (index != -1) {
            item.setImageIndex(index);
            item.setImageCustom(false);
        } else if (item.getImageIndex() == -1) {
            item.setImageIndex(ResourcesHelper.getEntryDefaultImageIndex(EntryType.ECCard));
            item.setImageCustom(false);
        }

        // A null picker value falls back to now, so toDelphiTime always gets a Calendar.
        Calendar expiredCal = expiredCalendar.getValue() == null ? Calendar.getInstance() : expiredCalendar.getValue();

        item.setUrl(url.getValue());
        item.setLogin(login.getValue());
        // A null password is stored as "", while the other text values are passed on as they are.
        item.setPass(password.getValue() == null ? "" : password.getValue());
        item.setComment(comment.getValue());
        // The expiry is written unless the entry had none and the picker still equals the clone
        // taken in setFields.
        if (unsetExpiryCalendar == null || !unsetExpiryCalendar.equals(expiredCal)) {
            item.setExpireDate(DateTimeHelper.toDelphiTime(expiredCal));
        }

        ModelHelper.setCustomFieldFromInput(item, "IDS_ECHolder", holder);
        ModelHelper.setCustomFieldFromInput(item, "IDS_ECAccountNumber", accountNumber);
        ModelHelper.setCustomFieldFromInput(item, "IDS_ECBLZ", bankCodeNumber);
        ModelHelper.setCustomFieldFromInput(item, "IDS_ECBankName", bankName);

        ModelHelper.setCustomFieldFromInput(item, "IDS_ECBIC", bic);
        ModelHelper.setCustomFieldFromInput(item, "IDS_ECIBAN", iban);

        ModelHelper.setCustomFieldFromInput(item, "IDS_ECCardNumber", cardNumber);
        ModelHelper.setCustomFieldFromInput(item, "IDS_ECPhone", servicePhone);
        ModelHelper.setCustomFieldFromInput(item, "IDS_ECLegitimacyID", lid);
        ModelHelper.setCustomFieldFromInput(item, "IDS_ECPIN", pin);

        // Runs after setCategory, so the file's categories include the one just saved.
        file.addCategory(item.getCategory());
    }
}
