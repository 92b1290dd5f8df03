/*
 * Callbacks a storage child uses to query and update its hosting database manager.
 */
package de.velmerix.passworddepot.fragment.dbManager;

public interface IDatabaseManager {

    boolean isSaveMode();

    void onSaveModeItemClicked(String fileName);

    void onCreateAbilityChanged(boolean enable);

    void syncSelectionMode();
}
