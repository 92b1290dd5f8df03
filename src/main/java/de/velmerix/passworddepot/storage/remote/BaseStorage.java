/*
 * Common base of remote storages. It keeps the requester, error handler, dialog flag, token store,
 * a single-thread executor and the last progress state. setProgressState records the state, then
 * updates the requester's progress dialog; subclasses read the state back through
 * getProgressState.
 */
package de.velmerix.passworddepot.storage.remote;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.network.IErrorHandler;
import de.velmerix.passworddepot.storage.IDataRequester;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseStorage implements IRemoteStorage {

    public static final String CANCEL_MESSAGE = "Cancel";

    protected final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Each instance has its own TokensStorage, but all of them read and write the same preferences
     * file.
     */
    protected final TokensStorage tokensStorage = new TokensStorage();
    protected IDataRequester requester;
    /**
     * Boxed, yet setProgressState reads it as a plain boolean. It therefore needs a value from
     * setUseProgressDialog before a progress update reaches the dialog check.
     */
    protected Boolean useProgressDialog;
    protected IErrorHandler errorHandler;
    private ProgressState progressState;

    public BaseStorage() {
    }

    public BaseStorage(IDataRequester requester) {
        this.requester = requester;
    }

    @Override
    public void setRequester(@Nullable IDataRequester requester) {
        this.requester = requester;
    }

    @Override
    public void setErrorHandler(IErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void setUseProgressDialog(boolean useProgressDialog) {
        this.useProgressDialog = useProgressDialog;
    }

    protected void setProgressState(@Nullable ProgressState state) {
        // The state is saved before the context check, so getProgressState is current even when no
        // UI is attached.
        progressState = state;
        Context context = requester.getRequesterContext();
        if (context == null) return;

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
        if (dialog == null) return;
        // With no dialog, or with the flag off, the dialog is left untouched, although the state
        // is still recorded.
        if (!useProgressDialog) return;

        // Finish maps to no message and so dismisses the dialog; every other listed state sets the
        // message and shows the dialog.
        if (msg == null) {
            dialog.dismiss();
        } else {
            dialog.setMessage(msg);
            dialog.show();
        }
    }

    @Nullable
    protected ProgressState getProgressState() {
        return progressState;
    }

    /**
     * Falls back only when the message is null. An exception with no message and dfMessage "Upload
     * failed" gives "Upload failed", while an empty message is returned as is.
     */
    protected String getNotNullMessage(Exception e, String dfMessage) {
        String msg = e.getMessage();
        if (msg == null) return dfMessage;
        return msg;
    }

    /**
     * The default returns false whatever the request code, result code or data.
     */
    @Override
    public boolean onFinishAuth(int requestCode, int resultCode, Intent data) {
        return false;
    }

}
