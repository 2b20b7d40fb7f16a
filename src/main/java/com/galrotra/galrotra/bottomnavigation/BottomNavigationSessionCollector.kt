/*
 * Stores each session state on the fragment and then notifies it, so the field already holds the
 * new value when the handler runs.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.feature.locationsharing.SessionUiState
import kotlinx.coroutines.flow.FlowCollector

internal class BottomNavigationSessionCollector(private val fragment: BottomNavigationFragment) :
    FlowCollector<SessionUiState> {
    override suspend fun emit(value: SessionUiState) {
        fragment.locationSessionState = value
        fragment.onLocationSharingUpdate(value)
    }
}
