/*
 * Custom memo field that uses the inherited name-matched string storage unchanged.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.psw.PswField

class CustomMemoFieldContext(field: PswField) : BaseCustomFieldContext(field)
