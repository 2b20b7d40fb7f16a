/*
 * Copies each emitted list of shared-with users, or null, into the view model's action toolbar
 * state as its collaborators, leaving the other toolbar fields as they were.
 */
package com.galrotra.galrotra.routing

import com.galrotra.data.sharing.SharedWithUser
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
) : FlowCollector<List<SharedWithUser>?> {
    override suspend fun emit(value: List<SharedWithUser>?) {
        // update re-runs the copy if another writer changes the state meanwhile, so only
        // collaborators is replaced.
        viewModel._actionToolbarUiState.update {
            (it as ActionToolbarUiState).copy(collaborators = value)
        }
    }
}
