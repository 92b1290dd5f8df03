/*
 * Builds a bottom sheet that lists the actions the user may take on one entry of a password file.
 * createDialog stores the entry, file, source screen and callback on a new fragment before it is
 * shown. onCreateView then calls createActions, which chooses actions by the entry's info class,
 * by null checks on its fields and by rights checks against the file, and turns each one into row
 * data through addAction. Picking a row passes the entry, the action type and an optional payload
 * to the callback, and the lambda handed to the adapter dismisses the sheet. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package de.velmerix.passworddepot.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.entryActions.CheckboxEntryActionData
import de.velmerix.passworddepot.adapter.entryActions.EntryActionData
import de.velmerix.passworddepot.adapter.entryActions.EntryActionsAdapter
import de.velmerix.passworddepot.adapter.entryActions.SimpleEntryActionData
import de.velmerix.passworddepot.databinding.DialogEntryActionsBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.rights.RightsHelper
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.TotpHelper

class EntryActionsDialog: BottomSheetDialogFragment() {

    /**
     * Nullable backing field, so the views can be released in onDestroyView.
     */
    private var _binding: DialogEntryActionsBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: DialogEntryActionsBinding get() = _binding!!

    private lateinit var managers: IMainManager
    /**
     * The lateinit fields are set only by createDialog. A fragment built any other way throws
     * UninitializedPropertyAccessException as soon as createActions reads entry.
     */
    private lateinit var entry: Info2Item
    private lateinit var file: PassFile
    private lateinit var callback : OnActionSelectedCallback
    /**
     * Only the CreateLink condition reads this, so the default of ContentOverview lets that action
     * appear unless the caller passes Favorites.
     */
    private var sourceScreen = SourceScreen.ContentOverview

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        _binding = DialogEntryActionsBinding.inflate(LayoutInflater.from(requireContext()), container, false)

        // The action list is built once, when the view is created, so rights and entry fields are
        // read at that moment and do not refresh while the sheet is open.
        val adapter = EntryActionsAdapter(createActions()) {
            dismissAllowingStateLoss()
        }

        binding.actionsContainer.adapter = adapter
        binding.actionsContainer.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        try {
            // The root's parent is the sheet container. The cast or BottomSheetBehavior.from can
            // throw if that parent is not a view with a bottom sheet behavior, so the code logs
            // the error and leaves the sheet in its default state. Expanding it shows all rows
            // without dragging.
            val behavior = BottomSheetBehavior.from(binding.root.parent as View)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (ex: Exception) {
            LoggerFactory.getLogger().logException(ex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the views are destroyed, so the binding no longer holds them while the
        // fragment object lives on.
        _binding = null
    }

    /**
     * The order of the add calls sets the row order. For example, a Password entry with a login, a
     * non-null passAsIs, read and modify rights, no valid TOTP secret, no url and no reference
     * entry gets OpenDetails, OpenEdit, Favorite, CopyUsername and CopyPassword, plus CreateLink
     * if its folder rules pass.
     */
    private fun createActions(): List<EntryActionData> {
        val actions = mutableListOf<EntryActionData>()

        // The !! throws if infoClass is null. The empty else branch gives an empty list for any
        // class not listed.
        when (entry.infoClass!!) {
            InfoClass.Information -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
            }
            // Favorite is the only action offered for this class.
            InfoClass.EncryptedFile -> {
                addAction(actions, ActionType.Favorite)
            }
            InfoClass.Document -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                // Opening the document needs read rights, while showing details needs none here.
                addIfTrue(actions, ActionType.OpenDocument, RightsHelper.checkReadRights(file, entry))
            }
            InfoClass.Password -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfNotNull(actions, ActionType.CopyUsername, entry.login)
                // The && short-circuits, so read rights are checked only when passAsIs is
                // non-null.
                addIfTrue(actions, ActionType.CopyPassword, entry.passAsIs != null && RightsHelper.checkReadRights(file, entry))
                // The action is offered only when TotpHelper.verifySecret accepts the stored
                // secret.
                addIfTrue(actions, ActionType.CopyTotp, TotpHelper.verifySecret(entry.secret))
                addIfNotNull(actions, ActionType.OpenUrl, entry.url)
                // The lambda runs at once inside addIf, so the reference lookup and its show-right
                // check happen only for the classes that call this.
                addIf(actions, ActionType.OpenReferenceEntry) {
                    val ref = entry.tryGetReferenceEntry()
                    if (ref != null) RightsHelper.checkShowRight(file, ref) else false
                }
                // All three checks must pass: the entry is not itself a link, the user has modify
                // and create rights on the parent folder, and the sheet was opened from
                // ContentOverview. Opening it from Favorites never offers this action.
                addIf(actions, ActionType.CreateLink) {
                    // The parent folder may be null, and it is passed to the rights checks as it
                    // is.
                    val parentFolder = entry.parent?.owner

                    if (!entry.isLink) {
                        if (RightsHelper.checkModifyRights(file, parentFolder)) {
                            RightsHelper.checkCreateRights(file, parentFolder) &&
                                    sourceScreen == SourceScreen.ContentOverview
                        } else false
                    } else false
                }
            }
            // Same set as Password except CopyTotp.
            InfoClass.RDP -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfNotNull(actions, ActionType.CopyUsername, entry.login)
                addIfTrue(actions, ActionType.CopyPassword, entry.passAsIs != null && RightsHelper.checkReadRights(file, entry))
                addIfNotNull(actions, ActionType.OpenUrl, entry.url)
                addIf(actions, ActionType.OpenReferenceEntry) {
                    val ref = entry.tryGetReferenceEntry()
                    if (ref != null) RightsHelper.checkShowRight(file, ref) else false
                }
                addIf(actions, ActionType.CreateLink) {
                    val parentFolder = entry.parent?.owner

                    if (!entry.isLink) {
                        if (RightsHelper.checkModifyRights(file, parentFolder)) {
                            RightsHelper.checkCreateRights(file, parentFolder) &&
                                    sourceScreen == SourceScreen.ContentOverview
                        } else false
                    } else false
                }
            }
            // Like Password but without reference and link actions.
            InfoClass.CreditCard, InfoClass.License, InfoClass.ECCard -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfNotNull(actions, ActionType.CopyUsername, entry.login)
                addIfTrue(actions, ActionType.CopyPassword, entry.passAsIs != null && RightsHelper.checkReadRights(file, entry))
                addIfTrue(actions, ActionType.CopyTotp, TotpHelper.verifySecret(entry.secret))
                addIfNotNull(actions, ActionType.OpenUrl, entry.url)
            }
            // There is no copy-password action for this class.
            InfoClass.Identity -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfNotNull(actions, ActionType.CopyUsername, entry.login)
                addIfNotNull(actions, ActionType.OpenUrl, entry.url)
            }
            // The only field-based action here is CopyPassword.
            InfoClass.Certificate -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfTrue(actions, ActionType.CopyPassword, entry.passAsIs != null && RightsHelper.checkReadRights(file, entry))
            }
            // Same as RDP without the reference and link actions.
            InfoClass.PuTTy -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfNotNull(actions, ActionType.CopyUsername, entry.login)
                addIfTrue(actions, ActionType.CopyPassword, entry.passAsIs != null && RightsHelper.checkReadRights(file, entry))
                addIfNotNull(actions, ActionType.OpenUrl, entry.url)
            }
            // Offers the full Password set.
            InfoClass.Custom -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfNotNull(actions, ActionType.CopyUsername, entry.login)
                addIfTrue(actions, ActionType.CopyPassword, entry.passAsIs != null && RightsHelper.checkReadRights(file, entry))
                addIfTrue(actions, ActionType.CopyTotp, TotpHelper.verifySecret(entry.secret))
                addIfNotNull(actions, ActionType.OpenUrl, entry.url)
                addIf(actions, ActionType.OpenReferenceEntry) {
                    val ref = entry.tryGetReferenceEntry()
                    if (ref != null) RightsHelper.checkShowRight(file, ref) else false
                }
                addIf(actions, ActionType.CreateLink) {
                    val parentFolder = entry.parent?.owner

                    if (!entry.isLink) {
                        if (RightsHelper.checkModifyRights(file, parentFolder)) {
                            RightsHelper.checkCreateRights(file, parentFolder) &&
                                    sourceScreen == SourceScreen.ContentOverview
                        } else false
                    } else false
                }
            }
            // Like PuTTy but without CopyUsername.
            InfoClass.TeamViewer -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfTrue(actions, ActionType.CopyPassword, entry.passAsIs != null && RightsHelper.checkReadRights(file, entry))
                addIfNotNull(actions, ActionType.OpenUrl, entry.url)
            }
            // Same set as Identity.
            InfoClass.Passkey -> {
                addAction(actions, ActionType.OpenDetails)
                addIfTrue(actions, ActionType.OpenEdit, RightsHelper.checkModifyRights(file, entry))
                addAction(actions, ActionType.Favorite)
                addIfNotNull(actions, ActionType.CopyUsername, entry.login)
                addIfNotNull(actions, ActionType.OpenUrl, entry.url)
            }
            else -> {
            }
        }

        return actions
    }

    /**
     * Maps each type to an icon, a label and a click lambda. The when must cover every ActionType,
     * so a new enum value needs a branch here. The lambdas capture entry and type, and read
     * callback only when clicked.
     */
    private fun addAction(list: MutableList<EntryActionData>, type: ActionType) {
        val data = when (type) {
            ActionType.OpenDetails -> SimpleEntryActionData(
                R.drawable.entry_action_info,
                R.string.entry_details,
            ) { callback.onSelected(entry, type, null) }
            ActionType.OpenEdit -> SimpleEntryActionData(
                R.drawable.entry_action_edit,
                R.string.edit,
            ) { callback.onSelected(entry, type, null) }
            // A checkbox row whose state is read through EntryHelper.isFavorite. On toggle it
            // passes the Boolean the row supplies as the callback payload, the only action that
            // has one.
            ActionType.Favorite -> CheckboxEntryActionData(
                R.drawable.entry_action_favorite,
                R.string.entry_action_favorite,
                { EntryHelper.isFavorite(entry) },
                { isFavorite -> callback.onSelected(entry, type, isFavorite) }
            )
            ActionType.CopyUsername -> SimpleEntryActionData(
                R.drawable.entry_action_profile,
                R.string.entry_copy_name,
            ) { callback.onSelected(entry, type, null) }
            ActionType.CopyPassword -> SimpleEntryActionData(
                R.drawable.entry_action_password,
                R.string.entry_copy_password,
            ) { callback.onSelected(entry, type, null) }
            ActionType.CopyTotp -> SimpleEntryActionData(
                R.drawable.baseline_totp,
                R.string.entry_copy_totp,
            ) { callback.onSelected(entry, type, null) }
            ActionType.OpenUrl -> SimpleEntryActionData(
                R.drawable.entry_action_web,
                R.string.entry_open_url,
            ) { callback.onSelected(entry, type, null) }
            ActionType.OpenDocument -> SimpleEntryActionData(
                R.drawable.preview_24,
                R.string.entry_open_document,
            ) { callback.onSelected(entry, type, null) }
            ActionType.OpenReferenceEntry -> SimpleEntryActionData(
                R.drawable.icon_link_gray,
                R.string.entry_open_reference,
            ) { callback.onSelected(entry, type, null) }
            ActionType.CreateLink -> SimpleEntryActionData(
                R.drawable.icon_link_gray,
                R.string.entry_create_link,
            ) { callback.onSelected(entry, type, null) }
        }

        list.add(data)
    }

    /**
     * Evaluates the condition once, at the time of the call, and adds the action at most once.
     */
    private fun addIf(list: MutableList<EntryActionData>, type: ActionType, condition: () -> Boolean) {
        if (condition()) {
            addAction(list, type)
        }
    }

    /**
     * The caller has already computed value, so any rights check inside it runs even if the row is
     * not added.
     */
    private fun addIfTrue(list: MutableList<EntryActionData>, type: ActionType, value: Boolean) {
        addIf(list, type) { value }
    }

    /**
     * Tests only for null, so an empty string still adds the action.
     */
    private fun addIfNotNull(list: MutableList<EntryActionData>, type: ActionType, value: String?) {
        addIf(list, type) { value != null }
    }

    /**
     * Declaration order has no effect on row order, which createActions sets.
     */
    enum class ActionType {
        OpenDetails,
        OpenEdit,
        Favorite,
        CopyUsername,
        CopyPassword,
        CopyTotp,
        OpenUrl,
        OpenDocument,
        OpenReferenceEntry,
        CreateLink
    }

    /**
     * Tells which screen opened the sheet. Only CreateLink depends on it.
     */
    enum class SourceScreen {
        ContentOverview,
        Favorites
    }

    interface OnActionSelectedCallback {
        /**
         * additionalPayload is null for every action except Favorite, which carries a Boolean.
         */
        fun onSelected(entry: Info2Item,chosenAction: ActionType, additionalPayload: Any?)
    }

    companion object {
        /**
         * The factory for this dialog. apply sets every lateinit field before the fragment is
         * returned, so those fields are ready by the time it is shown and onCreateView runs.
         */
        fun createDialog(
            managers: IMainManager,
            entry: Info2Item,
            file: PassFile,
            screen: SourceScreen,
            callback: OnActionSelectedCallback) = EntryActionsDialog().apply {
            this.managers = managers
            this.entry = entry
            this.file = file
            this.sourceScreen = screen
            this.callback = callback
        }
    }
}
