/*
 * Custom text field with inherited name-matched string storage, also used for several non-text
 * types.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.psw.PswField

class CustomTextFieldContext(field: PswField) : BaseCustomFieldContext(field)
