/*
 * Names six auto-complete methods, with Default as the first ordinal.
 */
package de.velmerix.passworddepot.model.enums

enum class AutoCompleteMethod {
    Default,
    CP1,
    CP2,
    Kbd,
    Obf,
    WM1
}
