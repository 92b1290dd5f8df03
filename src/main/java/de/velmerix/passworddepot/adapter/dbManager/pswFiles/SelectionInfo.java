/*
 * Holds mutable selection state shared by the file list adapters: a selection-mode flag and the
 * list of selected DatabaseFileInfo entries. Membership tests use List.contains, so they rely on
 * DatabaseFileInfo equality. clear resets both the flag and the list.
 */
package de.velmerix.passworddepot.adapter.dbManager.pswFiles;

import de.velmerix.passworddepot.storage.DatabaseFileInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectionInfo {
    public boolean isSelectionMode;
    public final List<DatabaseFileInfo> selectedItems = new ArrayList<>();

    public boolean isChecked(final DatabaseFileInfo value) {
        if (selectedItems.isEmpty()) return false;
        if (value == null) return false;
        return selectedItems.contains(value);
    }

    public void clear() {
        isSelectionMode = false;
        selectedItems.clear();
    }

    /**
     * A null value is ignored, and a value already present is not added twice.
     */
    public void addIfNotExists(final DatabaseFileInfo value) {
        if (value == null) return;

        if (selectedItems.contains(value)) return;
        selectedItems.add(value);
    }

    /**
     * Toggles membership: starting from [a], toggling a gives [] and then toggling b gives [b].
     */
    public void changeSelectionStatusForItem(final DatabaseFileInfo value) {
        if (selectedItems.contains(value)) {
            selectedItems.remove(value);
        } else {
            selectedItems.add(value);
        }
    }
}
