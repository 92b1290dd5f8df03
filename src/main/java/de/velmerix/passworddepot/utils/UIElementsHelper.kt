/*
 * Provides small Android view helpers: a Material date picker that returns a local calendar date,
 * a text view with one clickable bracketed phrase, and dimming for disabled icons and menu items.
 * The date code converts between local time and the UTC milliseconds the picker uses, so the
 * time-zone offset does not shift the chosen day.
 */
package de.velmerix.passworddepot.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.View
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

object UIElementsHelper {

    fun showDatePickerDialog(
        fragment: Fragment,
        selectedCalendar: Calendar,
        callback: (Calendar) -> Unit
    ) = MaterialDatePicker.Builder.datePicker()
        .setSelection(selectedCalendar.dateFromUTC())
        .build()
        .apply {
            // The picker reports midnight UTC of the chosen day. Reading year, month and day in
            // UTC and rebuilding them in the default zone gives local midnight of that same day.
            addOnPositiveButtonClickListener {
                val utcCalendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
                utcCalendar.timeInMillis = it
                val calendar = GregorianCalendar(
                    utcCalendar.get(Calendar.YEAR),
                    utcCalendar.get(Calendar.MONTH),
                    utcCalendar.get(Calendar.DAY_OF_MONTH)
                )
                callback(calendar)
            }
        }
        .show(fragment.childFragmentManager, "dialog")

    fun setLinkableString(
        textView: TextView,
        string: String,
        startSymbol: Char = '[',
        endSymbol: Char = ']',
        action: () -> Unit
    ) {
        // Uses the first start symbol and the last end symbol, and leaves the view unchanged if
        // either is missing or they are out of order. Example: "Read [terms] now" gives 5 and 11,
        // is cleared to "Read terms now", and gets a span from 5 until 10, which covers "terms".
        val startIndex = string.indexOf(startSymbol)
        val endIndex = string.lastIndexOf(endSymbol)
        if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
            // After removing the start symbol, the end symbol sits one position earlier
            val clearString = string
                .removeRange(startIndex, startIndex + 1)
                .removeRange(endIndex - 1, endIndex)

            val spannableString = SpannableString(clearString).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = action()
                }, startIndex, endIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            textView.text = spannableString
            // Without this movement method, taps never reach the ClickableSpan.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setEnabledForIcon(view: View, isEnabled: Boolean) {
        view.isEnabled = isEnabled
        view.alpha = if (isEnabled) 1f else 0.4f
    }

    fun setEnabledForMenu(menu: Menu, @IdRes itemId: Int, isEnabled: Boolean) {
        if (itemId == 0) return
        val itemToDisable = menu.findItem(itemId) ?: return
        itemToDisable.isEnabled = isEnabled
        itemToDisable.icon?.let {
            // mutate() keeps the alpha change from spreading to other drawables that share this
            // icon's state. An alpha of 64 out of 255 is roughly a quarter of full opacity.
            it.mutate().alpha = if (isEnabled) 255 else 64
        }
    }

    /**
     * Adds the zone's raw offset so that at UTC+2, local 00:30 on the 5th maps to 00:30 UTC on the
     * 5th rather than 22:30 UTC on the 4th.
     */
    private fun Calendar.dateFromUTC() =
        timeInMillis + timeZone.rawOffset
}
