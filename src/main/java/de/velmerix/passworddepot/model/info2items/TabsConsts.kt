/*
 * Defines one bit per tab as Short flags, bits 0 through 7, so any set of tabs fits in one bitmask
 * and is tested with and/or.
 */
package de.velmerix.passworddepot.model.info2items

import kotlin.experimental.or

object TabsConsts {
    const val TAB_ADDITIONAL: Short = (1 shl 0).toShort()
    const val TAB_URLS: Short = (1 shl 1).toShort()
    const val TAB_CUSTOM_FIELDS: Short = (1 shl 2).toShort()
    const val TAB_TANS: Short = (1 shl 3).toShort()
    const val TAB_VERSIONS: Short = (1 shl 4).toShort()
    const val TAB_CONDIONALS: Short = (1 shl 5).toShort()
    const val TAB_ATTACHMENTS: Short = (1 shl 6).toShort()
    const val TAB_SECURITY: Short = (1 shl 7).toShort()

    /**
     * Combines bits 0, 5 and 7: 1 + 32 + 128 = 161.
     */
    val TABS_DEFAULT: Short = TAB_ADDITIONAL or TAB_CONDIONALS or TAB_SECURITY
}
