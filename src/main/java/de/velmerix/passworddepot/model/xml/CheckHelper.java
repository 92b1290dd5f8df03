/*
 * Tests the element path of a streaming XML parse, given as a list of element names from the root
 * down, against the fixed layout of a password file. Every name comparison ignores case, and a
 * null path never matches.
 */
package de.velmerix.passworddepot.model.xml;

import java.util.List;

public abstract class CheckHelper {

    public static final String ENTRY_ROOT = "passwordfile";
    public static final String ENTRY_HEADER = "header";
    public static final String ENTRY_DATA = "data";

    /**
     * True only for a path of exactly two names, root then header; any deeper path inside the
     * header returns false.
     */
    public static boolean isHeaderSection(final List<String> currentPath) {
        return currentPath != null
            && currentPath.size() == 2
            && currentPath.get(0).equalsIgnoreCase(CheckHelper.ENTRY_ROOT)
            && currentPath.get(1).equalsIgnoreCase(CheckHelper.ENTRY_HEADER);
    }

    public static boolean isInDataSection(final List<String> currentPath) {
        return currentPath != null
            && currentPath.size() == 2
            && currentPath.get(0).equalsIgnoreCase(CheckHelper.ENTRY_ROOT)
            && currentPath.get(1).equalsIgnoreCase(CheckHelper.ENTRY_DATA);
    }

    public static boolean isDataEntry(final List<String> currentPath, final String localName) {
        if (localName != null && localName.equalsIgnoreCase(CheckHelper.ENTRY_DATA)) {
            if (currentPath != null && currentPath.size() == 1 && currentPath.get(0).equalsIgnoreCase(CheckHelper.ENTRY_ROOT)) {
                return true;
            }
        }
        return false;
    }

}
