/*
 * Builds the top level of the settings screen as a fixed tree of categories, sections and rows,
 * and hands it to SettingsTopAdapter inside a RecyclerView. Each row pairs a getter lambda that
 * reads the current value from SettingsManager with a setter lambda that writes it back through a
 * context obtained from the category's requestContext. Tapping a category pushes a
 * SettingsCategoryFragment for it onto mainManager.navigation. The options menu offers a reset to
 * defaults. Two settings do more than store a value: the biometry switch also refreshes stored
 * unlock credentials, and the theme dropdown also switches the app's night mode at once.
 */
package de.velmerix.passworddepot.fragment.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.settings.SettingsTopAdapter
import de.velmerix.passworddepot.adapter.settings.data.Section
import de.velmerix.passworddepot.adapter.settings.data.SettingsBoolData
import de.velmerix.passworddepot.adapter.settings.data.SettingsDropdownData
import de.velmerix.passworddepot.adapter.settings.data.SettingsNumberData
import de.velmerix.passworddepot.adapter.settings.data.TopCategory
import de.velmerix.passworddepot.databinding.FragmentSettingsContainerBinding
import de.velmerix.passworddepot.fragment.TextToolbarFragment
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.managers.biometry.BiometryManager
import de.velmerix.passworddepot.model.encryption.LMDKey
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage
import de.velmerix.passworddepot.utils.ResourcesHelper

/**
 * Relies on TextToolbarFragment for mainManager, which supplies navigation, the login model and
 * the data requester used below.
 */
class SettingsFragment : TextToolbarFragment() {

    /**
     * Built lazily on first access, which happens in onCreateView, because every requireContext
     * call inside needs an attached fragment. The tree is computed once per fragment instance.
     * Storage labels, localized arrays and the fingerprint flag therefore stay as they were on
     * first access until the fragment is recreated. The getter and setter lambdas still read and
     * write SettingsManager live each time they run.
     */
    private val items: List<TopCategory> by lazy {
        // Labels are mapped in the order of getSupportedStorages, so dropdown index i names the
        // same storage as getSupportedStorages()[i]. The preferred-storage getter and setter rely
        // on this. For example, if the third supported storage is chosen, index 2 is stored and
        // getSupportedStorages()[2] is written back.
        val storages =
            ResourcesHelper.getSupportedStorages().map { requireContext().getString(ResourcesHelper.getStorageTypeName(it)) }
        // Read once here and passed as the third argument of the biometry category only; every
        // other category passes true.
        val isFingerPrintsEnabled = BiometryManager.isFingerprintEnabled(requireContext())
        // Six categories in this order: general, storages, biometry, appearance, security and
        // search. They are handed unchanged to SettingsTopAdapter. The time dropdowns report the
        // enum ordinal but store through timeOptionsFromIndex. The two agree only while the
        // TimeOptions declaration order is Sec30, Min1, Min2, Min5, Never. For example, picking
        // index 3 stores Min5, which reads back as index 3 only if Min5 is declared fourth. The
        // theme dropdown has the same dependency on ThemeOptions. The preferred-storage getter
        // yields -1 when the saved storage is not in the supported list. The number rows bound
        // WebDAV timeout to 1..60 and the master-password minimum length to 1..255.
        listOf(
            TopCategory(
                R.drawable.settings_general_icon,
                R.string.settings_general_label,
                true,
                listOf(
                    Section(
                        0, true,
                        listOf(
                            SettingsDropdownData(
                                R.string.settings_auto_lock_after,
                                ResourcesHelper.getLocalizedStrings(requireContext(), R.array.settings_time),
                                { SettingsManager.autoLockTime.ordinal },
                                { category, index ->
                                    SettingsManager.setAutoLockTime(
                                        category.requestContext(),
                                        timeOptionsFromIndex(index))
                                }),
                            SettingsDropdownData(
                                R.string.settings_clear_clipboard_after,
                                ResourcesHelper.getLocalizedStrings(requireContext(), R.array.settings_time),
                                { SettingsManager.clearClipboardTime.ordinal },
                                { category, index ->
                                    SettingsManager.setClearClipboardTime(
                                        category.requestContext(),
                                        timeOptionsFromIndex(index))
                                }),
                            SettingsBoolData(
                                R.string.overwrite_clipboard_instead_clearing,
                                { SettingsManager.overwriteClipboard },
                                { category, flag ->
                                    SettingsManager.setOverwriteClipboard(category.requestContext(), flag)
                                }),
                            SettingsBoolData(
                                R.string.settings_auto_save,
                                { SettingsManager.useAutoSave },
                                { category, flag ->
                                    SettingsManager.setAutoSave(category.requestContext(), flag)
                                }),
                            SettingsBoolData(
                                R.string.settings_auto_backup,
                                { SettingsManager.useAutoBackUp },
                                { category, flag ->
                                    SettingsManager.setAutoBackUp(category.requestContext(), flag)
                                }),
                            SettingsDropdownData(
                                R.string.default_charset,
                                LMDKey.supportedCharsets.toList(),
                                { SettingsManager.charsetIndex },
                                { category, index ->
                                    SettingsManager.setCharsetIndex(category.requestContext(), index)
                                }
                            ),
                            SettingsDropdownData(
                                R.string.settings_preferred_storage,
                                storages,
                                { ResourcesHelper.getSupportedStorages().indexOf(SettingsManager.preferredStorage) },
                                { category, index ->
                                    SettingsManager.setPreferredStorage(
                                        category.requestContext(),
                                        ResourcesHelper.getSupportedStorages()[index])
                                })
                        )
                    )
                )
            ),
            TopCategory(
                R.drawable.settings_storage_icon,
                R.string.setttings_storages_label,
                true,
                listOf(
                    Section(
                        R.string.db_manager_enterprise, true,
                        listOf(
                            SettingsBoolData(
                                R.string.settings_use_ssl_tls,
                                { SettingsManager.useSSL },
                                { category, flag ->
                                    SettingsManager.setUseSSL(category.requestContext(), flag)
                                }),
                            SettingsBoolData(
                                R.string.enterprise_save_local,
                                { SettingsManager.useEnterpriseLocalSaving },
                                { category, flag ->
                                    SettingsManager.setEnterpriseSaveLocalEnabled(category.requestContext(), flag)
                                })
                        )
                    ),
                    Section(
                        R.string.db_manager_onedrive, true,
                        listOf(
                            SettingsBoolData(
                                R.string.settings_use_alternative_onedrive_save_label,
                                { SettingsManager.useAlternaiveOneDriveSaveMethod },
                                { category, flag ->
                                    SettingsManager.setUseAlternativeOneDriveSaveMethod(category.requestContext(), flag)
                                })
                        )
                    ),
                    Section(
                        R.string.db_manager_webdav, true,
                        listOf(
                            SettingsNumberData(
                                R.string.webdav_timeout,
                                { SettingsManager.webdavTimeout },
                                { category, value ->
                                    SettingsManager.setWebdavTimeout(category.requestContext(), value)
                                },
                                minValue = { 1 },
                                maxValue = { 60 })
                        )
                    )
                )
            ),
            TopCategory(
                R.drawable.settings_biometry_icon,
                R.string.settings_biometry_label,
                isFingerPrintsEnabled,
                listOf(
                    Section(
                        0, true,
                        listOf(
                            SettingsBoolData(
                                R.string.use_fingerprint_settings,
                                { SettingsManager.useBiometry },
                                { category, flag ->
                                    updateBiometryCredentials(category.requestContext(), flag)
                                }),
                            SettingsBoolData(
                                R.string.auto_open_fingerprint_dialog,
                                { SettingsManager.useAutoOpenBiometryDialog },
                                { category, flag ->
                                    SettingsManager.setAutoOpenFingerprintDialog(category.requestContext(), flag)
                                })
                        )
                    )
                )
            ),
            TopCategory(
                R.drawable.settings_appearance_icon,
                R.string.settings_appearance_label,
                true,
                listOf(
                    Section(
                        0, true,
                        listOf(
                            SettingsDropdownData(
                                R.string.color_theme,
                                ResourcesHelper.getLocalizedStrings(requireContext(), R.array.settings_theme),
                                { SettingsManager.themeOptions.ordinal },
                                { category, index ->
                                    setAppearance(category.requestContext(), themeOptionsFromIndex(index))
                                }),
                            SettingsBoolData(
                                R.string.settings_splash_title,
                                { SettingsManager.showSplash },
                                { category, value ->
                                    SettingsManager.setShowSplash(category.requestContext(), value)
                                }),
                            SettingsBoolData(
                                R.string.settings_filename_in_title,
                                { SettingsManager.showFilenameInTitle },
                                { category, value ->
                                    SettingsManager.setFilenameInTitle(category.requestContext(), value)
                                }
                            )
                        )
                    )
                )
            ),
            TopCategory(
                R.drawable.settings_security_icon,
                R.string.settings_security_label,
                true,
                listOf(
                    Section(
                        R.string.master_password_policy, true,
                        listOf(
                            SettingsNumberData(
                                R.string.master_password_require_min_length,
                                { SettingsManager.masterPasswordPolicyLength },
                                { category, value ->
                                    SettingsManager.setMasterPasswordPolicyLength(category.requestContext(), value)
                                },
                                minValue = { 1 },
                                maxValue = { 255 }
                            ),
                            SettingsBoolData(
                                R.string.master_password_require_uppercase,
                                { SettingsManager.masterPasswordPolicyUppercase },
                                { category, value ->
                                    SettingsManager.setMasterPasswordPolicyUppercase(category.requestContext(), value)
                                }
                            ),
                            SettingsBoolData(
                                R.string.master_password_require_lowercase,
                                { SettingsManager.masterPasswordPolicyLowercase },
                                { category, value ->
                                    SettingsManager.setMasterPasswordPolicyLowercase(category.requestContext(), value)
                                }
                            ),
                            SettingsBoolData(
                                R.string.master_password_require_numbers,
                                { SettingsManager.masterPasswordPolicyNumbers },
                                { category, value ->
                                    SettingsManager.setMasterPasswordPolicyNumbers(category.requestContext(), value)
                                }
                            ),
                            SettingsBoolData(
                                R.string.master_password_require_special,
                                { SettingsManager.masterPasswordPolicySpecials },
                                { category, value ->
                                    SettingsManager.setMasterPasswordPolicySpecials(category.requestContext(), value)
                                }
                            )
                        ),
                        true
                    )
                )
            ),
            TopCategory(
                R.drawable.settings_search_icon,
                R.string.settings_search_label,
                true,
                listOf(
                    Section(
                        0, true,
                        listOf(
                            SettingsBoolData(
                                R.string.settings_search_autostart_on_type,
                                { SettingsManager.useQuickSearch },
                                { category, value ->
                                    SettingsManager.setUseQuickSearch(category.requestContext(), value)
                                }
                            )
                        )
                    )
                )
            )
        )
    }

    /**
     * Creates the list view afresh on every call, but reuses the cached items tree.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets the host activity's title; the safe call skips this if the fragment has no
        // activity.
        activity?.title = getString(R.string.screen_settings)
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, and the restore action would never appear.
        setHasOptionsMenu(true)
        // attachToParent is false because the fragment framework attaches the returned view to the
        // container itself.
        val binding = FragmentSettingsContainerBinding.inflate(layoutInflater, container, false)
        // The binding's root is the RecyclerView itself, so the layout manager and adapter are set
        // directly on it.
        binding.root.layoutManager = LinearLayoutManager(requireContext())
        // The click callback receives the tapped item and opens its detail screen. Navigation goes
        // through mainManager rather than a fragment transaction here.
        binding.root.adapter =
            SettingsTopAdapter(items) { mainManager.navigation.addScreen(SettingsCategoryFragment.createFragment(it)) }
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the restore entry before delegating to super, so the menu already holds it when
        // the superclass handles the menu.
        inflater.inflate(R.menu.settings_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true only for the restore item, marking it consumed. Any other id returns false so
     * other handlers can still process it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.restore) {
            // Resets stored values through SettingsManager; nothing here rebinds the list.
            SettingsManager.restoreDefault(requireContext())
            return true
        }
        return false
    }

    /**
     * Stores the biometry flag first, unconditionally. Only when enabling while logged in does it
     * also write the currently open database's credentials into the matching biometric store.
     * Turning the switch off, or enabling it while logged out, only stores the flag. Every missing
     * piece (database info, enterprise storage, credentials or password) ends the method early
     * without an error.
     */
    private fun updateBiometryCredentials(context: Context, value: Boolean) {
        SettingsManager.setUseBiometry(context, value)
        // The short-circuit keeps modelManager's login state from being read when the flag is
        // false.
        if (value && mainManager.modelManager.isLoggedIn) {
            val dbInfo = mainManager.modelManager.databaseInfo ?: return
            // Enterprise databases keep their credentials in the enterprise storage object, not in
            // the model, so they use a separate biometric store.
            if (dbInfo.location == FileLocation.Enterprise) {
                // The safe cast returns early if the storage is absent or not an
                // EnterpriseStorage.
                val entStorage =
                    StorageManager.getEnterpriseStorage(mainManager.dataRequester) as? EnterpriseStorage ?: return
                val credentials = entStorage.credentials
                val password = credentials?.password
                // Both the credentials object and its password must be non-null, so a session
                // without a remembered password records nothing.
                if (credentials != null && password != null) {
                    BiometryManager.enterpriseStorage.updateRecord(context, credentials, password)
                }
            } else {
                // Uses the model's credentials, plus the last external path so the record can be
                // tied to the file location as well as dbInfo.
                val credentials = mainManager.modelManager.credentials ?: return
                val externalPath = SettingsManager.lastExternalPath
                BiometryManager.storage.updateRecord(context, dbInfo, credentials.password, externalPath)
            }
        }
    }

    /**
     * Persists the chosen theme before applying it, then converts it to the AppCompat night-mode
     * constant via toSystemTheme. setDefaultNightMode applies app-wide and can recreate running
     * activities.
     */
    private fun setAppearance(context: Context, theme: SettingsManager.ThemeOptions) {
        SettingsManager.setThemeOptions(context, theme)
        AppCompatDelegate.setDefaultNightMode(SettingsManager.ThemeOptions.toSystemTheme(theme))
    }

    /**
     * Converts a dropdown position into a stored time option. Only indices 0..4 are mapped; any
     * other value, for example 5 from an array with a sixth entry, throws IllegalStateException
     * inside the setter lambda.
     */
    private fun timeOptionsFromIndex(index: Int): SettingsManager.TimeOptions {
        return when (index) {
            // Index 0 is the shortest delay and index 4 disables the timer. This order must match
            // both the settings_time array and the TimeOptions ordinals read by the getters.
            0 -> SettingsManager.TimeOptions.Sec30
            1 -> SettingsManager.TimeOptions.Min1
            2 -> SettingsManager.TimeOptions.Min2
            3 -> SettingsManager.TimeOptions.Min5
            4 -> SettingsManager.TimeOptions.Never
            else -> throw IllegalStateException("Unknown selected time")
        }
    }

    /**
     * Maps theme dropdown positions 0..2 to Light, Dark and SystemDefault. Any other index throws,
     * so the settings_theme array and the ThemeOptions ordinal order must follow the same
     * sequence.
     */
    private fun themeOptionsFromIndex(index: Int): SettingsManager.ThemeOptions {
        return when (index) {
            0 -> SettingsManager.ThemeOptions.Light
            1 -> SettingsManager.ThemeOptions.Dark
            2 -> SettingsManager.ThemeOptions.SystemDefault
            else -> throw IllegalStateException("Unknown selected ThemeOptions type")
        }
    }
}
