/*
 * Null-tolerant string comparisons, a hex check, and byte-size and date formatting. Both
 * formatters are single instances held by the object, and the date format uses the default locale
 * read when the object is first initialised.
 */
package de.velmerix.passworddepot.dependencies.helpers

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

object StringHelper {
    private val prettyPrintBytesSizeFormatter = DecimalFormat("#,##0.#")
    private val prettyPrintDateFormatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    @JvmStatic
    fun containsIgnoreCase(str: String?, searchStr: String?): Boolean {
        if (str == null || searchStr == null) {
            return false
        }
        // An empty search string matches any non-null str.
        val len = searchStr.length
        if (len == 0) {
            return true
        }
        // Scans from the last possible start index back to 0; when searchStr is longer than str,
        // max is negative, the loop never runs and the result is false.
        val max = str.length - len
        for (i in max downTo 0) {
            if (str.regionMatches(i, searchStr, 0, len, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isHexString(str: String): Boolean {
        if (str.isEmpty()) return false;
        // Character.digit with radix 16 returns -1 for any char that is not a hex digit, in either
        // letter case.
        return str.all { Character.digit(it, 16) != -1 }
    }

    @JvmStatic
    fun sameText(first: String?, second: String?): Boolean {
        // Unlike sameText2, a null first argument gives false even when the second is null too.
        return if (first == null) false else first.equals(second, ignoreCase = true)
    }

    @JvmStatic
    fun sameText2(first: String?, second: String?): Boolean {
        if (first == null && second == null) {
            return true
        }
        return if (first == null || second == null) false else first.equals(second, ignoreCase = true)
    }

    @JvmStatic
    fun prettyPrintBytesSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // Picks the unit from the base-1024 logarithm: 1536 gives about 1.06, so group 1 and "1.5
        // KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return (prettyPrintBytesSizeFormatter.format(size / 1024.0.pow(digitGroups.toDouble()))
            .toString() + " " + units[digitGroups])
    }

    @JvmStatic
    fun prettyPrintDate(dateInMillis: Long): String {
        return prettyPrintDate(Date(dateInMillis))
    }

    @JvmStatic
    fun prettyPrintDate(date: Date?): String {
        return if (date != null) prettyPrintDateFormatter.format(date) else ""
    }

    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.length == 0
    }

    @JvmStatic
    fun compareStrings(left: String?, right: String?, ignoreCase: Boolean): Int {
        // Null and empty count as equal and sort after any non-empty string: ("a", null) gives -1
        // and (null, "a") gives 1.
        return if (left.isNullOrEmpty() && right.isNullOrEmpty())
            0
        else if (!left.isNullOrEmpty())
            if (!right.isNullOrEmpty())
                left.compareTo(right, ignoreCase)
            else -1 else 1
    }
}
