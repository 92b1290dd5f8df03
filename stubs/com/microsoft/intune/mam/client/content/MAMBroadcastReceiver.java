// Stand-in for the Intune MAM SDK's broadcast receiver base class (com.microsoft.intune.mam), which
// no registry serves: onReceive is handed on to onMAMReceive.
package com.microsoft.intune.mam.client.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public abstract class MAMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onMAMReceive(context, intent);
    }

    public abstract void onMAMReceive(@NonNull Context context, @NonNull Intent intent);
}
