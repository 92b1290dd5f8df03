/*
 * Steps of a storage operation; Finish has no message and closes the progress dialog.
 */
package de.velmerix.passworddepot.storage.remote;

public enum ProgressState {

    Connect, Upload, Download, Save, Remove, ChangePassword, UpdatingData, Finish

}
