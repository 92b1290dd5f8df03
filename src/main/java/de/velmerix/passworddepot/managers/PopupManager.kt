/*
 * Shows toasts and AlertDialogs tied to the one Context passed in. Overloads that take a resource
 * id resolve it with getString and pass the text to the String overload, so all display goes
 * through showToast, showAlertDialog or the four-argument showConfirmDialog. Warning and
 * validation dialogs differ only in their fixed title string. The companion helper posts its toast
 * to the main looper, so it can be called from a background thread with any Context.
 */
package de.velmerix.passworddepot.managers

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import de.velmerix.passworddepot.R

class PopupManager(private val context: Context) {
    fun showToast(message: String?, showLong: Boolean) {
        // A null message shows nothing, so showErrorToast(null) does nothing and raises no error.
        if (message != null) {
            Toast.makeText(context, message, if (showLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }

    fun showErrorToast(id: Int) {
        showErrorToast(context.getString(id))
    }

    fun showErrorToast(message: String?) {
        showToast(message, true)
    }

    fun showAlertDialog(message: String?, title: String?) {
        AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    fun showWarningAlertDialog(id: Int) {
        showWarningAlertDialog(context.getString(id))
    }

    fun showWarningAlertDialog(message: String?) {
        showAlertDialog(message,
                context.getString(R.string.create_database_exists_dialog_title))
    }

    fun showValidationAlertDialog(id: Int) {
        showValidationAlertDialog(context.getString(id))
    }

    fun showValidationAlertDialog(message: String?) {
        showAlertDialog(message,
                context.getString(R.string.error_title))
    }

    /**
     * Both ids are resolved here, then the String overload builds the dialog.
     */
    fun showConfirmDialog(titleId: Int, messageId: Int, okCallback: (() -> Unit)?, cancelCallback: (() -> Unit)?) {
        showConfirmDialog(context.getString(titleId),
                context.getString(messageId), okCallback, cancelCallback)
    }

    fun showConfirmDialog(
        title: String?,
        message: String?,
        okCallback: (() -> Unit)?,
        cancelCallback: (() -> Unit)?
    ) {
        // Each callback runs only from its own button's click. A null callback makes that button
        // only close the dialog.
        AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok)
                { _: DialogInterface?, _: Int ->
                    okCallback?.invoke()
                }
                .setNegativeButton(android.R.string.cancel)
                { _: DialogInterface?, _: Int ->
                    cancelCallback?.invoke()
                }
                .show()
    }

    /**
     * This passes a null cancel callback, so Cancel only closes the dialog.
     */
    fun showConfirmDialog(titleId: Int, messageId: Int, okCallback: (() -> Unit)?) {
        showConfirmDialog(titleId, messageId, okCallback, null)
    }

    fun showConfirmDialog(title: String?, message: String?, okCallback: (() -> Unit)?) {
        showConfirmDialog(title, message, okCallback, null)
    }

    companion object {
        fun sendToastToMainThread(context: Context, message: String) {
            // Posting to a Handler on the main looper creates and shows the toast on the UI
            // thread, whatever thread calls this. The toast is always long.
            Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
        }
    }
}
