/*
 * Holds the child Info2Item entries of an owner item, forming one level of a tree: each item added
 * here is either created with this list as its parent or given it as parent. Flags mark the list
 * as trash or templates. The group and item counters change only through their setters and are
 * zeroed by clear. getUniqueItemName derives a non-clashing name from the entries' ids, and
 * removeByFingerprint deletes an entry by its fingerprint.
 */
package de.velmerix.passworddepot.model.info2items;

import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.helper.FingerPrintHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Info2Items {

    private final List<Info2Item> items;
    private Info2Item owner;

    private int groupsCount;
    private int itemsCount;

    private boolean isTrash;
    private boolean isTemplates;
    private PassFile passFile;

    public Info2Items(Info2Item owner) {
        super();
        this.items = new ArrayList<>();
        this.owner = owner;
    }

    public Info2Item getItems(int index) {
        return this.items.get(index);
    }

    public void setItems(int index, Info2Item value) {
        this.items.set(index, value);
    }

    public Info2Item add() {
        return this.add(true);
    }

    public Info2Item add(boolean calcFingerPrint) {
        Info2Item newItem = new Info2Item(this);
        // Passing false leaves the new entry's fingerprint unset.
        if (calcFingerPrint) {
            newItem.setFingerPrint(FingerPrintHelper.getNewFingerPrint());
        }
        this.items.add(newItem);
        return newItem;
    }

    public void add(Info2Item item) {
        // Adding an item already in the list, by equals, does nothing, so its parent is not reset
        // and no duplicate is stored.
        if (this.items.contains(item)) {
            return;
        }
        item.setParent(this);
        this.items.add(item);
    }

    public boolean removeByFingerprint(String fingerPrint) {
        if (fingerPrint == null) {
            return false;
        }
        for (int i = 0; i < this.items.size(); i++) {
            Info2Item info = this.items.get(i);
            // Only the first case-insensitive match is removed; the result tells whether one was
            // found.
            if (info.getFingerPrint().equalsIgnoreCase(fingerPrint)) {
                this.items.remove(i);
                return true;
            }
        }
        return false;
    }

    public boolean isTrash() {
        return isTrash;
    }

    public void setTrash(boolean isTrash) {
        this.isTrash = isTrash;
    }

    public boolean isTemplates() {
        return isTemplates;
    }

    public void setTemplates(boolean isTemplates) {
        this.isTemplates = isTemplates;
    }

    public PassFile getPassFile() {
        return passFile;
    }

    public void setPassFile(PassFile passFile) {
        this.passFile = passFile;
    }

    /**
     * Returns the live list, so changes made by the caller affect this container.
     */
    public List<Info2Item> getItems() {
        return this.items;
    }

    public Info2Item getOwner() {
        return this.owner;
    }

    public int size() {
        return this.items.size();
    }

    public int getGroupsCount() {
        return this.groupsCount;
    }

    public int getItemsCount() {
        return this.itemsCount;
    }

    public void setGroupsCount(int value) {
        this.groupsCount = value;
    }

    public void setItemsCount(int value) {
        this.itemsCount = value;
    }

    public void clear() {
        this.setGroupsCount(0);
        this.setItemsCount(0);
        this.items.clear();
    }

    public String getUniqueItemName(String newName) {
        List<String> existingNames = new ArrayList<>();

        int iIndex = -1;
        for (int i = 0; i < this.items.size(); i++) {
            existingNames.add(this.items.get(i).getId());
            // A case-insensitive clash with any id in the list triggers suffixing; otherwise the
            // name is returned unchanged.
            if (newName.equalsIgnoreCase(this.items.get(i).getId())) {
                iIndex = i;
            }
        }
        if (iIndex == -1) {
            return newName;
        }

        Collections.sort(existingNames);

        int suffix = 2;
        String newPostFixedName;

        // Tries suffixes from 2 upward until no id matches ignoring case: with ids Mail and mail
        // (2), the name MAIL becomes MAIL (3).
        do {
            newPostFixedName = String.format(Locale.US, "%s (%d)", newName, suffix);
            suffix++;
        } while (existsIgnoreCase(existingNames, newPostFixedName));

        return newPostFixedName;
    }

    private static boolean existsIgnoreCase(List<String> collection, String item) {
        for (int i = 0; i < collection.size(); i++) {
            if (item.equalsIgnoreCase(collection.get(i))) {
                return true;
            }
        }
        return false;
    }
}
