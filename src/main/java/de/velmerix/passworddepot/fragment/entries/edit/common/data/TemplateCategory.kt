/*
 * Names four template categories, ordered Common, Desktop, Delay, Custom.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common.data

enum class TemplateCategory {
    Common,
    Desktop,
    Delay,
    Custom
}
