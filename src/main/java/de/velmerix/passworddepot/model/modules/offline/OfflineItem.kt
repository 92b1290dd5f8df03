/*
 * Records one change to an entry, keyed by guid: the action taken, its status (Pending by default)
 * and a time from DateTimeHelper.now() taken when built.
 */
package de.velmerix.passworddepot.model.modules.offline

import de.velmerix.passworddepot.model.helper.DateTimeHelper

data class OfflineItem(
    val guid: String,
    val action: Action,
    var status: Status = Status.Pending,
    val delphiTime: Double = DateTimeHelper.now()
) {

    enum class Action {
        Create,
        Update,
        Delete
    }

    enum class Status {
        Pending,
        Posted,
        Failed
    }
}
