/*
 * Backs the general tab for editing a credit card entry. setFields copies an Info2Item's
 * description, category, icon, comment, named card fields, card type and expiry date into LiveData
 * for the view. setValues writes the edited values back into the item and adds its category to the
 * PassFile. The private unsetExpiryCalendar links the two calls: setValues must run after
 * setFields on the same instance, or an entry without an expiry date gets one when saved.
 * validateFields only checks that a description is present.
 */
package de.velmerix.passworddepot.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.CreditCardType;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.helper.DateTimeHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.psw.PswFields;
import de.velmerix.passworddepot.utils.EnumsHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CreditCardGeneralTabViewModel extends ViewModel implements IEditTab {
    public final MutableLiveData<String> description = new MutableLiveData<>();
    public final MutableLiveData<String> category = new MutableLiveData<>();
    /**
     * -1 means no stock icon is picked. setFields leaves it at -1 for custom or negative images,
     * and setValues then keeps the item's own image, or gives the credit card default if that
     * index is -1.
     */
    public final MutableLiveData<Integer> iconPosition = new MutableLiveData<>(-1);
    public final MutableLiveData<Info2Item> infoItem = new MutableLiveData<>();

    public final MutableLiveData<String> holder = new MutableLiveData<>();
    public final MutableLiveData<String> cardNumber = new MutableLiveData<>();
    public final MutableLiveData<CreditCardType> cardType = new MutableLiveData<>();

    public final MutableLiveData<String> securityCode = new MutableLiveData<>();
    public final MutableLiveData<String> securityPhone = new MutableLiveData<>();
    public final MutableLiveData<String> serviceUrl = new MutableLiveData<>();
    public final MutableLiveData<String> additionalCode = new MutableLiveData<>();
    public final MutableLiveData<String> additionalInfo = new MutableLiveData<>();
    public final MutableLiveData<String> pin = new MutableLiveData<>();

    public final MutableLiveData<String> comment = new MutableLiveData<>();
    /**
     * Starts as now, and setFields replaces it with either the stored expiry or a fresh calendar
     * for today.
     */
    public final MutableLiveData<Calendar> expiredCalendar = new MutableLiveData<>(Calendar.getInstance());
    /**
     * Copy of the date shown when the item has no expiry date, or null when it has one.
     */
    private Calendar unsetExpiryCalendar;

    @Override
    public void initFields(EditTabContext dataContext) {
    }

    @Override
    public void setFields(Info2Item item, PassFile file) {
        description.setValue(item.getId() == null ? "" : item.getId());
        category.setValue(item.getCategory() == null ? "" : item.getCategory());
        infoItem.setValue(item);

        // Only stock icons are preselected. A custom image keeps iconPosition at -1, so saving
        // does not overwrite it with a stock index.
        if (!item.isImageCustom() && item.getImageIndex() >= 0) {
            iconPosition.setValue(item.getImageIndex());
        }

        comment.setValue(item.getComment() != null ? item.getComment() : "");

        PswFields fields = item.getFields();
        // Each call hands ModelHelper a field name and the LiveData it belongs with; setValues
        // passes the same names to write the values back.
        ModelHelper.setValueFromCustomField(item, "IDS_CardHolder", holder);
        ModelHelper.setValueFromCustomField(item, "IDS_CardNumber", cardNumber);

        ModelHelper.setValueFromCustomField(item, "IDS_CardCode", securityCode);
        ModelHelper.setValueFromCustomField(item, "IDS_CardPhone", securityPhone);
        ModelHelper.setValueFromCustomField(item, "IDS_CardURL", serviceUrl);
        ModelHelper.setValueFromCustomField(item, "IDS_CardAdditionalCode", additionalCode);
        ModelHelper.setValueFromCustomField(item, "IDS_CardAdditionalInfo", additionalInfo);
        ModelHelper.setValueFromCustomField(item, "IDS_CardPIN", pin);

        // The stored type text is parsed by EnumsHelper with MasterCard as the fallback; setValues
        // writes the type back as the enum ordinal.
        PswField field = fields.find("IDS_CardType");
        String cardTypeValue = field.getValue();
        CreditCardType cardTypeVal = EnumsHelper.parseCreditCardType(cardTypeValue, CreditCardType.MasterCard);
        cardType.setValue(cardTypeVal);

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
            // place, so setValues can still tell whether the date was touched.
            unsetExpiryCalendar = (Calendar) expireCal.clone();
        }

        expiredCalendar.setValue(expireCal);
    }

    @Override
    public int validateFields() {
        String descr = description.getValue();
        // Text of only spaces counts as empty, so "  " fails as well.
        if (descr == null || descr.trim().isEmpty()) {
            return R.string.create_entry_error_null_description;
        }

        // 0 means valid; any other result is a string resource id for the error message.
        return 0;
    }

    @Override
    public void setValues(Info2Item item, PassFile file) {
        item.setGroup(false);
        item.setInfoClass(InfoClass.CreditCard);

        item.setId(description.getValue());
        item.setCategory(category.getValue());

        // A null icon value is treated like -1, meaning no stock icon was chosen.
        int index = iconPosition.getValue() == null ? -1 : iconPosition.getValue();

        if (index != -1) {
            item.setImageIndex(index);
            item.setImageCustom(false);
        } else if (item.getImageIndex() == -1) {
            item.setImageIndex(ResourcesHelper.getEntryDefaultImageIndex(EntryType.CreditCard));
            item.setImageCustom(false);
        }

        // Null falls back to now, so both the Delphi time and the MM/yyyy text get a date.
        Calendar expiredCal = expiredCalendar.getValue() == null ? Calendar.getInstance() : expiredCalendar.getValue();

        // holder becomes the item's login here and, below, the IDS_CardHolder field.
        item.setLogin(holder.getValue());
        // The card number also becomes the item's password, with null stored as "".
        item.setPass(cardNumber.getValue() == null ? "" : cardNumber.getValue());
        item.setUrl(serviceUrl.getValue());
        item.setComment(comment.getValue());
        // True when the item had an expiry date, or when the picker now differs from the today
        // shown for an entry without one. For example, eDate 0 with an untouched picker gives
        // false, so neither the expiry time nor IDS_CardExpires is written.
        boolean expiryChanged = unsetExpiryCalendar == null || !unsetExpiryCalendar.equals(expiredCal);
        if (expiryChanged) {
            item.setExpireDate(DateTimeHelper.toDelphiTime(expiredCal));
        }

        ModelHelper.setCustomFieldFromInput(item, "IDS_CardHolder", holder);
        ModelHelper.setCustomFieldFromInput(item, "IDS_CardNumber", cardNumber);

        ModelHelper.setCustomFieldFromInput(item, "IDS_CardCode", securityCode);
        ModelHelper.setCustomFieldFromInput(item, "IDS_CardPhone", securityPhone);
        ModelHelper.setCustomFieldFromInput(item, "IDS_CardURL", serviceUrl);
        ModelHelper.setCustomFieldFromInput(item, "IDS_CardAdditionalCode", additionalCode);
        ModelHelper.setCustomFieldFromInput(item, "IDS_CardAdditionalInfo", additionalInfo);
        ModelHelper.setCustomFieldFromInput(item, "IDS_CardPIN", pin);

        String expiredDate = toStringDate(expiredCal);
        // The MM/yyyy text is written under the same expiryChanged test as the Delphi time, so the
        // two stored forms stay in step.
        if (expiryChanged) {
            item.getFields().find("IDS_CardExpires").setValue(expiredDate);
        }

        CreditCardType type = cardType.getValue() == null ? CreditCardType.MasterCard : cardType.getValue();
        // Stored as the ordinal number in text, so reordering the CreditCardType constants changes
        // the numbers written here.
        item.getFields().find("IDS_CardType").setValue(String.valueOf(type.ordinal()));

        // Runs after setCategory, so the file's categories include the one just saved.
        file.addCategory(item.getCategory());
    }

    private String toStringDate(Calendar calendar) {
        // A new formatter in the default locale is made per call; month 3 gives "03/" followed by
        // the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
        return sdf.format(calendar.getTime());
    }
}
