/*
 * Runs copy, read and write on new background threads and reports back through callbacks. Read and
 * write post their callbacks to the main thread. Copy calls its callback inside
 * FileCallback.onCompleted without posting.
 */
package de.velmerix.passworddepot.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.documentfile.provider.DocumentFile
import com.anggrayudi.storage.callback.FileCallback
import com.anggrayudi.storage.extension.closeStreamQuietly
import com.anggrayudi.storage.extension.openOutputStream
import com.anggrayudi.storage.file.copyFileTo
import com.anggrayudi.storage.file.openInputStream
import java.io.IOException
import kotlin.concurrent.thread

object SimpleStorageFilesHelper {

    /**
     * The callback fires only through onCompleted. No other FileCallback outcome is overridden
     * here, so those outcomes call nothing.
     */
    fun copy(context: Context, file: DocumentFile, targetFolder: String, callback: () -> Unit) {
        thread {
            file.copyFileTo(
                context,
                targetFolder,
                callback = object : FileCallback() {
                    override fun onCompleted(result: Any) {
                        super.onCompleted(result)
                        callback()
                    }
                }
            )
        }
    }

    fun readBytes(context: Context, file: DocumentFile, callback: (ByteArray?) -> Unit) {
        thread {
            val stream = file.openInputStream(context)
            // A null stream and an IOException both hand null to the callback, so callers cannot
            // tell the two cases apart.
            val bytes = try {
                stream?.readBytes()
            } catch (e: IOException) {
                null
            }
            Handler(Looper.getMainLooper()).post {
                callback(bytes)
            }
            // The stream is closed after the callback is posted. This is fine because the callback
            // only receives the bytes already read.
            stream.closeStreamQuietly()
        }
    }

    fun writeBytes(context: Context, uri : Uri, data: ByteArray, callback: () -> Unit) {
        thread {
            // A null output stream or a failed write ends the thread without calling the callback.
            // The callback therefore signals success only.
            val stream = uri.openOutputStream(context, false) ?: return@thread
            try {
                stream.write(data)
            } catch (e: IOException) {
                stream.closeStreamQuietly()
                return@thread
            }
            Handler(Looper.getMainLooper()).post {
                callback()
            }
            stream.closeStreamQuietly()
        }
    }
}
