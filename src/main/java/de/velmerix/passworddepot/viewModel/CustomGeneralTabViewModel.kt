/*
 * Backs the general tab for custom entries. Alongside the description and icon, it manages a list
 * of field contexts built by FieldContextFactory. initFields decides which fields exist, either
 * from a template item or from the item being edited, and gives each one its default value.
 * setFields then has each context read its value from an Info2Item, and setValues has each context
 * write its value back. initFields must run before the other two, because they only walk the list
 * it built. When the item references another entry, the user, password and custom fields become
 * read-only.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.FieldKind
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.viewModel.internal.BaseCustomFieldContext
import de.velmerix.passworddepot.viewModel.internal.BaseFieldContext
import de.velmerix.passworddepot.viewModel.internal.FieldContextFactory
import de.velmerix.passworddepot.viewModel.internal.PasswordFieldContext
import de.velmerix.passworddepot.viewModel.internal.UserFieldContext

class CustomGeneralTabViewModel : ViewModel(), IEditTab
{
	val description = MutableLiveData<String>()
	val iconPosition = MutableLiveData(-1)
	val infoItem = MutableLiveData<Info2Item>()
	// Holds the id of the referenced entry. It stays null unless setFields finds a reference.
	val linkedEntryId = MutableLiveData<String?>(null)
	// Order in this list is the order fields are created, loaded and saved. Nothing here clears
	// it, so each initFields call appends more contexts.
	val fields: MutableList<BaseFieldContext> = ArrayList<BaseFieldContext>()

    override fun initFields(tabContext: EditTabContext) {
        if (tabContext.templateItem != null) {
            description.value = tabContext.templateItem.id
            infoItem.value = tabContext.templateItem
            if (!tabContext.templateItem.isImageCustom && tabContext.templateItem.imageIndex >= 0) {
                iconPosition.value = tabContext.templateItem.imageIndex
            }
            // With a template, the field set is exactly the template's own field list.
            initFieldsFromTemplate(tabContext.templateItem)
        } else {
            initFieldsWithoutTemplate(tabContext.editItem)
        }
        // Defaults are applied after the list is complete, so every context gets one, including
        // those taken from the item.
        for (context in fields) {
            context.setDefaultValue()
        }
    }

    private fun initFieldsFromTemplate(template: Info2Item) {
        for (field in template.fields.itemList) {
            fields.add(
                FieldContextFactory.createFieldContext(field)
            )
        }
    }

    private fun initFieldsWithoutTemplate(item: Info2Item?) {
        // With neither a template nor an edit item, the list stays empty.
        if (item == null) { return }
        // User, password and URL are always the first three fields in this case.
        fields.add(FieldContextFactory.createFieldContext(FieldKind.User))
        fields.add(FieldContextFactory.createFieldContext(FieldKind.Pass))
        fields.add(FieldContextFactory.createFieldContext(FieldKind.URL))
        for (field in item.fields.itemList) {
            fields.add(
                FieldContextFactory.createFieldContext(field)
            )
        }
        // The optional fields below are added only when the item holds a value for them. Example:
        // category "Work", importance Normal, eDate 0, tags null and comment "" gives User, Pass,
        // URL, the item's own fields, Category and Comments.
        if (item.category != null) {
            fields.add(FieldContextFactory.createFieldContext(FieldKind.Category))
        }
        if (item.importance !== Importance.Normal) {
            fields.add(FieldContextFactory.createFieldContext(FieldKind.Importance))
        }
        // 0 and Int.MAX_VALUE both mean "no expiry date"
        if (item.geteDate() != 0.0 && item.geteDate() != Int.MAX_VALUE.toDouble()) {
            fields.add(FieldContextFactory.createFieldContext(FieldKind.ExpiryDate))
        }
        if (item.tags != null) {
            fields.add(FieldContextFactory.createFieldContext(FieldKind.Tags))
        }
        if (item.comment != null) {
            fields.add(FieldContextFactory.createFieldContext(FieldKind.Comments))
        }
    }

    override fun setFields(item: Info2Item, file: PassFile) {
        description.value = item.id ?: ""
        infoItem.value = item
        // As with the certificate tab, custom images leave iconPosition at -1 so setValues keeps
        // them.
        if (!item.isImageCustom && item.imageIndex >= 0) {
            iconPosition.value = item.imageIndex
        }
        for (context in fields) {
            context.setValueFromItem(item)
        }
        // Only user, password and custom-field contexts are locked for a linked entry. Other kinds
        // stay editable.
        item.tryGetReferenceEntry()?.let {
            linkedEntryId.value = it.id
            fields.filter { field ->
                field is UserFieldContext || field is PasswordFieldContext || field is BaseCustomFieldContext
            }.forEach { field ->
                field.readonly.value = true
            }
        }
    }

    // Only the description is checked here. The field contexts are not validated by this method.
    override fun validateFields(): Int {
        return if (description.value.isNullOrBlank()) { R.string.create_entry_error_null_description }
        else 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = false
        item.infoClass = InfoClass.Custom
        item.id = description.value
        // Same icon rule as the certificate tab. A chosen index overrides, and -1 falls back to
        // the Custom default only when the item has no image (-1).
        var iconIndex = iconPosition.value
        if (iconIndex == null) { iconIndex = -1 }
        if (iconIndex != -1) {
            item.imageIndex = iconIndex
            item.isImageCustom = false
        } else if (item.imageIndex == -1) {
            item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.Custom)
            item.isImageCustom = false
        }
        // Each context writes its own part of the item and may also update the file model.
        for (context in fields) {
            context.setDataToItem(item, model)
        }
    }

}
