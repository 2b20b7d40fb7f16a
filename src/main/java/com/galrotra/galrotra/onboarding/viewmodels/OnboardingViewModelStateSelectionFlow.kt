// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.onboarding.compose.StateSelectionScreenState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines the given flows into StateSelectionScreenState. emitStateSelection reads the values by
 * position, so the flows must be passed in this order: Boolean, ONXResult, List, Set, Int, Int.
 */
internal class OnboardingViewModelStateSelectionFlow(
    vararg private val flows: Flow<*>
) : Flow<StateSelectionScreenState> {
    override suspend fun collect(collector: FlowCollector<StateSelectionScreenState>) {
        // Nothing is emitted until every flow has produced a value. After that, each new value
        // from any flow emits again with the latest values of all the flows.
        collector.combineInternal(
            flows,
            OnboardingViewModelCombineArrayFactory(flows)
        ) { values ->
            collector.emitStateSelection(values)
        }
    }
}
