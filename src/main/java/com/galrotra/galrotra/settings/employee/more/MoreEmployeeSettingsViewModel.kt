/*
 * Runs one employee action: for the current user, every offline map is forced into the
 * update-available state. The maps are updated one after another, and a state flow reports the
 * result to the fragment. The work runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.galrotra.galrotra.settings.employee.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.data.offline.OfflineMapRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.settings.employee.more.state.OfflineMapUpdateState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Employee tools of MoreEmployeeSettingsFragment that reach into the offline maps. */
@HiltViewModel
internal class MoreEmployeeSettingsViewModel @Inject constructor(
    private val offlineMapRepository: OfflineMapRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Starts as Idle, so collectors see no result until the action first runs. Only this class
     * writes it.
     */
    private val _offlineMapUpdateState = MutableStateFlow<OfflineMapUpdateState>(OfflineMapUpdateState.Idle)
    val offlineMapUpdateState: StateFlow<OfflineMapUpdateState> = _offlineMapUpdateState.asStateFlow()

    /** Marks every offline map of the current user as having an update available (to test updating). */
    fun setAllOfflineMapUpdateAvailable() {
        // Each call launches its own coroutine, so two quick calls run two passes over the maps.
        // The pass that finishes last sets the final state.
        viewModelScope.launch {
            _offlineMapUpdateState.value = OfflineMapUpdateState.InProgress
            _offlineMapUpdateState.value = try {
                val userId = userRepository.currentUserIdOrEmpty
                // The maps are updated in sequence. If any update throws, the remaining maps are
                // skipped and the state becomes Error, while maps already changed stay changed.
                offlineMapRepository.getOfflineMaps(userId).forEach { map ->
                    offlineMapRepository.forceOfflineMapToUpdateAvailableState(map.id, userId)
                }
                OfflineMapUpdateState.Success
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that the coroutine ends as cancelled instead of
                // being reported as Error.
                throw e
            } catch (e: Exception) {
                // The message is null when the exception carries none.
                OfflineMapUpdateState.Error(e.message)
            }
        }
    }
}
