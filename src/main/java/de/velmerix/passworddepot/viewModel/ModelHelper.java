/*
 * Static helpers that move values between an Info2Item's named custom fields, looked up with
 * getFields().find, and the LiveData used by the edit tabs. Reads turn null into "" or a default
 * value, and writes pass the LiveData value through unchanged.
 */
package de.velmerix.passworddepot.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import de.velmerix.passworddepot.model.enums.PuTTYProtocol;
import de.velmerix.passworddepot.model.enums.TeamViewerMode;
import de.velmerix.passworddepot.model.helper.CheckableDate;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.utils.EnumsHelper;

import java.util.Calendar;

public class ModelHelper {

    public static void setValueFromCustomField(Info2Item item, String fieldName, MutableLiveData<String> data) {
        PswField pswField = item.getFields().find(fieldName);
        String value = pswField.getValue();
        data.setValue(value == null ? "" : value);
    }

    @NonNull
    public static CheckableDate getDelphiDateFromCustomField(Info2Item item, String fieldName) {
        PswField pswField = item.getFields().find(fieldName);
        String value = pswField.getValue();

        if (value == null || value.isEmpty() || value.equalsIgnoreCase("0")) {
            return new CheckableDate(false, Calendar.getInstance());
        }

        return parseOrDefault(value, Calendar.getInstance());
    }

    public static void setCustomFieldFromInput(Info2Item item, String fieldName, MutableLiveData<String> data) {
        PswField pswField = item.getFields().find(fieldName);
        // Stores the LiveData value as is, so a null input writes null into the field.
        pswField.setValue(data.getValue());
    }

    public static void setValueForTeamViewerMode(Info2Item item, MutableLiveData<TeamViewerMode> data) {
        PswField teamViewerModeField = item.getFields().find("IDS_TeamViewerMode");
        // TeamViewerMode.RemoteControl is passed as the parse fallback here, as PuTTYProtocol.SSH
        // is in setPuTTYProtocol.
        data.setValue(EnumsHelper.parseTeamViewerMode(teamViewerModeField.getValue(), TeamViewerMode.RemoteControl));
    }

    public static void setPuTTYProtocol(Info2Item item, MutableLiveData<PuTTYProtocol> data) {
        PswField puttyProtocolField = item.getFields().find("IDS_PuTTyProtocol");
        data.setValue(EnumsHelper.parsePuttyProtocol(puttyProtocolField.getValue(), PuTTYProtocol.SSH));
    }

    /**
     * Any number, such as "45000.5", gives a checked date from that value. Text that
     * Double.parseDouble rejects, such as "abc", gives an unchecked date at def.
     */
    private static CheckableDate parseOrDefault(String value, Calendar def) {
        try {
            double parsed = Double.parseDouble(value);
            return new CheckableDate(true, parsed);
        } catch (Exception ex) {
            return new CheckableDate(false, def);
        }
    }
}
