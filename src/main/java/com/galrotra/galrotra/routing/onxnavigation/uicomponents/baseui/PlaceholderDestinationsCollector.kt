/*
 * Collects requested navigation points. For each non-null point it rebuilds the view model state
 * with placeholder destinations for that point's destination type, and null emissions leave the
 * state unchanged.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import com.galrotra.map.NavigateToPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class PlaceholderDestinationsCollector(private val viewModel: OnXNavigationViewModel) : FlowCollector<NavigateToPoint?> {
    override suspend fun emit(value: NavigateToPoint?) {
        value?.run {
            viewModel._state.update { state -> state.withPlaceholderDestinations(destinationType = destinationType) }
        }
    }
}
