/*
 * Emits the required-updates state: when an update is required and lmsRequiresUpdate() or
 * updateMessagingEnabled() holds, it follows the stored warning-shown time; otherwise it emits
 * None once.
 */
package com.galrotra.galrotra.offline

import com.galrotra.galrotra.offline.ui.RequiredUpdatesState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun FlowCollector<RequiredUpdatesState>.requiredUpdatesState(
    updateRequired: Boolean,
    model: OfflineMapsViewModel
) {
    if (updateRequired && (model.lmsRequiresUpdate() || model.updateMessagingEnabled())) {
        model.preferencesDataSource.fetchLongPreference("offline_maps_required_updates_warning_shown")
            .let { RequiredUpdatesStateFlow(it, model) }
            .let { emitAll(it) }
    } else emitAll(flowOf(RequiredUpdatesState.None))
}
