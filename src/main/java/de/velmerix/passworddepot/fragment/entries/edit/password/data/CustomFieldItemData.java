package de.velmerix.passworddepot.fragment.entries.edit.password.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.velmerix.passworddepot.model.psw.PswField;

/**
 * Item that represents an entry's custom field for CRUD operations.
 *
 * <p>
 *
 * Encapsulates {@link PswField} item to add some extra logic for processing.
 * There are methods to update a field and get its visible value.
 * Used by {@link CustomFieldContext}.
 * <p>
 */
public class CustomFieldItemData {

    /**
     * Null for items made by CustomFieldContext.create until update() is called.
     */
    @Nullable
    private String visibleValue;

    @NonNull
    private PswField item;

    /**
     * Initializes a new instance of the item.
     *
     * @param value visible item value
     * @param item item to encapsulate
     */
    public CustomFieldItemData(@Nullable String value, @NonNull PswField item) {
        this.visibleValue = value;
        this.item = item;
    }

    /**
     * Updates custom field name and its visible value.
     *
     * @param newName new name to update
     * @param newValue new visible value to update
     */
    public void update(String newName, String newValue) {
        // Only the name is written into the wrapped field. The new value is kept here as
        // visibleValue and is not written to the field by this call.
        item.setName(newName);
        this.visibleValue = newValue;
    }

    /**
     * Returns the item value which is visible to user.
     *
     * @return visible value
     */
    public String getVisibleValue() {
        return visibleValue;
    }

    /**
     * Returns encapsulated item that can be added
     * to {@link de.velmerix.passworddepot.model.psw.PswFields} container as part its operations.
     *
     * @return wrapped item of container
     */
    public PswField getItem() {
        return item;
    }
}
