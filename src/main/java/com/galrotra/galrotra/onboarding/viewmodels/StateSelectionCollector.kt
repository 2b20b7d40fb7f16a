/*
 * Builds a StateSelectionScreenState from the latest combined values and casts each slot by its
 * index.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.onboarding.compose.StateSelectionScreenState
import com.galrotra.galrotra.onboarding.data.StateSelectorWithImageValue

import kotlinx.coroutines.flow.FlowCollector

/**
 * The casts are unchecked, so a flow order that doesn't match these indices fails here. For List
 * and Set, only the element types go unchecked, and they fail later when read.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun FlowCollector<StateSelectionScreenState>.emitStateSelection(values: Array<Any?>) {
    emit(
        StateSelectionScreenState(
            enableEdit = values[0] as Boolean,
            data = (values[1] as ONXResult<StateSelectorWithImageValue?>).getOrNull(),
            selectedList = values[2] as List<String?>,
            resetSelectedStates = values[3] as Set<String?>,
            subscribedStates = values[4] as Int,
            entitledLayers = values[5] as Int,
        )
    )
}
