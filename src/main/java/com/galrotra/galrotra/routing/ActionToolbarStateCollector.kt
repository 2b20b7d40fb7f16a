package com.galrotra.galrotra.routing

import com.galrotra.galrotra.actionbuttons.ActionToolbarUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects collaborators for the route and updates [_actionToolbarUiState].
 */
internal class ActionToolbarStateCollector(
    private val viewModel: ViewRouteDetailsViewModelV2,
    private val scope: CoroutineScope,
) : FlowCollector<List<SharedFeatureWithUserData>?> {
    override suspend fun emit(value: List<SharedFeatureWithUserData>?) {
        // The state must hold an ActionToolbarUiState or the cast throws. A null list replaces any
        // earlier collaborators.
        viewModel._actionToolbarUiState.update {
            (it as ActionToolbarUiState).copy(collaborators = value)
        }
    }
}
