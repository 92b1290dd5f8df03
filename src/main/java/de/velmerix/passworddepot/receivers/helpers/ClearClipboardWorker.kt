/*
 * Worker that clears the clipboard indirectly, by firing a broadcast at
 * ClearClipboardBroadcastReceiver through a pending intent.
 */
package de.velmerix.passworddepot.receivers.helpers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.receivers.ClearClipboardBroadcastReceiver

class ClearClipboardWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    private val serviceId = 1234

    override fun doWork(): Result {
        val intent = Intent(applicationContext, ClearClipboardBroadcastReceiver::class.java)
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code
        // before this one is sent.
        val pIntent = MAMPendingIntent.getBroadcast(applicationContext, serviceId, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE )
        try {
            pIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            // A cancelled intent is only logged, and the work still reports success, so it is not
            // retried.
            LoggerFactory.getLogger().logException(e)
        }

        return Result.success()
    }
}
