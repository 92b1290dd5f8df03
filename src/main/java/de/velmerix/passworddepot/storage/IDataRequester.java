/*
 * Lets storage classes reach the UI that asked for an operation; its context, activity and
 * progress dialog may each be null.
 */
package de.velmerix.passworddepot.storage;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public interface IDataRequester {

    @Nullable
    Context getRequesterContext();

    @Nullable
    FragmentActivity getRequesterActivity();

    @Nullable
    ProgressDialog getProgressDialog();

}
