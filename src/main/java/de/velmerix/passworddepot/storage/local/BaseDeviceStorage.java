/*
 * Base for on-device storage. It holds a single-thread executor for background work and the
 * requester of the current operation. It turns a ProgressState into a localized message on that
 * requester's progress dialog.
 */
package de.velmerix.passworddepot.storage.local;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.Nullable;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.storage.IDataRequester;
import de.velmerix.passworddepot.storage.remote.ProgressState;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BaseDeviceStorage {

    /**
     * Each instance has its own thread, so submitted tasks run one at a time in submission order.
     */
    protected final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Set through setRequester; setProgressState reads it without a null check, so it must be set
     * before any progress update.
     */
    protected IDataRequester requester;

    public void setRequester(@Nullable IDataRequester requester) {
        this.requester = requester;
    }

    /**
     * The message comes from the state's string resource; Save, for example, shows
     * storage_progress_save. Finish has no case, leaves msg null, and so dismisses the dialog.
     */
    protected void setProgressState(@Nullable ProgressState state) {
        Context context = requester.getRequesterContext();

        String msg = null;
        switch (state) {
            case Connect: {
                msg = context.getString(R.string.storage_progress_connect);
                break;
            }
            case Download: {
                msg = context.getString(R.string.storage_progress_donwload);
                break;
            }
            case Upload: {
                msg = context.getString(R.string.storage_progress_upload);
                break;
            }
            case Save: {
                msg = context.getString(R.string.storage_progress_save);
                break;
            }
            case Remove: {
                msg = context.getString(R.string.storage_progress_remove);
                break;
            }
            case ChangePassword:
                msg = context.getString(R.string.storage_progress_change_password);
                break;
            case UpdatingData: {
                msg = context.getString(R.string.storage_progress_update_data);
                break;
            }
        }

        ProgressDialog dialog = requester.getProgressDialog();
        // With no dialog the message is looked up but not shown.
        if (dialog == null) return;

        if (msg == null) {
            dialog.dismiss();
        } else {
            dialog.setMessage(msg);
            dialog.show();
        }
    }

}
