/*
 * Wraps entries as overview rows and builds the ordered row list the overview shows.
 * wrapCollection keeps only entries that pass RightsHelper's show check, sorts them by the group
 * setting and then by the sort setting from SettingsManager, and then inserts a header row at the
 * start of each run of equal type or category. Each row is an entry, a type header holding only an
 * EntryType, or a category header holding only a name, so fields outside a row's kind stay null.
 */
package de.velmerix.passworddepot.adapter.overview;

import android.content.Context;

import androidx.annotation.Nullable;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.rights.RightsHelper;
import de.velmerix.passworddepot.utils.EntryHelper;

import java.util.Collections;
import java.util.List;

public class OverviewListItem {
    private final ItemType itemType;
    private EntryType type;
    private String category;

    private Info2Item item;

    private OverviewListItem(final EntryType type, final Info2Item item) {
        itemType = ItemType.Item;
        this.type = type;
        this.item = item;
    }

    private OverviewListItem(final EntryType type) {
        itemType = ItemType.TypeHeader;
        this.type = type;
    }

    private OverviewListItem(final String category) {
        itemType = ItemType.CategoryHeader;
        this.category = category;
    }

    public ItemType getItemType() {
        return itemType;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public EntryType getType() {
        return type;
    }

    public Info2Item getItem() {
        return item;
    }

    public static void wrapCollection(final Context context,
                                      final List<Info2Item> src,
                                      final List<OverviewListItem> dst,
                                      final PassFile passFile) {
        // Any null argument leaves dst untouched.
        if (context == null || src == null || dst == null) {
            return;
        }

        // dst is refilled in place, so anyone holding the same list instance sees the new rows.
        dst.clear();

        for (Info2Item item : src) {
            if (RightsHelper.INSTANCE.checkShowRight(passFile, item)) {
                dst.add(new OverviewListItem(EntryHelper.INSTANCE.convertInfoToCategory(item), item));
            }
        }

        SettingsManager.SortOptions sortType = SettingsManager.INSTANCE.getSortOptions();
        SettingsManager.SortOrder sortOrder = SettingsManager.INSTANCE.getSortOrder();
        SettingsManager.GroupOptions groupType = SettingsManager.INSTANCE.getGroupOptions();

        // Collections.sort is stable, so entries equal on both keys keep their order from src.
        // Descending order negates only the sort key, so groups always stay ascending.
        Collections.sort(dst, (lhs, rhs) -> {
            int res = sortByGroup(groupType, lhs, rhs);
            if (res != 0) {
                return res;
            }

            res = sortByType(sortType, lhs, rhs);
            return sortOrder == SettingsManager.SortOrder.Ascending ? res : -res;
        });

        int i = 0;
        switch (groupType) {
            case None:
                break;
            case Type:
                // After a header is added at i, the entry it announces moves to i+1, and the extra
                // i++ skips it. Sorted types X, X, Y become H(X), X, X, H(Y), Y, and the loop
                // never compares an entry with a header.
                for (; i < dst.size(); i++) {
                    if (isFirstInGroup(dst, i)) {
                        dst.add(i, new OverviewListItem(dst.get(i).type));
                        i++;
                    }
                }
                break;
            case Categories:
                for (; i < dst.size(); i++) {
                    if (isFirstInCategory(dst, i)) {
                        // Skipping past the inserted header matters here as well, since a category
                        // header has no entry and isFirstInCategory would dereference its null
                        // item.
                        dst.add(i, new OverviewListItem(dst.get(i).getItem().getCategory()));
                        i++;
                    }
                }
                break;
            default:
                break;
        }
    }

    private static boolean isFirstInGroup(List<OverviewListItem> list, int index) {
        if (index == 0) {
            return true;
        }

        // Comparing with the previous row works only because the list is already sorted by type,
        // which makes equal types adjacent.
        return list.get(index).type != list.get(index - 1).type;

    }

    private static boolean isFirstInCategory(List<OverviewListItem> list, int index) {
        if (index == 0) {
            return true;
        }

        return StringHelper.compareStrings(list.get(index).item.getCategory(),
                list.get(index - 1).item.getCategory(),
                true) != 0;

    }

    private static int sortByGroup(SettingsManager.GroupOptions type,
                                   OverviewListItem lhs,
                                   OverviewListItem rhs) {
        switch (type) {
            case None:
                return 0;
            case Type:
                // Type grouping orders by enum declaration order, not by name.
                return lhs.type.compareTo(rhs.type);
            case Categories:
                return StringHelper.compareStrings(lhs.item.getCategory(),
                        rhs.item.getCategory(),
                        true);
            default:
                // A group option with no case here makes the whole sort throw.
                throw new IllegalStateException("Unknown Group type");
        }
    }

    private static int sortByType(SettingsManager.SortOptions type,
                                  OverviewListItem lhs,
                                  OverviewListItem rhs) {
        switch (type) {
            case Description:
                return StringHelper.compareStrings(lhs.item.getId(), rhs.item.getId(), true);
            case Url:
                return StringHelper.compareStrings(lhs.item.getUrl(), rhs.item.getUrl(), true);
            case Username:
                return StringHelper.compareStrings(lhs.item.getLogin(), rhs.item.getLogin(), false);
            case Password:
                return comparePasswords(lhs.item, rhs.item);
            case Type:
                return lhs.type.compareTo(rhs.type);
            case ModificationDate:
                // Both date keys are compared numerically with Double.compare, which places NaN
                // after every other value.
                return Double.compare(lhs.item.getcDate(), rhs.item.getcDate());
            case Expires:
                return Double.compare(lhs.item.geteDate(), rhs.item.geteDate());
            case Category:
                return StringHelper.compareStrings(lhs.item.getCategory(),
                        rhs.item.getCategory(),
                        true);
            case Comments:
                return StringHelper.compareStrings(lhs.item.getComment(),
                        rhs.item.getComment(),
                        true);
            default:
                throw new IllegalStateException("Unknown Sort type");
        }
    }

    private static int comparePasswords(final Info2Item lhs, final Info2Item rhs) {
        // A password counts as readable unless the entry needs second-key protection and no second
        // key for its hash is present.
        final boolean lhsPass = !lhs.isUseSecondKeyProtection() || PassFile.secondKeys.isKeyPresents(lhs.getHash());
        final boolean rhsPass = !rhs.isUseSecondKeyProtection() || PassFile.secondKeys.isKeyPresents(rhs.getHash());

        if (!lhsPass && !rhsPass) {
            return 0;
        }

        // Unreadable passwords sort after readable ones and tie with each other, so their values
        // never affect the order; in descending order they come first.
        if (!lhsPass) {
            return 1;
        }

        if (!rhsPass) {
            return -1;
        }

        return StringHelper.compareStrings(lhs.getPass(), rhs.getPass(), false);
    }

    public enum ItemType {
        TypeHeader,
        CategoryHeader,
        Item
    }
}
