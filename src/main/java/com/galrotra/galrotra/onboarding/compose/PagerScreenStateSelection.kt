/*
 * Adapts StateSelectionScreen for the onboarding pager and passes the screen state through
 * unchanged.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable

import com.galrotra.galrotra.purchase.ui.viewmodel.RegionSelectorItem

@Composable
internal fun PagerScreenStateSelection(
    stateSelectorScreenState: StateSelectionScreenState,
    onSearchStates: ((String) -> Unit)?,
    onStateToggle: ((RegionSelectorItem) -> Unit)?,
) {
    // Wrapping the nullable callbacks means the screen always receives non-null lambdas, and
    // events are simply ignored when a callback is null.
    StateSelectionScreen(
        state = stateSelectorScreenState,
        onSearchStates = { searchQuery -> onSearchStates?.invoke(searchQuery) },
        onStateToggle = { onStateToggle?.invoke(it) },
    )
}
