/*
 * Caches Key128 values in memory under the SHA-1 hex of the password each came from.
 * generateNewKey only builds a hash and key pair, and the pair is stored only when passed to
 * addWithoutReplacing.
 */
package de.velmerix.passworddepot.model.encryption

import de.velmerix.passworddepot.model.extensions.sha1
import de.velmerix.passworddepot.model.key.Key128

/**
 * Stores generated keys. The search field is the SHA-1 hash of the password the key
 * was generated from.
 * */
class SecondKeyStorage {
    private val keys = mutableMapOf<String, Key128>()

    fun getSecondKeyOrNull(hash: String?): Key128? {
        if (hash.isNullOrEmpty()) return null

        return keys[hash]
    }

    fun getSecondKeyDataOrNull(hash: String?): Pair<String, Key128>? {
        if (hash.isNullOrEmpty()) return null

        return keys[hash]?.let {
            hash to it
        }
    }

    /**
     * The first key stored under a hash stays, and later pairs with that hash are dropped.
     */
    fun addWithoutReplacing(data: Pair<String, Key128>) {
        if (!keys.containsKey(data.first)) {
            keys[data.first] = data.second
        }
    }

    fun isKeyPresents(hash: String?): Boolean {
        if (hash.isNullOrEmpty()) return false

        return keys.containsKey(hash)
    }

    /**
     * An empty password yields null; otherwise a fresh Key128 is filled by LMDKey.generateLMDKey.
     */
    fun generateNewKey(password: String): Pair<String, Key128>? {
        if (password.isEmpty()) return null

        return Key128().also {
            LMDKey.generateLMDKey(it, password)
        }.let {
            password.sha1 to it
        }
    }

    fun clear() {
        keys.clear()
    }
}
