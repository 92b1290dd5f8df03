package de.velmerix.passworddepot.model.psw;

import de.velmerix.passworddepot.model.info2items.Info2Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The custom fields of an entry. Values are read through the owner's second key, so every field
 * added here gets this collection as its parent.
 */
public class PswFields {

    private final List<PswField> items = new ArrayList<>();
    private Info2Item owner;

    public PswFields(Info2Item owner) {
        this.owner = owner;
    }

    public Info2Item getOwner() {
        return owner;
    }

    public void setOwner(Info2Item owner) {
        this.owner = owner;
    }

    public PswField add() {
        PswField field = new PswField();
        add(field);
        return field;
    }

    public void add(PswField field) {
        field.setParentCollection(this);
        items.add(field);
    }

    public PswField getItems(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    /**
     * The live list: changes to it change the collection.
     */
    public List<PswField> getItemList() {
        return items;
    }

    public PswField find(String name) {
        for (PswField field : items) {
            if (field.getName() != null && field.getName().equalsIgnoreCase(name)) return field;
        }
        return null;
    }

    public List<PswField> getItemsWithSameName(String name) {
        List<PswField> result = new ArrayList<>();
        for (PswField field : items) {
            if (field.getName() != null && field.getName().equalsIgnoreCase(name)) result.add(field);
        }
        return result;
    }

    /**
     * The name itself when no field has it, else the first free "name (n)" from n = 2.
     */
    public static String getUniqueItemName(String name, List<PswField> fields) {
        String result = name;
        for (int suffix = 2; isUsed(result, fields); suffix++)
            result = String.format(Locale.US, "%s (%d)", name, suffix);
        return result;
    }

    private static boolean isUsed(String name, List<PswField> fields) {
        for (PswField field : fields) {
            if (name.equalsIgnoreCase(field.getName())) return true;
        }
        return false;
    }
}
