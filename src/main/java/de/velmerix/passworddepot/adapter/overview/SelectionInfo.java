/*
 * Holds the overview's selection and clipboard state: the selected entries, the entries marked for
 * copy or cut, and the current mode. Marking moves the selection into copiedItems and switches to
 * Paste mode, and clear resets everything.
 */
package de.velmerix.passworddepot.adapter.overview;

import androidx.annotation.Nullable;

import de.velmerix.passworddepot.model.info2items.Info2Item;

import java.util.ArrayList;
import java.util.List;

public class SelectionInfo {
    public final List<Info2Item> selectedItems = new ArrayList<>();
    public final List<Info2Item> copiedItems = new ArrayList<>();
    public Mode mode = Mode.Default;
    public CopyMode copyMode = CopyMode.None;

    public void clear() {
        mode = Mode.Default;
        copyMode = CopyMode.None;
        selectedItems.clear();
        copiedItems.clear();
    }

    public boolean isChecked(@Nullable final Info2Item item) {
        // Membership uses List.contains, so it depends on Info2Item's equals, and a null item is
        // never checked.
        return !selectedItems.isEmpty() && item != null && selectedItems.contains(item);
    }

    public void markForCut() {
        mode = Mode.Paste;
        copyMode = CopyMode.Cut;
        // Adds to any entries already marked rather than replacing them.
        copiedItems.addAll(selectedItems);
        selectedItems.clear();
    }

    public void markForCopy() {
        mode = Mode.Paste;
        copyMode = CopyMode.Copy;
        copiedItems.addAll(selectedItems);
        selectedItems.clear();
    }

    public void addIfNotExists(final Info2Item item) {
        if (item == null) {
            return;
        }

        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }

    public enum Mode {
        Default,
        Select,
        Paste
    }

    public enum CopyMode {
        None,
        Copy,
        Cut
    }
}
