/*
 * Holds a list of IconItem objects that add creates in place and findIcon locates by CRC value.
 */
package de.velmerix.passworddepot.model.icon;

import java.util.ArrayList;
import java.util.List;

public class IconItems {

    private final List<IconItem> items;

    public IconItems() {
        super();
        this.items = new ArrayList<>();
    }

    public IconItem getItems(int index) {
        return this.items.get(index);
    }

    public void setItems(int index, IconItem value) {
        // Hands the stored element to value.assignTo instead of replacing the list slot, so the
        // object at that index keeps its identity.
        value.assignTo(this.items.get(index));
    }

    public IconItem add() {
        IconItem result = new IconItem();
        this.items.add(result);
        return result;
    }

    public int findIcon(int crc) {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getCrc() == crc) {
                // The first matching index wins; -1 means no icon has this CRC.
                return i;
            }
        }
        return -1;
    }

    public void clear() {
        this.items.clear();
    }

    public int size() {
        return this.items.size();
    }

}
