/*
 * Clears this app's copied secrets from the clipboard. startWithDelay queues a one-time
 * WorkManager job for ClearClipboardWorker. onMAMReceive replaces the clip when a broadcast
 * arrives. Every clipboard read and write goes through the Intune MAM clipboard wrappers rather
 * than the ClipboardManager methods.
 */
package de.velmerix.passworddepot.receivers;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;
import com.microsoft.intune.mam.client.content.MAMClipboard;

import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.receivers.helpers.ClearClipboardWorker;

import java.util.concurrent.TimeUnit;

public class ClearClipboardBroadcastReceiver extends MAMBroadcastReceiver {
    /** The label of the clips this app copies; only clips with it are cleared. */
    public static final String CLIP_LABEL = "PasswordDepot";


    /**
     * Each call queues a separate request and leaves earlier ones queued. The work runs no sooner
     * than delayMillis later, so 30000 gives a run after about 30 seconds.
     */
    public static void startWithDelay(Context context, long delayMillis) {
        var request = new OneTimeWorkRequest.Builder(ClearClipboardWorker.class)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    @Override
    public void onMAMReceive(@NonNull Context context, @NonNull Intent intent) {
        var manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service there is nothing to clear, so the broadcast is ignored.
        if (manager == null) return;
        // This setting picks the replacement text: a single space when true, an empty string when
        // false.
        var isOverwrite = SettingsManager.INSTANCE.getOverwriteClipboard();
        if (MAMClipboard.hasPrimaryClip(manager)) {
            ClipDescription description = MAMClipboard.getPrimaryClipDescription(manager);
            var label = CLIP_LABEL;
            if (description != null && description.getLabel() != null) {
                var descriptionLabel = description.getLabel().toString();
                // Only clips labelled CLIP_LABEL are replaced, so text another app copied stays on
                // the clipboard.
                if (descriptionLabel.equals(label)) {
                    MAMClipboard.setPrimaryClip(
                            manager,
                            ClipData.newPlainText(label, (isOverwrite) ? " " : ""));
                }
            }
        } else {
            // With no primary clip reported, a replacement is written only on API level 29 and
            // newer. From Android 10 an app without focus is not given clipboard data, so a clip
            // may still exist here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MAMClipboard.setPrimaryClip(
                        manager,
                        ClipData.newPlainText("PasswordDepot", (isOverwrite) ? " " : ""));
            }
        }
    }
}
