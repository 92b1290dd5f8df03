// Stand-in for the Intune MAM SDK's DownloadManager wrapper (com.microsoft.intune.mam), which no
// registry serves: hands on to the framework's DownloadManager.
package com.microsoft.intune.mam.client.app;

import android.app.DownloadManager;

public final class MAMDownloadManagement {

    private MAMDownloadManagement() {
    }

    public static long enqueue(DownloadManager manager, DownloadManager.Request request) {
        return manager.enqueue(request);
    }
}
