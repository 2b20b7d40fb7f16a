/*
 * Watches session UI state while the owner's lifecycle is at least minActiveState; on an idle
 * state without metadata it clears the map's selected member and dismisses the profile card.
 */
package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.locationsharing.map.getLocationSharingPlugin
import com.galrotra.galrotra.locationsharing.profilecard.dismissProfileCardIfShowing
import kotlinx.coroutines.flow.Flow

class GlsLifecycleCollector(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<SessionUiState>,
    private val mapView: () -> ONXGenericMap?,
    private val component: MapMainComponent,
) {
    suspend fun collect() {
        // Collection is cancelled when the lifecycle falls below minActiveState and restarted from
        // scratch when it returns.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collect { state ->
                if (state is SessionUiState.Idle && state.metadata == null) {
                    // Idle without metadata: clear the selected member and dismiss the profile card
                    mapView()?.getLocationSharingPlugin()?.setSelectedMemberId(null)
                    // Runs even when no map view is available.
                    dismissProfileCardIfShowing(component.mainActivity.supportFragmentManager)
                }
            }
        }
    }
}
