/*
 * Lets a page ask its pager to show protected device storage.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.device;

public interface IDevicePager {
    void goToProtectedStorage();
}
