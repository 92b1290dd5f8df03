/*
 * Holds one shared LiveData slot for a String paired with a Key128, or null.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.model.key.Key128

class SecuritySharedViewModel : ViewModel(){
    val secondKeyData = MutableLiveData<Pair<String, Key128>?>()
}
