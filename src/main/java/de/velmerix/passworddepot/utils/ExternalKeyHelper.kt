/*
 * Reads an external key file from a path and parses it into a Key256, reporting the first failed
 * check as a string resource id. The checks run in order: the path is set, the file exists, it is
 * readable, it is exactly 64 characters long and it is hex.
 */
package de.velmerix.passworddepot.utils

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dependencies.helpers.StringHelper
import de.velmerix.passworddepot.model.key.Key256
import de.velmerix.passworddepot.model.key.KeyHelper

import java.io.File

object ExternalKeyHelper {
    fun tryParseKey(path: String?): Result {
        if (path.isNullOrEmpty()) return Result(R.string.error_choose_null_path, null)
        val file = File(path)
        if (!file.exists()) return Result(R.string.error_choose_null_file, null)
        val str = FilesHelper.readFromFile(file) ?: return Result(R.string.error_choose_read_file, null)
        // 64 hex characters encode 256 bits.
        if (str.length != 64) return Result(R.string.error_choose_wrong_format, null)
        if (!StringHelper.isHexString(str)) return Result(R.string.error_choose_wrong_format, null)
        return Result(0, KeyHelper.parseExternalKey(str))
    }

    /**
     * An errorId of 0 marks success with key set. A nonzero id names the error message and key is
     * null.
     */
    class Result(val errorId: Int, val key: Key256?)
}
