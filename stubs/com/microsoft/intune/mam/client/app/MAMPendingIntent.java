// Stand-in for the Intune MAM SDK's PendingIntent wrapper (com.microsoft.intune.mam), which no
// registry serves: hands on to the framework's PendingIntent.
package com.microsoft.intune.mam.client.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class MAMPendingIntent {

    private MAMPendingIntent() {
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
