/*
 * SettingsManager keeps the app's user preferences in memory as properties and persists each one
 * to a single private SharedPreferences file. init copies every stored value into the properties,
 * falling back to the DEFAULT_ constants for keys that were never written. Until init runs,
 * readers see those defaults and not the saved values. Each public setter first updates its
 * property and then writes the new value under its key. Enum settings are stored as ordinals and
 * read back through values()[ordinal], so the order of each enum's constants is part of the stored
 * format. lockTimeMillis, autoClearTimeMillis and shouldDisplayRateDialog derive their results
 * from the loaded state.
 */
package de.velmerix.passworddepot.managers

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import de.velmerix.passworddepot.model.encryption.LMDKey
import java.util.concurrent.TimeUnit

/**
 * A Kotlin object, so every caller in the process shares one copy of these properties; a value
 * changed through a setter is seen everywhere at once.
 */
object SettingsManager {
    /**
     * Every getter and save helper opens the preferences file with this name in MODE_PRIVATE. If
     * the name changes, init finds no stored keys and every setting falls back to its default.
     */
    private const val STORAGE_NAME = "PasswordDepotLocalStorage"

    /**
     * The stored data is indexed by these key strings. Editing one, even just to respell it, makes
     * init return the default instead of the saved value, so each string must stay exactly as it
     * is.
     */
    private const val KEY_AUTO_LOCK = "key_autolock"
    private const val KEY_CLEAR_CLIPBOARD = "key_clear_clipboard"
    private const val KEY_AUTO_SAVE = "key_autosave"
    private const val KEY_AUTO_BACKUP = "key_autobackup"
    private const val KEY_USE_SSL = "key_use_ssl"
    private const val KEY_USE_BIOMETRY = "key_use_biometry"
    private const val KEY_AUTO_OPEN_FINGERPRINT = "key_auto_open_fingerprint"
    private const val KEY_OVERWRITE_CLIPBOARD = "key_overwrite_clipboardd"
    private const val KEY_LAST_PATH = "key_last_path"
    private const val KEY_LAST_EXTERNAL_PATH = "key_last_external_path"
    private const val KEY_RATE_WAS_SHOWN = "key_was_shown"
    private const val KEY_APP_OPEN_COUNT = "key_app_open_count"
    private const val KEY_FIRST_LAUNCH_DATE = "key_first_launch_date"
    private const val KEY_CHARSET = "key_charset"
    private const val KEY_SORT_BY = "key_sort_by"
    private const val KEY_SORT_ORDER = "key_sort_order"
    private const val KEY_GROUP_BY = "key_group_by"
    private const val KEY_ENTERPRISE_SAVE_LOCAL = "key_enterprise_save_local"
    private const val KEY_USE_SPLASH = "key_use_splash"
    private const val KEY_FIRST_DB_OPEN = "key_first_db_open"
    private const val KEY_THEME = "key_theme"
    private const val KEY_USE_ANIMATION = "key_use_animation"

    private const val KEY_GENERATE_PASSWORD_UPPERCASE = "key_generate_password_uppercase"
    private const val KEY_GENERATE_PASSWORD_LOWERCASE = "key_generate_password_lowercase"
    private const val KEY_GENERATE_PASSWORD_SPECIALS = "key_generate_password_specials"
    private const val KEY_GENERATE_PASSWORD_NUMBERS = "key_generate_password_numbers"

    private const val KEY_FILES_SORT_OPTIONS = "key_files_sort_options"
    private const val KEY_FILES_SORT_ORDER = "key_files_sort_order"

    private const val KEY_TEMPLATES_SORT_OPTIONS = "key_templates_sort_options"
    /**
     * This key has no key_ prefix, unlike its neighbours; it must still stay unchanged for the
     * reason given above.
     */
    private const val KEY_TEMPLATES_SORT_ORDER = "templates_sort_order"

    private const val KEY_MASTER_PASSWORD_POLICY_UPPERCASE = "key_master_password_policy_uppercase"
    private const val KEY_MASTER_PASSWORD_POLICY_LOWERCASE = "key_master_password_policy_lowercase"
    private const val KEY_MASTER_PASSWORD_POLICY_NUMBERS = "key_master_password_policy_numbers"
    private const val KEY_MASTER_PASSWORD_POLICY_SPECIAL = "key_master_password_policy_special"
    private const val KEY_MASTER_PASSWORD_POLICY_LENGTH = "key_master_password_policy_length"

    private const val KEY_PREFERRED_STORAGE = "key_preferred_storage"
    private const val KEY_USE_ALTERNATIVE_ONE_DRIVE_SAVE_METHOD = "key_use_alternative_one_drive_save_method"

    private const val KEY_WEBDAV_TIMEOUT = "key_webdav_timeout"

    private const val KEY_FILENAME_IN_TITLE = "key_filename_in_title"

    private const val KEY_USE_QUICK_SEARCH = "key_use_quick_search"
    private const val KEY_DROPBOX_HOST = "key_dropbox_host"

    /**
     * shouldDisplayRateDialog compares with a strict greater-than, so the count must reach 11
     * before this condition holds.
     */
    private const val RATE_OPEN_COUNT = 10
    /**
     * Seven days is 604,800,000 ms, which fits in an Int (maximum about 2.147e9). The value is
     * widened to Long when compared with the Long time difference in shouldDisplayRateDialog.
     */
    private val RATE_DATE = TimeUnit.DAYS.toMillis(7).toInt()

    private const val DEFAULT_MASTER_PASSWORD_POLICY_LENGTH = 15

    /**
     * These enum defaults are passed to init as ordinals; for example, Min1 has ordinal 1 and is
     * used when KEY_AUTO_LOCK was never saved.
     */
    private val DEFAULT_AUTO_LOCK = TimeOptions.Min1
    private val DEFAULT_CLEAR_CLIPBOARD = TimeOptions.Min1
    private val DEFAULT_SORT = SortOptions.Description
    private val DEFAULT_SORT_ORDER = SortOrder.Ascending
    private val DEFAULT_GROUP = GroupOptions.Type
    private val DEFAULT_THEME = ThemeOptions.SystemDefault
    private val DEFAULT_FILES_SORT = FilesSortOptions.Name
    private val DEFAULT_FILES_SORT_ORDER = SortOrder.Ascending
    private val DEFAULT_TEMPLATES_SORT = TemplatesSortOptions.Name
    private val DEFAULT_TEMPLATES_SORT_ORDER = SortOrder.Ascending
    private val DEFAULT_PREFERRED_STORAGE = StorageType.Local

    private const val DEFAULT_AUTO_SAVE = true
    private const val DEFAULT_AUTO_BACKUP = false
    private const val DEFAULT_USE_SSL = false
    private const val DEFAULT_USE_BIOMETRY = false
    private const val DEFAULT_AUTO_OPEN_BIOMETRY_DIALOG = false
    /**
     * The default charset index is 0. setCharsetIndex passes the index on to
     * LMDKey.setLMDEncodingCharset.
     */
    private const val DEFAULT_CHARSET = 0
    private const val DEFAULT_ENTERPRISE_SAVE_LOCAL = true
    private const val DEFAULT_OVERWRITE_CLIPBOARD = false
    private const val DEFAULT_USE_ANIMATION = true

    private const val DEFAULT_GENERATE_PASSWORD_UPPERCASE = true
    private const val DEFAULT_GENERATE_PASSWORD_LOWERCASE = true
    private const val DEFAULT_GENERATE_PASSWORD_SPECIALS = false
    private const val DEFAULT_GENERATE_PASSWORD_NUMBERS = true

    private const val DEFAULT_MASTER_PASSWORD_POLICY_UPPERCASE = true
    private const val DEFAULT_MASTER_PASSWORD_POLICY_LOWERCASE = true
    private const val DEFAULT_MASTER_PASSWORD_POLICY_NUMBERS = true
    private const val DEFAULT_MASTER_PASSWORD_POLICY_SPECIAL = false

    private const val DEFAULT_USE_ALTERNATIVE_ONEDRIVE_SAVE_METHOD = false

    private const val DEFAULT_SHOW_SPLASH = true

    private const val DEFAULT_WEBDAV_TIMEOUT = 15

    private const val DEFAULT_FILENAME_IN_TITLE = true

    private const val DEFAULT_USE_QUICK_SEARCH = true

    /**
     * lockTimeMillis converts this value to milliseconds.
     */
    var autoLockTime: TimeOptions = DEFAULT_AUTO_LOCK
        private set

    /**
     * autoClearTimeMillis converts this value to milliseconds.
     */
    var clearClipboardTime: TimeOptions = DEFAULT_CLEAR_CLIPBOARD
        private set

    var useAutoSave = DEFAULT_AUTO_SAVE
        private set

    var useAutoBackUp = DEFAULT_AUTO_BACKUP
        private set

    var useSSL = DEFAULT_USE_SSL
        private set

    var useBiometry = DEFAULT_USE_BIOMETRY
        private set

    var useAutoOpenBiometryDialog = DEFAULT_AUTO_OPEN_BIOMETRY_DIALOG
        private set

    /**
     * init loads this index but does not call LMDKey.setLMDEncodingCharset; only setCharsetIndex
     * forwards the value to LMDKey.
     */
    var charsetIndex = DEFAULT_CHARSET
        private set

    var useEnterpriseLocalSaving = DEFAULT_ENTERPRISE_SAVE_LOCAL
        private set

    var overwriteClipboard = DEFAULT_OVERWRITE_CLIPBOARD
        private set

    /**
     * This property is persisted under KEY_LAST_PATH. It is null when nothing was stored or after
     * null is saved.
     */
    var workingFilePath: String? = null
        private set

    var lastExternalPath: String? = null
        private set

    /**
     * Once this flag is true, shouldDisplayRateDialog returns false no matter what the count or
     * date is.
     */
    var rateWasShown = false
        private set

    /**
     * Starts at 0 and changes only through increaseOpenCount.
     */
    var appOpensCount = 0
        private set

    /**
     * Stays 0 until setFirstLaunchDate is called. While it is 0, shouldDisplayRateDialog measures
     * the elapsed time from the epoch, so its date condition is met.
     */
    var firstLaunchDate = 0L
        private set

    var sortOptions: SortOptions = DEFAULT_SORT
        private set

    var sortOrder: SortOrder = DEFAULT_SORT_ORDER
        private set

    var groupOptions: GroupOptions = DEFAULT_GROUP
        private set

    /**
     * Starts true and only ever goes to false, through setDbOpen; nothing in this object sets it
     * back to true.
     */
    var isFirstDBOpen = true
        private set

    var themeOptions: ThemeOptions = DEFAULT_THEME
        private set

    var useAnimation = DEFAULT_USE_ANIMATION
        private set

    var useUppercaseForPasswordGeneration = DEFAULT_GENERATE_PASSWORD_UPPERCASE
        private set

    var useLowercaseForPasswordGeneration = DEFAULT_GENERATE_PASSWORD_LOWERCASE
        private set

    var useSpecialsForPasswordGeneration = DEFAULT_GENERATE_PASSWORD_SPECIALS
        private set

    var useNumbersForPasswordGeneration = DEFAULT_GENERATE_PASSWORD_NUMBERS
        private set

    var filesSortOptions: FilesSortOptions = DEFAULT_FILES_SORT
        private set

    var filesSortOrder: SortOrder = DEFAULT_FILES_SORT_ORDER
        private set

    var templatesSortOptions: TemplatesSortOptions = DEFAULT_TEMPLATES_SORT
        private set

    var templatesSortOrder: SortOrder = DEFAULT_TEMPLATES_SORT_ORDER
        private set

    var masterPasswordPolicyUppercase = DEFAULT_MASTER_PASSWORD_POLICY_UPPERCASE
        private set

    var masterPasswordPolicyLowercase = DEFAULT_MASTER_PASSWORD_POLICY_LOWERCASE
        private set

    var masterPasswordPolicyNumbers = DEFAULT_MASTER_PASSWORD_POLICY_NUMBERS
        private set

    var masterPasswordPolicySpecials = DEFAULT_MASTER_PASSWORD_POLICY_SPECIAL
        private set

    var masterPasswordPolicyLength = DEFAULT_MASTER_PASSWORD_POLICY_LENGTH
        private set

    var useAlternaiveOneDriveSaveMethod = DEFAULT_USE_ALTERNATIVE_ONEDRIVE_SAVE_METHOD
        private set

    var showSplash = DEFAULT_SHOW_SPLASH
        private set

    /**
     * The type is inferred as StorageType from the default, and the value is stored as that enum's
     * ordinal.
     */
    var preferredStorage = DEFAULT_PREFERRED_STORAGE
        private set

    var webdavTimeout = DEFAULT_WEBDAV_TIMEOUT
        private set

    var showFilenameInTitle = DEFAULT_FILENAME_IN_TITLE
        private set

    var useQuickSearch = DEFAULT_USE_QUICK_SEARCH
        private set

    /** The host of every Dropbox service (api, content, web, notify); null: the SDK's own hosts. */
    var dropboxHost: String? = null
        private set

    /**
     * Each enum setting is read as an Int and used to index values(). A stored ordinal at or
     * beyond the enum's size makes the array access throw, so enum constants should only ever be
     * appended at the end.
     */
    fun init(context: Context) {
        // Example: with no saved value, getInt returns DEFAULT_AUTO_LOCK.ordinal, which is 1, and
        // values()[1] gives Min1.
        autoLockTime = TimeOptions.values()[getInt(context, KEY_AUTO_LOCK, DEFAULT_AUTO_LOCK.ordinal)]
        clearClipboardTime = TimeOptions.values()[getInt(context, KEY_CLEAR_CLIPBOARD, DEFAULT_CLEAR_CLIPBOARD.ordinal)]
        useAutoSave = getBoolean(context, KEY_AUTO_SAVE, DEFAULT_AUTO_SAVE)

        useAutoBackUp = getBoolean(context, KEY_AUTO_BACKUP, DEFAULT_AUTO_BACKUP)

        useSSL = getBoolean(context, KEY_USE_SSL, DEFAULT_USE_SSL)

        useBiometry = getBoolean(context, KEY_USE_BIOMETRY, DEFAULT_USE_BIOMETRY)

        useAutoOpenBiometryDialog = getBoolean(
            context,
            KEY_AUTO_OPEN_FINGERPRINT,
            DEFAULT_AUTO_OPEN_BIOMETRY_DIALOG,
        )

        overwriteClipboard = getBoolean(context, KEY_OVERWRITE_CLIPBOARD, DEFAULT_OVERWRITE_CLIPBOARD)
        // Passing a null default means a missing key leaves the path null.
        workingFilePath = getString(context, KEY_LAST_PATH, null)
        lastExternalPath = getString(context, KEY_LAST_EXTERNAL_PATH, null)
        rateWasShown = getBoolean(context, KEY_RATE_WAS_SHOWN, false)
        appOpensCount = getInt(context, KEY_APP_OPEN_COUNT, 0)
        // The 0 default makes the rate dialog's date check count from the epoch until a real
        // launch time is saved.
        firstLaunchDate = getLong(context, KEY_FIRST_LAUNCH_DATE, 0)
        charsetIndex = getInt(context, KEY_CHARSET, DEFAULT_CHARSET)
        sortOptions = SortOptions.values()[getInt(context, KEY_SORT_BY, DEFAULT_SORT.ordinal)]
        sortOrder = SortOrder.values()[getInt(context, KEY_SORT_ORDER, DEFAULT_SORT_ORDER.ordinal)]
        groupOptions = GroupOptions.values()[getInt(context, KEY_GROUP_BY, DEFAULT_GROUP.ordinal)]

        useEnterpriseLocalSaving = getBoolean(
            context,
            KEY_ENTERPRISE_SAVE_LOCAL,
            DEFAULT_ENTERPRISE_SAVE_LOCAL,
        )

        // A missing key counts as a first database open; setDbOpen later stores false.
        isFirstDBOpen = getBoolean(context, KEY_FIRST_DB_OPEN, true)

        themeOptions = ThemeOptions.values()[getInt(context, KEY_THEME, DEFAULT_THEME.ordinal)]
        useAnimation = getBoolean(context, KEY_USE_ANIMATION, DEFAULT_USE_ANIMATION)

        useUppercaseForPasswordGeneration = getBoolean(
            context,
            KEY_GENERATE_PASSWORD_UPPERCASE,
            DEFAULT_GENERATE_PASSWORD_UPPERCASE,
        )

        useLowercaseForPasswordGeneration = getBoolean(
            context,
            KEY_GENERATE_PASSWORD_LOWERCASE,
            DEFAULT_GENERATE_PASSWORD_LOWERCASE,
        )

        useSpecialsForPasswordGeneration = getBoolean(
            context,
            KEY_GENERATE_PASSWORD_SPECIALS,
            DEFAULT_GENERATE_PASSWORD_SPECIALS,
        )

        useNumbersForPasswordGeneration = getBoolean(
            context,
            KEY_GENERATE_PASSWORD_NUMBERS,
            DEFAULT_GENERATE_PASSWORD_NUMBERS,
        )

        filesSortOptions = FilesSortOptions.values()[getInt(
            context,
            KEY_FILES_SORT_OPTIONS,
            DEFAULT_FILES_SORT.ordinal,
        )]

        filesSortOrder = SortOrder.values()[getInt(
            context,
            KEY_FILES_SORT_ORDER,
            DEFAULT_FILES_SORT_ORDER.ordinal,
        )]

        templatesSortOptions = TemplatesSortOptions.values()[getInt(
            context,
            KEY_TEMPLATES_SORT_OPTIONS,
            DEFAULT_TEMPLATES_SORT.ordinal,
        )]

        templatesSortOrder = SortOrder.values()[getInt(
            context,
            KEY_TEMPLATES_SORT_ORDER,
            DEFAULT_TEMPLATES_SORT_ORDER.ordinal,
        )]

        masterPasswordPolicyUppercase = getBoolean(
            context,
            KEY_MASTER_PASSWORD_POLICY_UPPERCASE,
            DEFAULT_MASTER_PASSWORD_POLICY_UPPERCASE,
        )

        masterPasswordPolicyLowercase = getBoolean(
            context,
            KEY_MASTER_PASSWORD_POLICY_LOWERCASE,
            DEFAULT_MASTER_PASSWORD_POLICY_LOWERCASE,
        )

        masterPasswordPolicyNumbers = getBoolean(
            context,
            KEY_MASTER_PASSWORD_POLICY_NUMBERS,
            DEFAULT_MASTER_PASSWORD_POLICY_NUMBERS,
        )

        masterPasswordPolicySpecials = getBoolean(
            context,
            KEY_MASTER_PASSWORD_POLICY_SPECIAL,
            DEFAULT_MASTER_PASSWORD_POLICY_SPECIAL,
        )

        masterPasswordPolicyLength = getInt(
            context,
            KEY_MASTER_PASSWORD_POLICY_LENGTH,
            DEFAULT_MASTER_PASSWORD_POLICY_LENGTH,
        )

        showSplash = getBoolean(context, KEY_USE_SPLASH, DEFAULT_SHOW_SPLASH)

        preferredStorage = StorageType.values()[getInt(
            context,
            KEY_PREFERRED_STORAGE,
            DEFAULT_PREFERRED_STORAGE.ordinal,
        )]

        useAlternaiveOneDriveSaveMethod = getBoolean(
            context,
            KEY_USE_ALTERNATIVE_ONE_DRIVE_SAVE_METHOD,
            DEFAULT_USE_ALTERNATIVE_ONEDRIVE_SAVE_METHOD,
        )

        webdavTimeout = getInt(
            context,
            KEY_WEBDAV_TIMEOUT,
            DEFAULT_WEBDAV_TIMEOUT,
        )

        showFilenameInTitle = getBoolean(context, KEY_FILENAME_IN_TITLE, DEFAULT_FILENAME_IN_TITLE)

        useQuickSearch = getBoolean(context, KEY_USE_QUICK_SEARCH, DEFAULT_USE_QUICK_SEARCH)

        // A missing key leaves this null.
        dropboxHost = getString(context, KEY_DROPBOX_HOST, null)
    }

    /**
     * Resets only the settings listed below. It leaves these alone: paths, rate state, open count
     * and launch date, entry sort and grouping, theme, password generation flags, file and
     * template sorting, the alternative OneDrive method, dropboxHost and the first-open flag. Each
     * call writes on its own, and setCharsetIndex also updates LMDKey.
     */
    fun restoreDefault(context: Context) {
        setAutoLockTime(context, DEFAULT_AUTO_LOCK)
        setClearClipboardTime(context, DEFAULT_CLEAR_CLIPBOARD)
        setAutoSave(context, DEFAULT_AUTO_SAVE)
        setAutoBackUp(context, DEFAULT_AUTO_BACKUP)

        setUseSSL(context, DEFAULT_USE_SSL)

        setUseBiometry(context, DEFAULT_USE_BIOMETRY)
        setCharsetIndex(context, DEFAULT_CHARSET)
        setEnterpriseSaveLocalEnabled(context, DEFAULT_ENTERPRISE_SAVE_LOCAL)
        setAutoOpenFingerprintDialog(context, DEFAULT_AUTO_OPEN_BIOMETRY_DIALOG)
        setOverwriteClipboard(context, DEFAULT_OVERWRITE_CLIPBOARD)
        setUseAnimation(context, DEFAULT_USE_ANIMATION)
        setShowSplash(context, DEFAULT_SHOW_SPLASH)
        setPreferredStorage(context, DEFAULT_PREFERRED_STORAGE)
        setWebdavTimeout(context, DEFAULT_WEBDAV_TIMEOUT)
        setFilenameInTitle(context, DEFAULT_FILENAME_IN_TITLE)
        setMasterPasswordPolicyUppercase(context, DEFAULT_MASTER_PASSWORD_POLICY_UPPERCASE)
        setMasterPasswordPolicyLowercase(context, DEFAULT_MASTER_PASSWORD_POLICY_LOWERCASE)
        setMasterPasswordPolicyNumbers(context, DEFAULT_MASTER_PASSWORD_POLICY_NUMBERS)
        setMasterPasswordPolicySpecials(context, DEFAULT_MASTER_PASSWORD_POLICY_SPECIAL)
        setMasterPasswordPolicyLength(context, DEFAULT_MASTER_PASSWORD_POLICY_LENGTH)
        setUseQuickSearch(context, DEFAULT_USE_QUICK_SEARCH)
    }

    /**
     * Every setter in this object updates memory first and then persists, so later reads in the
     * same process return the new value at once, even before the disk write finishes.
     */
    fun setAutoLockTime(context: Context, value: TimeOptions) {
        autoLockTime = value
        saveInt(context, KEY_AUTO_LOCK, autoLockTime.ordinal)
    }

    fun setClearClipboardTime(context: Context, value: TimeOptions) {
        clearClipboardTime = value
        saveInt(context, KEY_CLEAR_CLIPBOARD, clearClipboardTime.ordinal)
    }

    fun setAutoSave(context: Context, value: Boolean) {
        useAutoSave = value
        saveBoolean(context, KEY_AUTO_SAVE, useAutoSave)
    }

    fun setAutoBackUp(context: Context, value: Boolean) {
        useAutoBackUp = value
        saveBoolean(context, KEY_AUTO_BACKUP, useAutoBackUp)
    }

    fun setUseSSL(context: Context, value: Boolean) {
        useSSL = value
        saveBoolean(context, KEY_USE_SSL, useSSL)
    }

    fun setUseBiometry(context: Context, value: Boolean) {
        useBiometry = value
        saveBoolean(context, KEY_USE_BIOMETRY, useBiometry)
    }

    fun setAutoOpenFingerprintDialog(context: Context, value: Boolean) {
        useAutoOpenBiometryDialog = value
        saveBoolean(context, KEY_AUTO_OPEN_FINGERPRINT, useAutoOpenBiometryDialog)
    }

    fun setOverwriteClipboard(context: Context, value: Boolean) {
        overwriteClipboard = value
        saveBoolean(context, KEY_OVERWRITE_CLIPBOARD, overwriteClipboard)
    }

    /**
     * Saving null here goes to putString with a null value, which SharedPreferences treats as
     * removing the key. The next init then reads null again.
     */
    fun setWorkingFilePath(context: Context, value: String?) {
        workingFilePath = value
        saveString(context, KEY_LAST_PATH, workingFilePath)
    }

    fun setLastExternalPath(context: Context, value: String?) {
        lastExternalPath = value
        saveString(context, KEY_LAST_EXTERNAL_PATH, lastExternalPath)
    }

    fun setRateWasShown(context: Context, value: Boolean) {
        rateWasShown = value
        saveBoolean(context, KEY_RATE_WAS_SHOWN, rateWasShown)
    }

    /**
     * Increments the in-memory count and saves it. If init has not run, the count starts from 0,
     * and the saved value overwrites whatever count was stored before.
     */
    fun increaseOpenCount(context: Context) {
        appOpensCount++
        saveInt(context, KEY_APP_OPEN_COUNT, appOpensCount)
    }

    fun setFirstLaunchDate(context: Context, value: Long) {
        firstLaunchDate = value
        saveLong(context, KEY_FIRST_LAUNCH_DATE, firstLaunchDate)
    }

    /**
     * Stores the index as given, with no range check here, and then applies it to LMDKey. Callers
     * must pass an index that LMDKey accepts.
     */
    fun setCharsetIndex(context: Context, index: Int) {
        charsetIndex = index
        saveInt(context, KEY_CHARSET, index)
        LMDKey.setLMDEncodingCharset(charsetIndex)
    }

    fun setSortOptions(context: Context, value: SortOptions) {
        sortOptions = value
        saveInt(context, KEY_SORT_BY, sortOptions.ordinal)
    }

    fun setSortOrder(context: Context, value: SortOrder) {
        sortOrder = value
        saveInt(context, KEY_SORT_ORDER, sortOrder.ordinal)
    }

    fun setGroupOptions(context: Context, value: GroupOptions) {
        groupOptions = value
        saveInt(context, KEY_GROUP_BY, groupOptions.ordinal)
    }

    fun setEnterpriseSaveLocalEnabled(context: Context, value: Boolean) {
        useEnterpriseLocalSaving = value
        saveBoolean(context, KEY_ENTERPRISE_SAVE_LOCAL, useEnterpriseLocalSaving)
    }

    /**
     * Marks the first database open as done; repeated calls just store false again.
     */
    fun setDbOpen(context: Context) {
        isFirstDBOpen = false
        saveBoolean(context, KEY_FIRST_DB_OPEN, isFirstDBOpen)
    }

    /**
     * Only stores the choice. The value is turned into an AppCompat night mode through
     * ThemeOptions.toSystemTheme, which this method does not call.
     */
    fun setThemeOptions(context: Context, options: ThemeOptions) {
        themeOptions = options
        saveInt(context, KEY_THEME, themeOptions.ordinal)
    }

    fun setUseAnimation(context: Context, value: Boolean) {
        useAnimation = value
        saveBoolean(context, KEY_USE_ANIMATION, useAnimation)
    }

    fun setGeneratePasswordUppercase(context: Context, value: Boolean) {
        useUppercaseForPasswordGeneration = value
        saveBoolean(context, KEY_GENERATE_PASSWORD_UPPERCASE, useUppercaseForPasswordGeneration)
    }

    fun setGeneratePasswordLowercase(context: Context, value: Boolean) {
        useLowercaseForPasswordGeneration = value
        saveBoolean(context, KEY_GENERATE_PASSWORD_LOWERCASE, useLowercaseForPasswordGeneration)
    }

    fun setGeneratePasswordSpecials(context: Context, value: Boolean) {
        useSpecialsForPasswordGeneration = value
        saveBoolean(context, KEY_GENERATE_PASSWORD_SPECIALS, useSpecialsForPasswordGeneration)
    }

    fun setGeneratePasswordNumbers(context: Context, value: Boolean) {
        useNumbersForPasswordGeneration = value
        saveBoolean(context, KEY_GENERATE_PASSWORD_NUMBERS, useNumbersForPasswordGeneration)
    }

    fun setFilesSortOptions(context: Context, value: FilesSortOptions) {
        filesSortOptions = value
        saveInt(context, KEY_FILES_SORT_OPTIONS, filesSortOptions.ordinal)
    }

    fun setFilesSortOrder(context: Context, value: SortOrder) {
        filesSortOrder = value
        saveInt(context, KEY_FILES_SORT_ORDER, filesSortOrder.ordinal)
    }

    fun setTemplatesSortOptions(context: Context, value: TemplatesSortOptions) {
        templatesSortOptions = value
        saveInt(context, KEY_TEMPLATES_SORT_OPTIONS, templatesSortOptions.ordinal)
    }

    fun setTemplatesSortOrder(context: Context, value: SortOrder) {
        templatesSortOrder = value
        saveInt(context, KEY_TEMPLATES_SORT_ORDER, templatesSortOrder.ordinal)
    }

    fun setMasterPasswordPolicyUppercase(context: Context, value: Boolean) {
        masterPasswordPolicyUppercase = value
        saveBoolean(context, KEY_MASTER_PASSWORD_POLICY_UPPERCASE, masterPasswordPolicyUppercase)
    }

    fun setMasterPasswordPolicyLowercase(context: Context, value: Boolean) {
        masterPasswordPolicyLowercase = value
        saveBoolean(context, KEY_MASTER_PASSWORD_POLICY_LOWERCASE, masterPasswordPolicyLowercase)
    }

    fun setMasterPasswordPolicyNumbers(context: Context, value: Boolean) {
        masterPasswordPolicyNumbers = value
        saveBoolean(context, KEY_MASTER_PASSWORD_POLICY_NUMBERS, masterPasswordPolicyNumbers)
    }

    fun setMasterPasswordPolicySpecials(context: Context, value: Boolean) {
        masterPasswordPolicySpecials = value
        saveBoolean(context, KEY_MASTER_PASSWORD_POLICY_SPECIAL, masterPasswordPolicySpecials)
    }

    /**
     * The length is stored unchanged, with no lower or upper bound enforced here.
     */
    fun setMasterPasswordPolicyLength(context: Context, value: Int) {
        masterPasswordPolicyLength = value
        saveInt(context, KEY_MASTER_PASSWORD_POLICY_LENGTH, masterPasswordPolicyLength)
    }

    fun setShowSplash(context: Context, value: Boolean) {
        showSplash = value
        saveBoolean(context, KEY_USE_SPLASH, showSplash)
    }

    fun setPreferredStorage(context: Context, value: StorageType) {
        preferredStorage = value
        saveInt(context, KEY_PREFERRED_STORAGE, preferredStorage.ordinal)
    }

    fun setUseAlternativeOneDriveSaveMethod(context: Context, value: Boolean) {
        useAlternaiveOneDriveSaveMethod = value
        saveBoolean(
            context,
            KEY_USE_ALTERNATIVE_ONE_DRIVE_SAVE_METHOD,
            useAlternaiveOneDriveSaveMethod,
        )
    }

    /**
     * The number is stored as given; this object does not convert it to any time unit.
     */
    fun setWebdavTimeout(context: Context, value: Int) {
        webdavTimeout = value
        saveInt(context, KEY_WEBDAV_TIMEOUT, webdavTimeout)
    }

    fun setFilenameInTitle(context: Context, value: Boolean) {
        showFilenameInTitle = value
        saveBoolean(context, KEY_FILENAME_IN_TITLE, showFilenameInTitle)
    }

    fun setUseQuickSearch(context: Context, value: Boolean) {
        useQuickSearch = value
        saveBoolean(context, KEY_USE_QUICK_SEARCH, useQuickSearch)
    }

    /**
     * Converts autoLockTime to milliseconds; for example, Min2 gives 120,000 and Sec30 gives
     * 30,000. Never returns -1, so callers must treat a negative value as "no lock" and not as a
     * delay. The when is exhaustive over TimeOptions, so any new constant needs a branch here.
     */
    val lockTimeMillis: Long
        get() = when (autoLockTime) {
            TimeOptions.Sec30 -> TimeUnit.SECONDS.toMillis(30)
            TimeOptions.Min1 -> TimeUnit.MINUTES.toMillis(1)
            TimeOptions.Min2 -> TimeUnit.MINUTES.toMillis(2)
            TimeOptions.Min5 -> TimeUnit.MINUTES.toMillis(5)
            // -1 is the result used for "never".
            TimeOptions.Never -> -1L
        }

    /**
     * Same mapping as lockTimeMillis, applied to clearClipboardTime. Never again gives -1, and the
     * other options give their durations, for example 60,000 for Min1.
     */
    val autoClearTimeMillis: Long
        get() = when (clearClipboardTime) {
            TimeOptions.Sec30 -> TimeUnit.SECONDS.toMillis(30)
            TimeOptions.Min1 -> TimeUnit.MINUTES.toMillis(1)
            TimeOptions.Min2 -> TimeUnit.MINUTES.toMillis(2)
            TimeOptions.Min5 -> TimeUnit.MINUTES.toMillis(5)
            TimeOptions.Never -> -1L
        }

    /**
     * Returns false once the dialog has been recorded as shown. Otherwise it returns true when
     * either the open count or the time since first launch passes its threshold.
     */
    fun shouldDisplayRateDialog(): Boolean {
        if (rateWasShown) {
            return false
        }
        // Example: with appOpensCount at 11, 11 > 10 gives true. With only 3 opens but a first
        // launch 8 days ago, the difference is about 691,200,000 ms, which exceeds 604,800,000, so
        // the result is also true.
        return appOpensCount > RATE_OPEN_COUNT || System.currentTimeMillis() - firstLaunchDate > RATE_DATE
    }

    /**
     * Public, unlike the other read helpers. It looks up the preferences by name on each call; the
     * platform keeps one instance per name, so repeated lookups share the same data.
     */
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
            .getString(key, defaultValue)

    fun saveString(context: Context, key: String, value: String?) {
        val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
        // The core-ktx edit block applies the change by default: memory is updated at once and the
        // disk write runs asynchronously.
        sharedPreferences.edit { putString(key, value) }
    }

    /**
     * Returns defaultValue when the key is absent. A key that was stored with another type cannot
     * be read back as an Int here.
     */
    private fun getInt(context: Context, key: String, defaultValue: Int): Int {
        val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

        return sharedPreferences.getInt(key, defaultValue)
    }

    /**
     * Enum settings pass through here as ordinals, so the stored Int has meaning only alongside
     * the enum's current constant order.
     */
    private fun saveInt(context: Context, key: String, value: Int) {
        val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit { putInt(key, value) }
    }

    /**
     * Used only for the first launch date; returns 0 when the caller passes 0 and the key is
     * absent.
     */
    private fun getLong(context: Context, key: String, defaultValue: Long): Long {
        val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

        return sharedPreferences.getLong(key, defaultValue)
    }

    private fun saveLong(context: Context, key: String, value: Long) {
        val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit { putLong(key, value) }
    }

    /**
     * Boolean settings are read through here; the default passed in from init is used for keys
     * that were never saved.
     */
    private fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * Like the other save helpers, this commits one key per edit, so restoreDefault issues a
     * separate write for each setting.
     */
    private fun saveBoolean(context: Context, key: String, value: Boolean) {
        val sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit { putBoolean(key, value) }
    }

    /**
     * The ordinal is persisted under KEY_PREFERRED_STORAGE; inserting or reordering constants
     * would remap stored choices to other storage types.
     */
    enum class StorageType {
        Local,
        Enterprise,
        Dropbox,
        GDrive,
        OneDrive,
        Box,
        HiDrive,
        Ftp,
        Webdav,
    }

    /**
     * Persisted by ordinal under KEY_THEME; SystemDefault, ordinal 2, is the default.
     */
    enum class ThemeOptions {
        Light,
        Dark,
        SystemDefault,
        ;

        companion object {
            /**
             * Maps a theme choice to an AppCompatDelegate night-mode constant. Light and Dark map
             * directly, and SystemDefault depends on the API level.
             */
            fun toSystemTheme(options: ThemeOptions): Int {
                return when (options) {
                    Light -> AppCompatDelegate.MODE_NIGHT_NO
                    Dark -> AppCompatDelegate.MODE_NIGHT_YES
                    // On API 29 (Q) and above, SystemDefault follows the system dark setting;
                    // below that, it uses the battery-saver based mode.
                    SystemDefault -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    } else {
                        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                    }
                }
            }
        }
    }

    /**
     * This one enum serves both auto-lock and clipboard clearing. Its ordinals are persisted and
     * mapped to milliseconds by the two derived getters.
     */
    enum class TimeOptions {
        Sec30,
        Min1,
        Min2,
        Min5,
        Never,
    }

    /**
     * Persisted by ordinal under KEY_SORT_BY, with Description, ordinal 0, as the default.
     */
    enum class SortOptions {
        Description,
        Url,
        Username,
        Password,
        Type,
        ModificationDate,
        Expires,
        Category,
        Comments,
    }

    /**
     * Shared by entry, file and template sorting. Each of these stores its own ordinal, with
     * Ascending, ordinal 0, as the default.
     */
    enum class SortOrder {
        Ascending,
        Descending,
    }

    /**
     * Persisted by ordinal under KEY_GROUP_BY, with Type, ordinal 1, as the default.
     */
    enum class GroupOptions {
        None,
        Type,
        Categories,
    }

    /**
     * Persisted by ordinal under KEY_FILES_SORT_OPTIONS, with Name, ordinal 0, as the default.
     */
    enum class FilesSortOptions {
        Name,
        Modify,
        Size,
    }

    /**
     * Persisted by ordinal under KEY_TEMPLATES_SORT_OPTIONS, with Name, ordinal 0, as the default.
     */
    enum class TemplatesSortOptions {
        Name,
        Modify,
        Create,
    }
}
