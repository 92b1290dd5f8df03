/*
 * Holds an ordered list of TAN items plus an optional active one, and answers lookups over that
 * list by number, by value or by used count. New items get their number from getLastNumber, and
 * getActiveTan falls back to getFirstTan when no usable active item is set.
 */
package de.velmerix.passworddepot.model.tan;

import de.velmerix.passworddepot.model.helper.ParseHelper;

import java.util.ArrayList;
import java.util.List;

public class TanItems {
    private final List<TanItem> items = new ArrayList<>();
    private TanItem activeTAN;


    public List<TanItem> getItems() {
        return items;
    }

    public TanItem getActiveTan() {
        // A set active item is returned while its used count is at most 1; otherwise the first
        // item with a used count below 1 is returned, or null if there is none.
        return (activeTAN != null && !(activeTAN.getUsed() > 1)) ? activeTAN : getFirstTan();
    }

    public void setActiveTAN(TanItem activeTAN) {
        this.activeTAN = activeTAN;
    }

    public TanItem find(String number) {
        if (number == null) {
            return null;
        }

        for (int i = 0; i < items.size(); i++) {
            if (number.equalsIgnoreCase(items.get(i).getSNumber())) {
                return items.get(i);
            }
        }

        return null;
    }

    public TanItem add() {
        String number = getLastNumber();
        TanItem t = new TanItem();
        t.setSNumber(number);
        items.add(t);
        return t;
    }

    public void add(TanItem ti) {
        // Membership uses the item's equals, so an item that is already held is not added a second
        // time.
        if (items.contains(ti))
            return;

        items.add(ti);
    }

    public boolean isUnique(String value) {
        if (value == null)
            return false;

        // Returns true as soon as any item's crypto value matches case-insensitively, and false
        // for a null value or when nothing matches.
        for (int i = 0; i < items.size(); i++)
            if (value.equalsIgnoreCase(items.get(i).getValueCrypto()))
                return true;

        return false;
    }

    public List<TanItem> getSameTans(String number, String tancode) {
        List<TanItem> tans = new ArrayList<>();

        if (number == null || tancode == null) {
            return tans;
        }

        for (int i = 0; i < items.size(); i++) {
            TanItem ti = items.get(i);
            if (ti != null
                    && number.equalsIgnoreCase(ti.getSNumber())
                    && tancode.equalsIgnoreCase(ti.getValue())) {
                tans.add(ti);
            }
        }

        return tans;
    }

    public String getLastNumber() {
        // Starting from the list size keeps the result above the item count even when numbers are
        // missing or unparseable, which are read as 0. For three items numbered 2, 9 and x the
        // result is 10, and an empty list gives 1.
        int max = items.size();

        for (int i = 0; i < items.size(); i++) {
            int number = ParseHelper.stringToInt(items.get(i).getSNumber(), 0);
            if (number > max) {
                max = number;
            }
        }

        max++;

        return Integer.toString(max);
    }

    public TanItem getFirstTan() {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getUsed() < 1)
                return items.get(i);

        return null;
    }

    public TanItem getItems(int i) {
        return items.get(i);
    }

    public void setItems(int i, TanItem value) {
        // Calls assignTo on the given item with the held element as its target, so the list keeps
        // the same object reference at that index.
        value.assignTo(items.get(i));
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }
}
