/*
 * Picks the context subclass for a PswField. Built-in kinds map one-to-one to dedicated contexts,
 * while Custom fields dispatch on FieldType. Both when expressions are used as return values
 * without an else, so a new enum constant stops compilation until it gets a branch.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.enums.FieldKind
import de.velmerix.passworddepot.model.enums.FieldType
import de.velmerix.passworddepot.model.psw.PswField

object FieldContextFactory {
    fun createFieldContext(field: PswField): BaseFieldContext {
        return when(field.kind) {
            FieldKind.User -> UserFieldContext(field)
            FieldKind.Pass -> PasswordFieldContext(field)
            FieldKind.URL -> UrlFieldContext(field)
            FieldKind.Comments -> CommentsFieldContext(field)
            FieldKind.Importance -> ImportanceFieldContext(field)
            FieldKind.ExpiryDate -> ExpireDateFieldContext(field)
            FieldKind.Category -> CategoryFieldContext(field)
            FieldKind.Tags -> TagsFieldContext(field)
            FieldKind.Custom -> createCustomFieldContext(field)
        }
    }

    /**
     * Used when only a kind is known. initKind sets up a fresh PswField, which then goes through
     * the same dispatch.
     */
    fun createFieldContext(kind: FieldKind): BaseFieldContext {
        return createFieldContext(PswField().apply {
            initKind(kind)
        })
    }

    /**
     * Number, Boolean, Decimal, IBAN and CardNumber have no dedicated context. They share the
     * plain text one and are stored as raw strings.
     */
    private fun createCustomFieldContext(field: PswField): BaseFieldContext {
        return when(field.type) {
            FieldType.Text -> CustomTextFieldContext(field)
            FieldType.Password -> CustomPasswordFieldContext(field)
            FieldType.Memo -> CustomMemoFieldContext(field)
            FieldType.Date -> CustomDateFieldContext(field)
            FieldType.Number -> CustomTextFieldContext(field)
            FieldType.Boolean -> CustomTextFieldContext(field)
            FieldType.Decimal -> CustomTextFieldContext(field)
            FieldType.Email -> CustomEmailFieldContext(field)
            FieldType.URL -> CustomUrlFieldContext(field)
            FieldType.IBAN -> CustomTextFieldContext(field)
            FieldType.CardNumber -> CustomTextFieldContext(field)
            FieldType.Protected -> CustomProtectedFieldContext(field)
        }
    }

}
