/*
 * Holds one value offered for filling in, tagged with its Type by the factory that built it.
 * createAutocomplete carries an empty value and no name, and createTotp stores the secret as the
 * value.
 */
package de.velmerix.passworddepot.fragment.web

class SuggestedData(val type: Type, val value: String, val visibleName: String?) {
    companion object {
        fun createDefault(value: String, visibleName: String?) = SuggestedData(Type.Default, value, visibleName)
        fun createSecure(value: String, visibleName: String?) = SuggestedData(Type.Secure, value, visibleName)
        fun createAutocomplete() = SuggestedData(Type.Autocomplete, "", null)
        fun createTotp(secret: String, visibleName: String?) = SuggestedData(Type.Totp, secret, visibleName)
    }

    enum class Type { Default, Secure, Autocomplete, Totp }
}
