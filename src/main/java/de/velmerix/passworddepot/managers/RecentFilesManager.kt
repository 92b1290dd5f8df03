/*
 * Keeps recently used file paths as a JSON string array in SettingsManager under one key. Each
 * change reads the whole list with get, edits it and writes it back. addSingle moves a path to the
 * front and caps the list at RECENT_MAX_COUNT entries.
 */
package de.velmerix.passworddepot.managers

import android.content.Context
import com.google.gson.Gson

object RecentFilesManager {

    private const val KEY_RECENT_FILES = "key_recent_files"

    private const val RECENT_MAX_COUNT = 5

    fun get(context: Context): MutableList<String> {
        val json = SettingsManager.getString(context, KEY_RECENT_FILES, null)
        return if (!json.isNullOrEmpty()) {
            // Null and empty entries are dropped before the first five are kept. A null parse
            // result becomes an empty list.
            Gson().fromJson(json, Array<String>::class.java)
                ?.filterNotNull()
                ?.filter { it.isNotEmpty() }
                ?.take(RECENT_MAX_COUNT)
                ?.toMutableList()
                ?: arrayListOf()
        } else {
            arrayListOf()
        }
    }

    fun addSingle(context: Context, path: String?) {
        if (!path.isNullOrEmpty()) {
            get(context).apply {
                // Removing existing copies before inserting at index 0 keeps paths unique and
                // moves a reopened path to the front. For example, [a,b,c,d,e] plus f becomes
                // [f,a,b,c,d,e], then take(5) saves [f,a,b,c,d].
                removeAll { it == path }
                add(0, path)
            }.take(RECENT_MAX_COUNT)
                    .also { SettingsManager.saveString(context, KEY_RECENT_FILES, Gson().toJson(it)) }
        }
    }

    /**
     * Items are saved as given, with no dedup or cap. The next get trims the list to five.
     */
    fun set(context: Context, items: List<String>) {
        val json = Gson().toJson(items)
        SettingsManager.saveString(context, KEY_RECENT_FILES, json)
    }

    fun removeSingle(context: Context, path: String?) {
        if (!path.isNullOrEmpty()) {
            remove(context, listOf(path))
        }
    }

    fun remove(context: Context, paths: List<String>) {
        // Every copy of each path is removed, and the list is saved even if nothing matched.
        val items = get(context)
        for (path in paths) {
            items.removeAll { it == path }
        }
        val json = Gson().toJson(items)
        SettingsManager.saveString(context, KEY_RECENT_FILES, json)
    }

}
