/*
 * Builds the title and ordered tab list for the screen that creates or edits a vault entry, and
 * for the template editor. The public entry point dispatches on the entry type to one private
 * builder per type. Each builder uses the create/edit flag to pick a title string, resolves the
 * tab titles through the given Context, and pairs each title with a newly constructed tab content
 * object. The object holds no state, so calls can come in any order and every call returns fresh
 * tab instances. Three builders also take the item being edited and leave out the Security tab
 * when that item reports being a link.
 */
package de.velmerix.passworddepot.fragment.entries.edit

import android.content.Context

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.fragment.entries.ScreenData
import de.velmerix.passworddepot.fragment.entries.Tab
import de.velmerix.passworddepot.fragment.entries.edit.common.AdditionalTab
import de.velmerix.passworddepot.fragment.entries.edit.common.ConditionalAccessTab
import de.velmerix.passworddepot.fragment.entries.edit.common.SecurityTab
import de.velmerix.passworddepot.fragment.entries.edit.common.TansTab
import de.velmerix.passworddepot.fragment.entries.edit.creditCard.GeneralCreditCardTab
import de.velmerix.passworddepot.fragment.entries.edit.ecCard.GeneralECCardTab
import de.velmerix.passworddepot.fragment.entries.edit.entryTabs.GeneralCertificateTab
import de.velmerix.passworddepot.fragment.entries.edit.entryTabs.GeneralCustomTab
import de.velmerix.passworddepot.fragment.entries.edit.entryTabs.GeneralDocumentTab
import de.velmerix.passworddepot.fragment.entries.edit.entryTabs.GeneralPasskeyTab
import de.velmerix.passworddepot.fragment.entries.edit.entryTabs.GeneralTeamViewerTab
import de.velmerix.passworddepot.fragment.entries.edit.folder.GeneralFolderTab
import de.velmerix.passworddepot.fragment.entries.edit.identity.GeneralIdentityTab
import de.velmerix.passworddepot.fragment.entries.edit.info.GeneralInfoTab
import de.velmerix.passworddepot.fragment.entries.edit.license.GeneralLicenseTab
import de.velmerix.passworddepot.fragment.entries.edit.password.CustomFieldsTab
import de.velmerix.passworddepot.fragment.entries.edit.password.GeneralPasswordTab
import de.velmerix.passworddepot.fragment.entries.edit.puTTYConnection.GeneralPuTTYConnectionTab
import de.velmerix.passworddepot.fragment.entries.edit.rdp.GeneralRDPTab
import de.velmerix.passworddepot.fragment.infoTemplates.tabs.FieldsTemplateTab
import de.velmerix.passworddepot.fragment.infoTemplates.tabs.GeneralTemplateTab
import de.velmerix.passworddepot.model.info2items.Info2Item

/**
 * Stateless singleton, so nothing here needs to be reset or initialised before a call.
 */
object TabsConfigurator {
    /**
     * Returns the ScreenData for one entry type by delegating to the matching private builder. The
     * editItem parameter defaults to null, and only the Password, RDP and Custom branches pass it
     * on. For every other type it has no effect on the result.
     */
    fun createScreenData(
        context: Context,
        type: EntryType,
        isCreateMode: Boolean,
        editItem: Info2Item? = null
    ): ScreenData {
        // Because this when is used as an expression, it must cover every EntryType case. Adding a
        // new type therefore fails to compile until a branch is added here.
        return when (type) {
            EntryType.Folder -> createFolderScreen(context, isCreateMode)
            EntryType.Password -> createPasswordScreen(context, isCreateMode, editItem)
            EntryType.TeamViewer -> createTeamViewerScreen(context, isCreateMode)
            EntryType.CreditCard -> createCreditCardScreen(context, isCreateMode)
            EntryType.ECCard -> createECCardScreen(context, isCreateMode)
            EntryType.Document -> createDocumentScreen(context, isCreateMode)
            EntryType.RDP -> createRDPScreen(context, isCreateMode, editItem)
            EntryType.Certificate -> createCertificateScreen(context, isCreateMode)
            EntryType.PassKey -> createPasskeyScreen(context, isCreateMode)
            EntryType.Identity -> createIdentityScreen(context, isCreateMode)
            EntryType.Custom -> createCustomScreen(context, isCreateMode, editItem)
            EntryType.Information -> createInformationScreen(context, isCreateMode)
            EntryType.License -> createLicenseScreen(context, isCreateMode)
            EntryType.PuTTYConnection -> createPuTTYConnectionScreen(context, isCreateMode)
            // Unknown has no screen. error() throws IllegalStateException, so callers must map or
            // filter this type before calling.
            EntryType.Unknown -> error("Unknown entry type")
        }
    }

    /**
     * PuTTY connection screen with three tabs, in this order: General, Security, Conditional
     * access.
     */
    private fun createPuTTYConnectionScreen(context: Context, isCreateMode: Boolean): ScreenData {
        // Every builder chooses the title the same way. A true isCreateMode gives the create_*
        // string and false gives the edit_* string; nothing else affects the title.
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_puTTY_connection)
        } else {
            context.getString(R.string.edit_entry_screen_puTTY_connection)
        }
        // Tab titles use the create_entry_tab_* strings in both modes. getString resolves them
        // now, so the returned ScreenData holds plain text in the Context's current locale and
        // must be rebuilt to pick up a locale change.
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralPuTTYConnectionTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        // Title and tabs are passed straight through; the list order here is the order ScreenData
        // receives.
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * Folder screens get only General and Security, with no Conditional access tab, so this is a
     * two-tab screen.
     */
    private fun createFolderScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_folder)
        } else {
            context.getString(R.string.edit_entry_screen_folder)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralFolderTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * Password screen: the largest entry layout, and one of three builders whose tab count depends
     * on editItem.
     */
    private fun createPasswordScreen(
        context: Context,
        isCreateMode: Boolean,
        editItem: Info2Item?
    ): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_password)
        } else {
            context.getString(R.string.edit_entry_screen_password)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralPasswordTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_additional),
                content = AdditionalTab()
            ),
            if ((editItem?.isLink() == false) || editItem == null) {
                // The Security tab is kept when editItem is null or when isLink() returns false.
                // It is dropped only for a non-null item whose isLink() is true. The check does
                // not look at isCreateMode, so an edit call that passes no item still gets the
                // tab.
                Tab(
                    title = context.getString(R.string.create_entry_tab_security),
                    content = SecurityTab()
                )
            } else {
                // The null placeholder keeps the position of Security in the list literal;
                // filterNotNull below removes it, so later tabs move up by one.
                null
            },
            Tab(
                title = context.getString(R.string.create_entry_tab_fields),
                content = CustomFieldsTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_tans),
                content = TansTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        ).filterNotNull()
        // Example: creating a new entry with editItem null gives six tabs (General, Additional,
        // Security, Fields, TANs, Conditional access). Editing a link item gives five, with Fields
        // directly after Additional.
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * TeamViewer screen with General, Security and Conditional access. The edit title uses a
     * differently spelled resource name from the create title, so both names must stay in sync
     * with the resources.
     */
    private fun createTeamViewerScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_team_viewer)
        } else {
            context.getString(R.string.edit_entry_screen_teamViewer)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralTeamViewerTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * Credit card screen: four tabs, with Additional placed between General and Security.
     */
    private fun createCreditCardScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_credit_card)
        } else {
            context.getString(R.string.edit_entry_screen_credit_card)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralCreditCardTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_additional),
                content = AdditionalTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * EC card screen: five tabs. It is the only card layout with a TANs tab, placed after Security
     * and before Conditional access.
     */
    private fun createECCardScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_ec_card)
        } else {
            context.getString(R.string.edit_entry_screen_ec_card)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralECCardTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_additional),
                content = AdditionalTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_tans),
                content = TansTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * Document screen has a single General tab and no Security or Conditional access tab.
     */
    private fun createDocumentScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_document)
        } else {
            context.getString(R.string.edit_entry_screen_document)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralDocumentTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * RDP screen: General, an optional Security tab and Conditional access. The tab count depends
     * on editItem as in the password builder.
     */
    private fun createRDPScreen(
        context: Context,
        isCreateMode: Boolean,
        editItem: Info2Item?
    ): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_rdp)
        } else {
            context.getString(R.string.edit_entry_screen_rdp)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralRDPTab()
            ),
            if ((editItem?.isLink() == false) || editItem == null) {
                // Same rule as the password builder: Security is present unless editItem is
                // non-null and isLink() returns true.
                Tab(
                    title = context.getString(R.string.create_entry_tab_security),
                    content = SecurityTab()
                )
            } else {
                // Removed by filterNotNull. A link item therefore yields two tabs (General,
                // Conditional access) instead of three.
                null
            },
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        ).filterNotNull()
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * Certificate screen with the common three-tab layout: General, Security, Conditional access.
     */
    private fun createCertificateScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_certificate)
        } else {
            context.getString(R.string.edit_entry_screen_certificate)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralCertificateTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * License screen: the same four-tab layout as the credit card screen, differing only in the
     * General tab content and the titles.
     */
    private fun createLicenseScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_license)
        } else {
            context.getString(R.string.edit_entry_screen_license)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralLicenseTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_additional),
                content = AdditionalTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }


    /**
     * Information entry screen, with GeneralInfoTab as its General content followed by Security
     * and Conditional access.
     */
    private fun createInformationScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_information)
        } else {
            context.getString(R.string.edit_entry_screen_information)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralInfoTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }


    /**
     * Identity screen with General, Security and Conditional access; it takes no editItem, so its
     * layout never varies.
     */
    private fun createIdentityScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_identity)
        } else {
            context.getString(R.string.edit_entry_screen_identity)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralIdentityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * Custom entry screen: General, Additional, an optional Security tab, then Conditional access.
     * Unlike the password builder it has no Fields or TANs tab.
     */
    private fun createCustomScreen(
        context: Context,
        isCreateMode: Boolean,
        editItem: Info2Item?
    ): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_custom)
        } else {
            context.getString(R.string.edit_entry_screen_custom)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralCustomTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_additional),
                content = AdditionalTab()
            ),
            if ((editItem?.isLink() == false) || editItem == null) {
                // Included for a new entry (editItem null) or a non-link item, giving four tabs. A
                // link item drops to three.
                Tab(
                    title = context.getString(R.string.create_entry_tab_security),
                    content = SecurityTab()
                )
            } else {
                null
            },
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        ).filterNotNull()
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    private fun createPasskeyScreen(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_entry_screen_passkey)
        } else {
            context.getString(R.string.edit_entry_screen_passkey)
        }
        val tabs = listOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralPasskeyTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }

    /**
     * Builds the template editor screen. It is public and called directly rather than through
     * createScreenData, takes no EntryType or item, and always returns five tabs. Unlike the
     * password layout, Fields comes second, before Additional and Security, and the tab content is
     * the template-specific General and Fields tabs.
     */
    fun createTemplatesScreenData(context: Context, isCreateMode: Boolean): ScreenData {
        val title = if (isCreateMode) {
            context.getString(R.string.create_template_title)
        } else {
            context.getString(R.string.edit_template_title)
        }
        // Nothing is conditional here, so no nulls are present and no filtering follows.
        val tabs = mutableListOf(
            Tab(
                title = context.getString(R.string.create_entry_tab_general),
                content = GeneralTemplateTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_fields),
                content = FieldsTemplateTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_additional),
                content = AdditionalTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_security),
                content = SecurityTab()
            ),
            Tab(
                title = context.getString(R.string.create_entry_tab_conditional_access),
                content = ConditionalAccessTab()
            )
        )
        // The title comes from the template-specific create/edit strings, while the tab titles
        // reuse the entry tab strings.
        return ScreenData(
            title = title,
            tabs = tabs
        )
    }
}
