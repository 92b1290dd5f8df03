/*
 * Maps the app's enums (entry types, card brands, connection protocols, importance, authentication
 * types, server versions, storage locations, CSV fields, field kinds) to Android string or
 * drawable resource IDs, or to display text. The object holds no state; every method is a pure
 * lookup, and the methods that take a Context resolve text through context.getString, so the
 * results follow the current locale. Several enums have a pretty-name method and a FromString
 * method that read the same string resources: the first renders a value for a picker, and the
 * second maps the chosen text back case-insensitively. Image lookups come in parallel pairs, one
 * returning a drawable ID and one returning a number equal to the suffix in that drawable's name,
 * so both members of a pair must change together.
 */
package de.velmerix.passworddepot.utils

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.CreditCardType
import de.velmerix.passworddepot.model.enums.FieldKind
import de.velmerix.passworddepot.model.enums.FieldType
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.enums.PuTTYProtocol
import de.velmerix.passworddepot.model.enums.TeamViewerMode
import de.velmerix.passworddepot.model.psw.PswField
import de.velmerix.passworddepot.modelExtensions.modules.export.csv.Fields
import de.velmerix.passworddepot.network.enterprise.oidc.OpenIdClient
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolVersion
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage

object ResourcesHelper {
    /**
     * Returns a string resource ID rather than text, so the caller resolves it with a Context. The
     * when has no else branch, so it compiles only while every EntryType value is mapped, and
     * adding a constant forces an update here.
     */
    @JvmStatic
    fun getCategoryName(category: EntryType): Int {
        return when (category) {
            EntryType.Folder -> R.string.entry_folder
            EntryType.Password -> R.string.entry_password
            EntryType.CreditCard -> R.string.entry_credit_card
            EntryType.License -> R.string.entry_license
            EntryType.Identity -> R.string.entry_identity
            EntryType.Information -> R.string.entry_information
            EntryType.ECCard -> R.string.entry_ec_card
            EntryType.RDP -> R.string.entry_rdp
            EntryType.TeamViewer -> R.string.entry_teamViewer
            EntryType.PuTTYConnection -> R.string.entry_puTTY_connection
            EntryType.Certificate -> R.string.entry_certificate
            EntryType.Custom -> R.string.entry_custom
            EntryType.Document -> R.string.entry_document
            EntryType.Unknown -> R.string.entry_unknown
            EntryType.PassKey -> R.string.entry_passkey
        }
    }

    /**
     * Returns the drawable shown for an entry that has no custom image; the number in each
     * drawable name must match what getEntryDefaultImageIndex returns for the same type
     * (CreditCard gives more_126 here and 126 there).
     */
    @DrawableRes
    @JvmStatic
    fun getEntryDefaultImage(category: EntryType): Int {
        return when (category) {
            EntryType.Folder -> R.drawable.more_3
            // Password and Custom share one image and, in the index method, the index 0.
            EntryType.Password, EntryType.Custom -> R.drawable.more_0
            EntryType.CreditCard -> R.drawable.more_126
            EntryType.License -> R.drawable.more_128
            EntryType.Identity -> R.drawable.more_129
            EntryType.Information -> R.drawable.more_131
            EntryType.ECCard -> R.drawable.more_127
            EntryType.RDP -> R.drawable.more_123
            EntryType.TeamViewer -> R.drawable.more_124
            EntryType.PuTTYConnection -> R.drawable.more_125
            EntryType.Certificate -> R.drawable.more_130
            EntryType.Document -> R.drawable.more_72
            EntryType.Unknown -> R.drawable.more_62
            EntryType.PassKey -> R.drawable.more_134
        }
    }

    /**
     * Per-brand card images; pairs with getCreditCardDefaultImageIndex, which must use the same
     * numbers.
     */
    @JvmStatic
    fun getCreditCardDefaultImage(type: CreditCardType): Int {
        return when (type) {
            CreditCardType.MasterCard -> R.drawable.more_54
            CreditCardType.Discover -> R.drawable.more_55
            CreditCardType.Visa -> R.drawable.more_56
            CreditCardType.AmericanExpress -> R.drawable.more_57
            CreditCardType.JCB -> R.drawable.more_58
            CreditCardType.DinnerClub -> R.drawable.more_59
            // Other falls back to more_126, the same image getEntryDefaultImage gives a CreditCard
            // entry, so an unbranded card looks like a generic card entry.
            CreditCardType.Other -> R.drawable.more_126
        }
    }

    /**
     * Numeric form of getCreditCardDefaultImage: each value is the suffix of the drawable chosen
     * there, for example Visa gives more_56 there and 56 here.
     */
    @JvmStatic
    fun getCreditCardDefaultImageIndex(type: CreditCardType): Int {
        return when (type) {
            CreditCardType.MasterCard -> 54
            CreditCardType.Discover -> 55
            CreditCardType.Visa -> 56
            CreditCardType.AmericanExpress -> 57
            CreditCardType.JCB -> 58
            CreditCardType.DinnerClub -> 59
            CreditCardType.Other -> 126
        }
    }

    /**
     * Numeric form of getEntryDefaultImage, kept value for value in step with it (Folder gives
     * more_3 there and 3 here; Password and Custom give 0).
     */
    @JvmStatic
    fun getEntryDefaultImageIndex(category: EntryType): Int {
        return when (category) {
            EntryType.Folder -> 3
            EntryType.Password, EntryType.Custom -> 0
            EntryType.CreditCard -> 126
            EntryType.License -> 128
            EntryType.Identity -> 129
            EntryType.Information -> 131
            EntryType.ECCard -> 127
            EntryType.RDP -> 123
            EntryType.TeamViewer -> 124
            EntryType.PuTTYConnection -> 125
            EntryType.Certificate -> 130
            EntryType.Document -> 72
            EntryType.Unknown -> 62
            EntryType.PassKey -> 134
        }
    }

    /**
     * Returns fixed English literals rather than resources, so these names are not translated with
     * the locale; DinnerClub is shown as "Diners Club".
     */
    @JvmStatic
    fun getCreditCardPrettyName(type: CreditCardType): String {
        return when (type) {
            CreditCardType.Visa -> "Visa"
            CreditCardType.MasterCard -> "MasterCard"
            CreditCardType.Discover -> "Discover"
            CreditCardType.AmericanExpress -> "American Express"
            CreditCardType.JCB -> "JCB"
            // The enum constant is spelled DinnerClub, but the displayed text is "Diners Club".
            CreditCardType.DinnerClub -> "Diners Club"
            CreditCardType.Other -> "Other"
        }
    }

    /**
     * Builds the labels in TeamViewerMode.values() declaration order, so position i in the list
     * matches ordinal i and a picker index maps back through values()[i].
     */
    fun getTeamViewerModeNames(context: Context): List<String> {
        return TeamViewerMode.values().map { getTeamViewerModePrettyName(context, it) }
    }

    /**
     * Picks a string resource per mode and resolves it with the given Context, so the text is
     * localized.
     */
    @JvmStatic
    fun getTeamViewerModePrettyName(context: Context, mode: TeamViewerMode): String {
        val resId = when (mode) {
            TeamViewerMode.FileTransfer -> R.string.team_viewer_tab_file_transfer
            TeamViewerMode.RemoteControl -> R.string.team_viewer_tab_remote_control
        }
        return context.getString(resId)
    }

    /**
     * Same pattern for PuTTY protocols; the when covers all four protocols, so adding a protocol
     * fails to compile until it is mapped here.
     */
    @JvmStatic
    fun getPuttyProtocolPrettyName(context: Context, protocol: PuTTYProtocol): String {
        val resId = when (protocol) {
            PuTTYProtocol.SSH -> R.string.putty_tab_protocol_ssh
            PuTTYProtocol.Telnet -> R.string.putty_tab_protocol_telnet
            PuTTYProtocol.RLogin -> R.string.putty_tab_protocol_rlogin
            PuTTYProtocol.Raw -> R.string.putty_tab_protocol_raw
        }
        return context.getString(resId)
    }

    /**
     * Localized label for an importance level; getImportancePrettyNames builds its list from this
     * method.
     */
    @JvmStatic
    fun getImportancePrettyName(context: Context, importance: Importance): String {
        val resId = when (importance) {
            Importance.Low -> R.string.password_tab_importance_low
            Importance.Normal -> R.string.password_tab_importance_normal
            Importance.High -> R.string.password_tab_importance_high
        }
        return context.getString(resId)
    }

    /**
     * Only the three listed authentication types have a label; any other value reaches the else
     * branch, and error throws IllegalStateException instead of returning text.
     */
    @JvmStatic
    fun getAuthTypePrettyName(context: Context, type: PassFile.AuthenticationType): String {
        val resId = when (type) {
            PassFile.AuthenticationType.PasswordOnly -> R.string.auth_pass
            PassFile.AuthenticationType.PasswordAndExtKey -> R.string.auth_pass_and_key
            PassFile.AuthenticationType.ExtKeyOnly -> R.string.auth_key
            else -> error("Unsupported Auth Type value")
        }

        return context.getString(resId)
    }

    /**
     * Inverse of getAuthTypePrettyName. It compares the input case-insensitively against the
     * current locale's strings in order and takes the first match. Text produced under a different
     * locale will not match and ends in IllegalStateException, so callers should pass only values
     * taken from getAuthTypePrettyName.
     */
    @JvmStatic
    fun getAuthTypeFromString(context: Context, value: String): PassFile.AuthenticationType {
        return when {
            value.equals(
                context.getString(R.string.auth_pass),
                ignoreCase = true
            ) -> PassFile.AuthenticationType.PasswordOnly

            value.equals(
                context.getString(R.string.auth_pass_and_key),
                ignoreCase = true
            ) -> PassFile.AuthenticationType.PasswordAndExtKey

            value.equals(
                context.getString(R.string.auth_key),
                ignoreCase = true
            ) -> PassFile.AuthenticationType.ExtKeyOnly

            else -> error("Unknown Auth Type string value")
        }
    }

    /**
     * Localized label for each server protocol version; getServerVersionFromString reads the same
     * six resources.
     */
    @JvmStatic
    fun getServerVersionPrettyName(context: Context, version: ProtocolVersion): String {
        val resId = when (version) {
            ProtocolVersion.v12 -> R.string.server_version_v12
            ProtocolVersion.v14 -> R.string.server_version_v14
            ProtocolVersion.v15 -> R.string.server_version_v15
            ProtocolVersion.v16 -> R.string.server_version_v16
            ProtocolVersion.v17 -> R.string.server_version_v17
            ProtocolVersion.v18 -> R.string.server_version_v18
        }

        return context.getString(resId)
    }

    /**
     * Inverse of getServerVersionPrettyName: a case-insensitive match against each version label,
     * for example the text of server_version_v15 gives v15. Unmatched input throws
     * IllegalStateException.
     */
    @JvmStatic
    fun getServerVersionFromString(context: Context, value: String): ProtocolVersion {
        return when {
            value.equals(
                context.getString(R.string.server_version_v12),
                ignoreCase = true
            ) -> ProtocolVersion.v12

            value.equals(
                context.getString(R.string.server_version_v14),
                ignoreCase = true
            ) -> ProtocolVersion.v14

            value.equals(
                context.getString(R.string.server_version_v15),
                ignoreCase = true
            ) -> ProtocolVersion.v15

            value.equals(
                context.getString(R.string.server_version_v16),
                ignoreCase = true
            ) -> ProtocolVersion.v16

            value.equals(
                context.getString(R.string.server_version_v17),
                ignoreCase = true
            ) -> ProtocolVersion.v17

            value.equals(
                context.getString(R.string.server_version_v18),
                ignoreCase = true
            ) -> ProtocolVersion.v18

            else -> error("Unknown Server version string value")
        }
    }

    /**
     * Localized label for the enterprise server sign-in method; getServerAuthMethodFromString
     * reverses it.
     */
    @JvmStatic
    fun getServerAuthMethodPrettyName(context: Context, method: EnterpriseStorage.AuthMethod): String {
        val resId = when (method) {
            EnterpriseStorage.AuthMethod.Default -> R.string.server_auth_default
            EnterpriseStorage.AuthMethod.Azure -> R.string.server_auth_azure
            EnterpriseStorage.AuthMethod.OIDC -> R.string.server_auth_oidc
        }

        return context.getString(resId)
    }

    /**
     * Case-insensitive reverse lookup over the same three resources used by
     * getServerAuthMethodPrettyName; any other text throws IllegalStateException.
     */
    @JvmStatic
    fun getServerAuthMethodFromString(context: Context, value: String): EnterpriseStorage.AuthMethod {
        return when {
            value.equals(
                context.getString(R.string.server_auth_default),
                ignoreCase = true
            ) -> EnterpriseStorage.AuthMethod.Default
            value.equals(
                context.getString(R.string.server_auth_azure),
                ignoreCase = true
            ) -> EnterpriseStorage.AuthMethod.Azure
            value.equals(
                context.getString(R.string.server_auth_oidc),
                ignoreCase = true
            ) -> EnterpriseStorage.AuthMethod.OIDC

            else -> error("Unknown Server auth method string value")
        }
    }

    /**
     * Looks up a drawable by its resource name in this app's package at runtime.
     * Resources.getIdentifier returns 0 when no drawable has that name, so callers must check for
     * 0 before using the result.
     */
    @JvmStatic
    fun getDrawableByName(context: Context, name: String): Int {
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    /**
     * Icon for where a file is stored; unlike getStorageTypeIcon, it separates protected and
     * shared device storage and the offline enterprise state.
     */
    @DrawableRes
    @JvmStatic
    fun getStorageIcon(location: FileLocation): Int {
        return when (location) {
            FileLocation.ProtectedDevice -> R.drawable.nav_device_protected_icon
            FileLocation.SharedDevice -> R.drawable.nav_device_shared_icon
            FileLocation.Enterprise -> R.drawable.nav_enterprise_icon
            FileLocation.Dropbox -> R.drawable.nav_dropbox_icon
            FileLocation.GDrive -> R.drawable.nav_gdrive_icon
            FileLocation.OneDrive -> R.drawable.nav_onedrive_icon
            FileLocation.Box -> R.drawable.nav_box_icon
            FileLocation.HiDrive -> R.drawable.nav_hidrive_icon
            // FTP and WebDAV share one icon.
            FileLocation.FTP, FileLocation.WebDAV -> R.drawable.nav_ftp_icon
            FileLocation.EnterpriseOffline -> R.drawable.nav_enterprise_offline_icon
        }
    }

    /**
     * Column labels for CSV export. These reuse the same string resources as
     * getInfoTemplateFieldNamePrettyPrint (password_2, user_name_2, url and others), so editing
     * one of those strings changes both places.
     */
    @JvmStatic
    fun getCsvFieldPrettyName(context: Context, field: Fields): String {
        val resId = when (field) {
            Fields.Description -> R.string.description
            Fields.Importance -> R.string.importance
            Fields.Password -> R.string.password_2
            Fields.LastModified -> R.string.last_modified
            Fields.ExpireDate -> R.string.expire_date
            Fields.UserName -> R.string.user_name_2
            Fields.Url -> R.string.url
            Fields.Comments -> R.string.comments
            Fields.Category -> R.string.category
        }

        return context.getString(resId)
    }

    /**
     * Reads a string-array resource. getTextArray returns CharSequences that may carry styling,
     * and toString keeps only the plain text. An invalid id makes Resources throw
     * NotFoundException.
     */
    fun getLocalizedStrings(context: Context, @ArrayRes id: Int): List<String> {
        return context.resources
            .getTextArray(id)
            .map { it.toString() }
    }

    /**
     * Labels in Importance declaration order, so a list position equals the constant's ordinal.
     */
    @JvmStatic
    fun getImportancePrettyNames(context: Context): List<String> {
        return Importance.values().map { getImportancePrettyName(context, it) }
    }

    /**
     * Icon for each field kind in an information template; the when has no else branch, so it must
     * cover every FieldKind.
     */
    @DrawableRes
    fun getInfoTemplateFieldIcon(type: FieldKind): Int {
        return when (type) {
            FieldKind.Pass -> R.drawable.field_password
            FieldKind.URL -> R.drawable.field_url
            FieldKind.User -> R.drawable.field_username
            FieldKind.ExpiryDate -> R.drawable.field_expiry_date
            FieldKind.Importance -> R.drawable.field_importance
            FieldKind.Comments -> R.drawable.field_comments
            FieldKind.Custom -> R.drawable.field_custom
            FieldKind.Category -> R.drawable.field_category
            FieldKind.Tags -> R.drawable.field_tags
        }
    }

    /**
     * Custom fields show their own stored name, or an empty string when the name is null. Every
     * other kind shows a fixed localized label, so the stored name of a built-in field is never
     * displayed.
     */
    fun getInfoTemplateFieldNamePrettyPrint(context: Context, item: PswField): String {
        return when (item.kind) {
            FieldKind.Custom -> item.name ?: ""
            FieldKind.User -> context.getString(R.string.user_name_2)
            FieldKind.Pass -> context.getString(R.string.password_2)
            FieldKind.URL -> context.getString(R.string.url)
            FieldKind.Comments -> context.getString(R.string.comments)
            FieldKind.Importance -> context.getString(R.string.importance)
            FieldKind.ExpiryDate -> context.getString(R.string.expire_date)
            FieldKind.Category -> context.getString(R.string.category)
            FieldKind.Tags -> context.getString(R.string.tags)
        }
    }

    /**
     * Fixed English labels for custom field types; they do not go through resources and are not
     * translated.
     */
    fun getCustomFieldsTypePrettyPrint(type: FieldType): String {
        return when (type) {
            FieldType.Text -> "Text"
            FieldType.Memo -> "Memo"
            FieldType.Password -> "Password"
            FieldType.Date -> "Date"
            FieldType.Number -> "Number"
            FieldType.Boolean -> "Boolean"
            FieldType.Decimal -> "Decimal"
            FieldType.Email -> "Email"
            FieldType.URL -> "URL"
            FieldType.IBAN -> "IBAN"
            FieldType.CardNumber -> "Card number"
            FieldType.Protected -> "Protected"
        }
    }

    /**
     * Lists labels for levels 0, 2 and 3 only, so a list position is not the level value: position
     * 0 is level 0, position 1 is level 2 and position 2 is level 3. Callers must map a picked
     * position back through that table.
     */
    fun getSeverityLevels(context: Context): List<String> {
        return mutableListOf(
            getSeverityLevelPrettyPrint(context, 0),
            getSeverityLevelPrettyPrint(context, 2),
            getSeverityLevelPrettyPrint(context, 3)
        )
    }

    /**
     * Level 1, negative values and anything above 3 fall into the else branch and get the
     * severity_level_modal_unknown label instead of an error.
     */
    fun getSeverityLevelPrettyPrint(context: Context, level: Int): String {
        val resId = when (level) {
            0 -> R.string.severity_level_popup
            2 -> R.string.severity_level_modal
            3 -> R.string.severity_level_modal_with_confirm
            else -> R.string.severity_level_modal_unknown
        }

        return context.getString(resId)
    }

    /**
     * String resource ID naming a storage provider; Enterprise uses db_manager_enterprise, which
     * getLocationName also uses.
     */
    fun getStorageTypeName(type: SettingsManager.StorageType): Int {
        return when (type) {
            SettingsManager.StorageType.Local -> R.string.db_manager_device
            SettingsManager.StorageType.Enterprise -> R.string.db_manager_enterprise
            SettingsManager.StorageType.Dropbox -> R.string.db_manager_dropbox
            SettingsManager.StorageType.GDrive -> R.string.db_manager_gdrive
            SettingsManager.StorageType.OneDrive -> R.string.db_manager_onedrive
            SettingsManager.StorageType.Box -> R.string.db_manager_box
            SettingsManager.StorageType.HiDrive -> R.string.db_manager_hidrive
            SettingsManager.StorageType.Ftp -> R.string.db_manager_ftp
            SettingsManager.StorageType.Webdav -> R.string.db_manager_webdav
        }
    }

    /**
     * Local maps to a single device icon, since StorageType does not split device storage the way
     * FileLocation does.
     */
    @DrawableRes
    fun getStorageTypeIcon(type: SettingsManager.StorageType): Int {
        return when (type) {
            SettingsManager.StorageType.Local -> R.drawable.nav_device_icon
            SettingsManager.StorageType.Enterprise -> R.drawable.nav_enterprise_icon
            SettingsManager.StorageType.Dropbox -> R.drawable.nav_dropbox_icon
            SettingsManager.StorageType.GDrive -> R.drawable.nav_gdrive_icon
            SettingsManager.StorageType.OneDrive -> R.drawable.nav_onedrive_icon
            SettingsManager.StorageType.Box -> R.drawable.nav_box_icon
            SettingsManager.StorageType.HiDrive -> R.drawable.nav_hidrive_icon
            // Ftp and Webdav share one icon, matching getStorageIcon.
            SettingsManager.StorageType.Ftp,
            SettingsManager.StorageType.Webdav -> R.drawable.nav_ftp_icon
        }
    }

    /**
     * Returns the nine storage types in this fixed order, which is the order callers receive them
     * in. listOfNotNull drops null arguments, and none of the listed values is null, so all nine
     * are kept.
     */
    @JvmStatic
    fun getSupportedStorages(): List<SettingsManager.StorageType> {
        return listOfNotNull(
            SettingsManager.StorageType.Local,
            SettingsManager.StorageType.Enterprise,
            SettingsManager.StorageType.Dropbox,
            SettingsManager.StorageType.GDrive,
            SettingsManager.StorageType.OneDrive,
            SettingsManager.StorageType.Box,
            SettingsManager.StorageType.HiDrive,
            SettingsManager.StorageType.Ftp,
            SettingsManager.StorageType.Webdav,
        )
    }

    /**
     * Localized label for how the OpenID sign-in redirect returns to the app: a custom app scheme
     * or an app link.
     */
    fun getOpenIdRedirectTypePrettyName(context: Context, type: OpenIdClient.UrlType): String {
        val resId = when (type) {
            OpenIdClient.UrlType.AppScheme -> R.string.redirect_type_app_scheme
            OpenIdClient.UrlType.AppLink -> R.string.redirect_type_universal_link
        }

        return context.getString(resId)
    }

    /**
     * Reverse of getOpenIdRedirectTypePrettyName using the same two resources, compared
     * case-insensitively; any other text throws IllegalStateException.
     */
    fun getOpenIdRedirectTypeFromString(context: Context, value: String): OpenIdClient.UrlType {
        return when {
            value.equals(
                context.getString(R.string.redirect_type_app_scheme),
                ignoreCase = true
            ) -> OpenIdClient.UrlType.AppScheme

            value.equals(
                context.getString(R.string.redirect_type_universal_link),
                ignoreCase = true
            ) -> OpenIdClient.UrlType.AppLink

            else -> error("Unknown OpenId redirect type string value")
        }
    }

    /**
     * String resource ID for a file location. Enterprise borrows db_manager_enterprise and
     * EnterpriseOffline uses enterprise_offline_tab instead of a location_ string.
     */
    @JvmStatic
    fun getLocationName(location: FileLocation): Int {
        return when (location) {
            FileLocation.ProtectedDevice -> R.string.location_device_protected
            FileLocation.SharedDevice -> R.string.location_device_shared
            FileLocation.FTP -> R.string.location_ftp
            FileLocation.WebDAV -> R.string.location_webdav
            FileLocation.Dropbox -> R.string.location_dropbox
            FileLocation.Enterprise -> R.string.db_manager_enterprise
            FileLocation.GDrive -> R.string.location_gdrive
            FileLocation.OneDrive -> R.string.location_one_drive
            FileLocation.Box -> R.string.location_box
            FileLocation.HiDrive -> R.string.location_hidrive
            FileLocation.EnterpriseOffline -> R.string.enterprise_offline_tab
        }
    }

    /**
     * Always returns the constant index 108, whatever the state of the app.
     */
    @JvmStatic
    fun getLinkedEntryIconIndex(): Int {
        return 108
    }
}
