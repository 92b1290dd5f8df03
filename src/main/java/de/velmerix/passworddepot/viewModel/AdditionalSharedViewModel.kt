/*
 * Holds one observable, nullable string for every owner sharing this view model.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AdditionalSharedViewModel :
    ViewModel() {
    val createdTemplate: MutableLiveData<String?> =
        MutableLiveData()
}
