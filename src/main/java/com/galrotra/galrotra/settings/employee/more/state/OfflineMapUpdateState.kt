package com.galrotra.galrotra.settings.employee.more.state

/** Progress of the employee action that marks every offline map as having an update. */
sealed interface OfflineMapUpdateState {
    data object Idle : OfflineMapUpdateState
    data object InProgress : OfflineMapUpdateState
    data object Success : OfflineMapUpdateState
    data class Error(val message: String?) : OfflineMapUpdateState
}
