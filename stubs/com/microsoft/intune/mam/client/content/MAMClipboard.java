// Stand-in for the Intune MAM SDK's clipboard wrapper (com.microsoft.intune.mam), which no registry
// serves: hands on to the framework's ClipboardManager.
package com.microsoft.intune.mam.client.content;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

public final class MAMClipboard {

    private MAMClipboard() {
    }

    public static boolean hasPrimaryClip(ClipboardManager manager) {
        return manager.hasPrimaryClip();
    }

    public static ClipData getPrimaryClip(ClipboardManager manager) {
        return manager.getPrimaryClip();
    }

    public static ClipDescription getPrimaryClipDescription(ClipboardManager manager) {
        return manager.getPrimaryClipDescription();
    }

    public static void setPrimaryClip(ClipboardManager manager, ClipData clip) {
        manager.setPrimaryClip(clip);
    }
}
