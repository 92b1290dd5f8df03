/*
 * Keeps an ordered list of MPHistoryItem entries, oldest first, each storing a hex hash of a
 * password instead of the password itself. addNew hashes a password through getHash, stamps it
 * with DateTimeHelper.now, appends it and trims the list from the front to a maximum length.
 * findByHash lets callers test whether a password's hash is already recorded, and getPassAge reads
 * the newest entry's time. fillFromXml appends entries built from a node's children without
 * clearing existing ones.
 */
package de.velmerix.passworddepot.model.history;

import de.velmerix.passworddepot.model.encryption.LMDKey;
import de.velmerix.passworddepot.model.helper.DateTimeHelper;
import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.key.Key128;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MPHistoryItems {

    private final List<MPHistoryItem> items;

    public MPHistoryItems() {
        super();
        this.items = new ArrayList<>();
    }

    public MPHistoryItem getItems(int index) {
        return this.items.get(index);
    }

    public void setItem(int index, MPHistoryItem value) {
        this.items.set(index, value);
    }

    public MPHistoryItem addNew(String mp, int maxHistoryCount) {
        if (mp == null || mp.isEmpty()) {
            return null;
        }
        MPHistoryItem newItem = new MPHistoryItem();
        newItem.setHash(getHash(mp));
        newItem.setCreated(DateTimeHelper.now());
        this.items.add(newItem);
        // Removes from index 0, the oldest end, until the size fits: with maxHistoryCount 3 and
        // three stored items, adding a fourth drops the first. With 0 the new item is removed as
        // well but still returned.
        while (this.items.size() > maxHistoryCount) {
            this.items.remove(0);
        }
        return newItem;
    }

    public String getHash(String mp) {
        try {
            Key128 k = new Key128();
            // The 16-byte key that generateLMDKey fills from the password becomes a 32-character
            // hex string; any exception yields null.
            LMDKey.generateLMDKey(k, mp);
            return ParseHelper.bytesToHexString(k.key);
        } catch (Exception e) {
            return null;
        }
    }

    public MPHistoryItem findByHash(String hash) {
        if (hash == null) {
            return null;
        }
        for (int i = 0; i < this.items.size(); i++) {
            // Compared ignoring case because the hashes are hex text.
            if (hash.equalsIgnoreCase(this.items.get(i).getHash())) {
                return this.items.get(i);
            }
        }
        return null;
    }

    public double getPassAge() {
        // Returns the created time of the last appended entry, or 0 when the list is empty.
        return this.items.size() == 0 ? 0 : this.items.get(this.items.size() - 1).getCreated();
    }

    public void fillFromXml(Node node) {
        MPHistoryItem item;

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            item = new MPHistoryItem(children.item(i));
            this.items.add(item);
        }
    }

    public void clear() {
        this.items.clear();
    }

    public int size() {
        return this.items.size();
    }

}
