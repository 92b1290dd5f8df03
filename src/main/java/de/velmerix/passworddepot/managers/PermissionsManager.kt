/*
 * Tracks runtime permission requests, here only for writing external storage, and routes the
 * system's answer back to the caller. requestPermission stores a callback under its request code.
 * The activity must forward results to onRequestPermissionsResult, which looks up, removes and
 * fires that callback.
 */
package de.velmerix.passworddepot.managers

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.util.SparseArray

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsManager {

    /**
     * Holds one pending callback per request code; a newer request for the same code replaces the
     * older callback, which is then never called.
     */
    private val permissionListeners = SparseArray<((success: Boolean) -> Unit)>()

    /**
     * Returns false for codes with no registered callback; otherwise it returns whether the first
     * permission was granted. An empty result array, which the platform gives for an interrupted
     * request, counts as denial. The callback runs 200 ms later through a Handler bound to the
     * calling thread's looper.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        val finish = permissionListeners.get(requestCode) ?: return false

        val finishAsync = { success: Boolean ->
            val h = Handler()
            h.postDelayed({
                finish(success)
            }, 200)
        }

        permissionListeners.delete(requestCode)
        if(grantResults.isEmpty()) {
            finishAsync(false)
            return false
        }
        val result = grantResults[0] == PackageManager.PERMISSION_GRANTED
        finishAsync(result)
        return result
    }

    fun hasStoragePermission(context: Context): Boolean {
        return hasPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun requestStoragePermission(activity: Activity, callback: (success: Boolean) -> (Unit)) {
        requestPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE_CODE, callback)
    }

    private fun hasPermission(context: Context, manifestPermission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, manifestPermission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * If the permission is already held, the callback runs on the UI thread without asking and
     * nothing is stored, so no result will be routed for that code.
     */
    private fun requestPermission(activity: Activity, manifestPermission: String, requestCode: Int, callback: (success: Boolean) -> (Unit)) {
        permissionListeners.delete(requestCode)
        if(hasPermission(activity, manifestPermission)) {
            activity.runOnUiThread {
                callback(true)
            }
            return
        }

        ActivityCompat.requestPermissions(activity, arrayOf(manifestPermission), requestCode)
        permissionListeners.put(requestCode, callback)
    }

    companion object {
        const val WRITE_EXTERNAL_STORAGE_CODE = 21000
    }
}
