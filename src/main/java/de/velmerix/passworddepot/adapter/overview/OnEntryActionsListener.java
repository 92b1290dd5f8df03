/*
 * Callbacks rows raise for an entry: menu choice by resource id, icon tap, or selection at a
 * position.
 */
package de.velmerix.passworddepot.adapter.overview;

import androidx.annotation.NonNull;

import de.velmerix.passworddepot.model.info2items.Info2Item;

public interface OnEntryActionsListener {
    void onItemMenuSelected(@NonNull Info2Item item, int resId);

    void onItemIconSelected(@NonNull Info2Item item);

    void onItemSelected(@NonNull Info2Item item, int position);
}
