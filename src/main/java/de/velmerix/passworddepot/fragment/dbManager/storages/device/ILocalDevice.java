/*
 * Actions a device storage page offers its database manager: selection control, file count,
 * creating files, saving the open database and forcing a reload.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.device;

import org.jetbrains.annotations.NotNull;

import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo;

public interface ILocalDevice {

    void onSelectionDoneClicked();
    void onSelectionRemoveClicked();

    @NotNull
    SelectionInfo getSelectionInfo();

    int getItemsCount();

    boolean canCreateFiles();
    void createFile();
    void saveCurrent(@NotNull String fileName);
    void refreshItemsForce();

}
