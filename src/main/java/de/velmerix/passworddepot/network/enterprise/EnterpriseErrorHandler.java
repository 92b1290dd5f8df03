/*
 * Recovers from a broken enterprise connection. For an EOFException or SocketException it
 * disconnects the enterprise storage and asks the user whether to reconnect. Yes reconnects and,
 * if a database is open, reloads it and refreshes the model. No, cancelling, or a failed connect
 * closes the model. Any other exception is left alone and false is returned.
 */
package de.velmerix.passworddepot.network.enterprise;

import androidx.appcompat.app.AlertDialog;

import de.velmerix.passworddepot.IMainManager;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.network.IErrorHandler;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;

import java.io.EOFException;
import java.net.SocketException;

public class EnterpriseErrorHandler implements IErrorHandler {
    private final IMainManager manager;

    public EnterpriseErrorHandler(IMainManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handle(Exception ex) {
        if ((ex instanceof EOFException) || (ex instanceof SocketException)) {
            IRemoteStorage loader = StorageManager.INSTANCE.getEnterpriseStorage(manager.getDataRequester());
            // The disconnect outcome is ignored, because both callbacks do nothing.
            loader.disconnect(() -> null, (s) -> null);

            new AlertDialog.Builder(manager.getDataRequester().getRequesterContext())
                    .setMessage(R.string.reconnect_question)
                    .setPositiveButton(android.R.string.yes, (d, i) -> {
                        loader.connect(() -> {
                            DatabaseInfo databaseInfo = manager.getModelManager().getDatabaseInfo();
                            // The file is reloaded only when database info exists; without it the
                            // connection comes back with nothing reloaded.
                            if (databaseInfo != null) {
                                loader.loadFile(databaseInfo.getName(), () -> {
                                    manager.getModelManager().refresh();
                                    return null;
                                }, (res) -> {
                                    // A failed reload only shows a toast, and the model stays
                                    // open.
                                    manager.getPopupManager().showErrorToast(res);
                                    return null;
                                });
                            }
                            return null;
                        }, (res) -> {
                            manager.getPopupManager().showErrorToast(res);
                            manager.getModelManager().close();
                            return null;
                        });
                    })
                    .setNegativeButton(android.R.string.no, (d, i) -> {
                        manager.getModelManager().close();
                    })
                    .setOnCancelListener(d -> manager.getModelManager().close())
                    .show();

            // True is returned at once, before the user has answered the dialog.
            return true;
        }
        return false;
    }
}
