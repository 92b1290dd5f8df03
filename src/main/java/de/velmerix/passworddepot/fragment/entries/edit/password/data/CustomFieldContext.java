package de.velmerix.passworddepot.fragment.entries.edit.password.data;

import androidx.annotation.NonNull;

import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.psw.PswFields;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of custom field items for item card and item edit screens.
 *
 * <p>
 *
 * Encapsulates processing data from {@link PswFields} container
 * to supply as a data source for table with custom fields.
 * It also represents a core of Edit screen side effects. So all CRUD operations on the container
 * must be executed directly via this (context) container.
 * <p>
 */
public class CustomFieldContext {

    /**
     * Replaced in the constructor, so the instance is never used unless the constructor gets null.
     */
    private PswFields editItemContainer = new PswFields(null);
    private final List<CustomFieldItemData> tableItems = new ArrayList<>();
    private final boolean isEditable;

    /**
     * Initializes the context with original container and lock flag.
     *
     * @param container original container to hold and process changes
     * @param isEditable if the container is editable
     */
    public CustomFieldContext(PswFields container, boolean isEditable) {
        this.isEditable = isEditable;
        // A null container becomes an empty one, so getEditItemContainer() never returns null.
        replaceItems(container == null ? new PswFields(null) : container);
    }

    /**
     * Removes  item from the edit container.
     *
     * @param index index of item that is to be deleted
     */
    public void remove(int index) {
        // tableItems and the container's item list are kept index for index: entry i wraps field
        // i. Both must be removed together, or every later index would point at the wrong field.
        // An out-of-range index throws on the first list, before the container is touched.
        tableItems.remove(index);
        editItemContainer.getItemList().remove(index);
    }

    /**
     * Creates new item and add it to the edit container. Returns just added item.
     *
     * <p>
     * Note: new items have no visible value.
     *
     * @return lastly created item
     */
    public CustomFieldItemData create () {
        // The new field is appended to the container and its wrapper to tableItems, so both lists
        // keep the same length and order. Its visible value starts as null.
        CustomFieldItemData newItem =
                new CustomFieldItemData(null, editItemContainer.add());
        tableItems.add(newItem);
        return newItem;
    }

    /**
     * Returns the container with edit changes.
     *
     * @return edit container
     */
    public PswFields getEditItemContainer() {
        return editItemContainer;
    }

    /**
     * Returns data to be used as data source for table with custom fields.
     *
     * @return list of table items
     */
    public List<CustomFieldItemData> getTableItems() {
        return tableItems;
    }

    /**
     * Returns if the container is editable or not.
     *
     * @return the container editable state
     */
    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Replaces items in the context and fill tableItems.
     *
     * @param container container of items to fill the context
     */
    private void replaceItems(@NonNull PswFields container) {
        // The given container is kept itself, not rebuilt, so later create and remove calls act on
        // it.
        editItemContainer = container;
        tableItems.clear();
        for (PswField item : editItemContainer.getItemList()) {
            // Each wrapper starts with the field's stored value as its visible value.
            tableItems.add(new CustomFieldItemData(item.getValue(), item));
        }
    }
}
