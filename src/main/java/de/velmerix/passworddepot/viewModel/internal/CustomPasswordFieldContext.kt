/*
 * Custom password field that also takes a value returned from another screen into data.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.psw.PswField

class CustomPasswordFieldContext(field: PswField) : BaseCustomFieldContext(field) {
    override fun restoredDataFromAnotherScreen(value: String?) {
        data.value = value
    }
}
