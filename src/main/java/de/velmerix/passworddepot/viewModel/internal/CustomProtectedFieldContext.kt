/*
 * Custom protected field that uses the inherited name-matched string storage unchanged.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.psw.PswField

class CustomProtectedFieldContext(field: PswField) : BaseCustomFieldContext(field)
