/*
 * Copies each emitted formatted speed into the view model state, leaving every other field as it
 * was.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.common.units.FormattedSpeed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SpeedCollector(private val viewModel: OnXNavigationViewModel) : FlowCollector<FormattedSpeed> {
    override suspend fun emit(speed: FormattedSpeed) {
        viewModel._state.update { state ->
            state.copy(
                speed = speed,
            )
        }
    }
}
