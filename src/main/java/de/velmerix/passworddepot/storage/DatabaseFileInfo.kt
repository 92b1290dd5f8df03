/*
 * Describes a database file by full path, optional modify date and size, and derives its bare
 * name, such as "db.pwd" from "/a/b/db.pwd".
 */
package de.velmerix.passworddepot.storage

import java.io.File
import java.util.Date

data class DatabaseFileInfo(
    val fullName: String,
    val modifyDate: Date?,
    val size: Long
) {
    val name: String
        get() {
            return File(fullName).name
        }
}
