/*
 * Holds a folder tree, each node carrying a name, a fingerprint used as its id, an optional entry
 * and a depth level. It converts between nodes and their positions in a pre-order listing of the
 * tree. calculateChildren must run on the root first, because getFolderByIndex skips whole
 * subtrees using the descendant counts it caches.
 */
package de.velmerix.passworddepot.adapter.folders;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.velmerix.passworddepot.model.info2items.Info2Item;

import java.util.ArrayList;
import java.util.List;

public class Folder {
    private final String name;
    private final Info2Item entry;
    private final List<Folder> folders = new ArrayList<>();
    private final Folder parentFolder;
    private final String fingerprint;
    private final int level;
    /**
     * Counts the descendants below this node, not the node itself, and stays 0 until
     * calculateChildren runs.
     */
    private int childrenCount;

    public Folder(@Nullable Folder parentFolder, @NonNull String name,
                  @NonNull String fingerprint, @Nullable Info2Item entry, int level) {
        this.parentFolder = parentFolder;
        this.name = name;
        this.fingerprint = fingerprint;
        this.entry = entry;
        this.level = level;
    }

    public List<Folder> getFolders() {
        return folders;
    }

    public Folder getParentFolder() {
        return parentFolder;
    }

    public String getName() {
        return name;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public Info2Item getEntry() {
        return entry;
    }

    public int getLevel() {
        return level;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public int calculateChildren() {
        for (Folder folder : folders) {
            // A leaf returns 1, so a node with two leaf children stores 2 and returns 3.
            childrenCount += folder.calculateChildren();
        }

        return childrenCount + 1;
    }

    /**
     * Node 0 is this one. With children A (two descendants) and B, index 4 sets count to 3,
     * subtracts A's block of 3 to reach 0, and returns B. Indices past the end return null.
     */
    public Folder getFolderByIndex(int index) {
        if (index == 0) {
            return this;
        }

        int count = index - 1;

        for (Folder folder : folders) {
            if (count == 0) {
                return folder;
            }

            int childCount = folder.getChildrenCount() + 1;
            if (count >= childCount) {
                count -= childCount;
            } else {
                return folder.getFolderByIndex(count);
            }
        }

        return null;
    }

    public int getIndexByFolderId(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return -1;
        }

        return getIndexByFolderId(id, new int[]{0})[0];
    }

    /**
     * Fingerprints match ignoring case. The one-element array is a single counter shared across
     * the recursion, so every node visited in an unmatched subtree still advances it; -1 means no
     * match.
     */
    private int[] getIndexByFolderId(String id, int[] start) {
        if (id.equalsIgnoreCase(fingerprint)) {
            return start;
        }

        start[0]++;

        for (Folder folder : folders) {
            int[] result = folder.getIndexByFolderId(id, start);
            if (result[0] != -1) {
                return result;
            }
        }

        return new int[]{-1};
    }
}
